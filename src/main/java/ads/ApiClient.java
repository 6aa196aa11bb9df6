/*
 * Enum singleton that builds the ad server's API service objects through an HttpProxyClient and
 * caches them. The base URL falls back to BASE_URL when the system property is not set, and a
 * ResponseCloseInterceptor is registered at construction; further interceptors are added through
 * addInterceptor.
 */
package ads;

import java.util.HashMap;
import java.util.Map;

public enum ApiClient {

    //饿汉模式的单例
    INSTANCE;

    private static final String BASE_URL = "https://api.example/";
    private static final String DEGRADE_KEY = "degrade_http";
    private static final String FALLBACK_BASE_URL = "https://backup.example/as/";
    private final HttpProxyClient httpClient;
    private final String baseUrl;
    private Map<String, Object> serviceCache;

    ApiClient() {
        // The system property "pocket.ad.base_url" points the SDK at another ad server.
        baseUrl = System.getProperty("pocket.ad.base_url", BASE_URL);
        httpClient = new HttpProxyClient(baseUrl,
                new RetrofitCallFactory(baseUrl));
        serviceCache = new HashMap<>();
        httpClient.addInterceptor(new ResponseCloseInterceptor());
    }
    public static <T> T getService(Class<T> service) {
        return INSTANCE.createService(service);
    }

    public static void addInterceptor(HttpInterceptor interceptor) {
        INSTANCE.httpClient.addInterceptor(interceptor);
    }

    public <T> T createService(Class<T> service) {
        // Cached by simple class name, so a second call for the same interface returns the first
        // object rather than creating another.
        String key = service.getSimpleName();
        if (!serviceCache.containsKey(key)) {
            serviceCache.put(key, httpClient.create(service));
        }
        return (T) serviceCache.get(key);
    }
}

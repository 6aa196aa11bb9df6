/*
 * Turns a service interface into a dynamic proxy, so that each method call becomes an AdRequest.
 * That request is handed to InterceptorCallFactory, and the call object it returns is what the
 * method returns. Parsed method descriptions are cached per Method. The interceptor list is shared
 * with the factory, so interceptors added after construction still take part.
 */
package ads;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class HttpProxyClient {

    private final InterceptorCallFactory requestExecutor;
    private final String baseUrl;
    private final List<HttpInterceptor> interceptors;
    private final ConcurrentHashMap<Method, ServiceMethod> methodCache;

    public HttpProxyClient(String baseUrl, AdLoader.LoaderFactory factory) {
        this.baseUrl = baseUrl;
        this.interceptors = new ArrayList<>();
        this.methodCache = new ConcurrentHashMap<>();
        this.requestExecutor = new InterceptorCallFactory(factory, interceptors);
    }

    public <T> T create(Class<T> service) {
        // The cast is unchecked. The proxy implements only the given interface and uses that
        // interface's class loader.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // If two threads miss the cache at once, each parses the method and the
                        // later put wins. Both results come from the same Method.
                        ServiceMethod serviceMethod = methodCache.get(method);
                        if (serviceMethod == null) {
                            serviceMethod = ServiceMethod.parse(method, baseUrl);
                            methodCache.put(method, serviceMethod);
                        }
                        // A fresh request is built on every call from that call's arguments.
                        AdRequest request = serviceMethod.toRequest(method, args);
                        return requestExecutor.newCall(request);
                    }
                });
    }

    public void addInterceptor(HttpInterceptor interceptor) {
        interceptors.add(interceptor);
    }
}

package ads;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * One annotated service method: an @ApiPath method is a GET of that path, relative to the base
 * url; its @QueryParam arguments become the query, and the T of its AdLoader<T> return type is
 * what the response data is parsed into.
 */
public class ServiceMethod {
    private final String baseUrl;
    private final String relativeUrl;
    private final Type responseType;

    private ServiceMethod(String baseUrl, String relativeUrl, Type responseType) {
        this.baseUrl = baseUrl;
        this.relativeUrl = relativeUrl;
        this.responseType = responseType;
    }

    public static ServiceMethod parse(Method method, String baseUrl) {
        ApiPath path = method.getAnnotation(ApiPath.class);
        if (path == null) {
            throw new IllegalArgumentException(method.getName() + " has no @ApiPath");
        }
        Type loaderType = method.getGenericReturnType();
        // The return type must be parameterized, as in AdLoader<T>; a raw return type fails this
        // cast.
        return new ServiceMethod(baseUrl, path.value(),
                ((ParameterizedType) loaderType).getActualTypeArguments()[0]);
    }

    public AdRequest toRequest(Method method, Object[] args) {
        AdRequest request = new AdRequest();
        request.setBaseUrl(baseUrl);
        request.setRelativeUrl(relativeUrl);
        // 0 is a GET.
        request.setMethod(0);
        request.setResponseType(responseType);
        // Retrofit's @HeaderMap refuses null, so every request carries a map, even an empty one.
        request.setHeaders(new HashMap<String, String>());
        Annotation[][] annotations = method.getParameterAnnotations();
        // args is null for a method without parameters, which leaves the query empty.
        for (int i = 0; args != null && i < args.length; i++) {
            // Parameter annotations line up with args by index.
            for (Annotation annotation : annotations[i]) {
                // A null argument is left out, as Retrofit refuses null query values.
                if (annotation instanceof QueryParam && args[i] != null) {
                    // Values become text with String.valueOf, so true gives "true" and 5 gives
                    // "5".
                    request.addParam(((QueryParam) annotation).value(), String.valueOf(args[i]));
                }
            }
        }
        return request;
    }
}

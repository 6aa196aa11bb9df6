package ads;

public interface HttpInterceptor {

    boolean intercept(Chain chain);

    /**
     * Chain gives an interceptor the request, the response and whether a retry is allowed.
     */
    interface Chain {

        AdRequest getRequest();

        AdResponse<?> getResponse();

        boolean shouldRetry();
    }
}

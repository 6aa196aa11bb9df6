package ads;

public interface HttpInterceptor {

    boolean intercept(Chain chain);

    /**
     * Chain gives an interceptor the request, the response and whether this is the pass before the
     * response exists.
     */
    interface Chain {

        AdRequest getRequest();

        AdResponse<?> getResponse();

        boolean isRequest();
    }
}

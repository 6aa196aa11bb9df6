/*
 * Closes a non-null response during the response phase; requests pass untouched, and false is
 * always returned.
 */
package ads;

public class ResponseCloseInterceptor implements HttpInterceptor {

    @Override
    public boolean intercept(Chain chain) {
        AdResponse response = chain.getResponse();
        if (!chain.isRequest() && response != null) {
            response.close();
        }
        return false;
    }
}

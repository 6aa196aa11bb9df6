/*
 * Receives the outcome of an ad load: a response, or the error.
 */
package ads;

public interface AdLoadCallback<T> {
    void onSuccess(AdResponse<T> response);

    void onError(Throwable t);
}

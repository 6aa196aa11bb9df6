/*
 * Receives typed data or an error code and message; timeoutMs is 60000.
 */
package ads;

public interface AdCallback<T> {
    int timeoutMs = 60 * 1000;

    void onSuccess(T data);

    void onError(int code, String message);

}

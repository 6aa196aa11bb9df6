package ads;

import java.util.Map;

/**
 * Result of a request: code, message, parsed data, the raw body, headers and url.
 */
public class AdResponse<T> {
    private int code;
    private String message;
    private T data;
    private Map<String, String> headers;
    private String url;
    private String body;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public T getData() {
        return data;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    /**
     * The body was read whole, and its stream closed, when the response was parsed, so nothing is
     * held open; data and body stay readable for the interceptors and the caller after this.
     */
    public void close() {
    }

    /**
     * Only code 1 counts as success. An unset code is 0, so a fresh response is not a success.
     */
    public boolean isSuccess(){
        return code == AdErrorCodes.STATUS_SUCCESS;
    }
}

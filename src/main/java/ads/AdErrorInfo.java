package ads;

/**
 * Code stays 0 unless set.
 */
public class AdErrorInfo {
    private int code;
    private String message;
    private Throwable cause;

    public AdErrorInfo(){

    }

    public AdErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public AdErrorInfo(int code, String message, Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCause(Throwable cause) {
        this.cause = cause;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getCause() {
        return cause;
    }
}

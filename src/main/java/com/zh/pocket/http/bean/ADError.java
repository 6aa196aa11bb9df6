/*
 * Plain holder for an ad error's integer code, message and optional cause.
 */
package com.zh.pocket.http.bean;

public class ADError {
    private int code;
    private String message;
    private Throwable cause;

    /**
     * Leaves the code at 0 and the message and cause null until the setters run.
     */
    public ADError(){

    }

    /**
     * The cause stays null with this constructor.
     */
    public ADError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public ADError(int code, String message, Throwable cause) {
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

    @Override
    public String toString() {
        // The cause is left out of the text.
        return "ADError{code=" + code + ", message=" + message + "}";
    }
}

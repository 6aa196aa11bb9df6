/*
 * Plain mutable holder for a request token and an int source; until set, the token stays null and
 * the source stays 0.
 */
package com.zh.pocket.http.bean;

public class ADInfoBean {

    private String request_token;
    private int source;

    public String getRequest_token() {
        return request_token;
    }

    public int getSource() {
        return source;
    }

    public void setRequest_token(String request_token) {
        this.request_token = request_token;
    }

    public void setSource(int source) {
        this.source = source;
    }
}

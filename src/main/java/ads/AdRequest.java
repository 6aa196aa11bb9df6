/*
 * Mutable description of one HTTP request: URL parts, method code, headers, parameters, the type
 * to parse the reply into, and whether a POST goes as a form or as JSON. getUrl joins the base and
 * relative URLs. Parameters get a map on their first add. Headers are only accepted after
 * setHeaders has supplied a map.
 */
package ads;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class AdRequest {

    private String baseUrl;
    private String relativeUrl;
    private int method;
    private Map<String, String> headers;
    private Map<String, String> params;
    private Type responseType;

    /**
     * A POST sends a form unless this is turned off; then it sends JSON.
     */
    private boolean form = true;

    public String getUrl() {
        if (relativeUrl == null) {
            throw new IllegalStateException("relative url must bot be null");
        }
        if (!relativeUrl.startsWith("/")) {
            return baseUrl + relativeUrl;
        }
        // With a leading slash, baseUrl is cut before the first "/" after its scheme: base
        // "http://h/a/" and path "/c" give "http://h/c". A baseUrl with no such "/" is kept whole.
        int schemeEnd = baseUrl.indexOf("://");
        // Searching from just past "://" skips the slashes of the scheme itself. With no scheme,
        // the search starts at index 0.
        int firstSlashPosition = baseUrl.indexOf("/", schemeEnd < 0 ? 0 : schemeEnd + 3);

        return (firstSlashPosition < 0 ? baseUrl : baseUrl.substring(0, firstSlashPosition)) + relativeUrl;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * The params map is created on the first add, and a repeated key replaces the earlier value.
     */
    public void addParam(String key, String value) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, value);
    }

    public void setResponseType(Type responseType) {
        this.responseType = responseType;
    }

    public void addParams(Map<String, String> params) {
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        this.params.putAll(params);
    }

    public void setForm(boolean form) {
        this.form = form;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setRelativeUrl(String relativeUrl) {
        this.relativeUrl = relativeUrl;
    }

    /**
     * No map is created here, unlike params, so headers are ignored until setHeaders has given
     * one.
     */
    public void addHeader(String key, String value) {
        if (headers != null) {
            headers.put(key, value);
        }
    }

    public void addHeaders(Map<String, String> headers) {
        if (this.headers != null) {
            this.headers.putAll(headers);
        }
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * Replaces the map outright, so params added earlier are gone and later adds write into the
     * map passed here.
     */
    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public int getMethod() {
        return method;
    }

    /**
     * Later addHeader and addHeaders calls write into this very map.
     */
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getRelativeUrl() {
        return relativeUrl;
    }

    public Type getResponseType() {
        return responseType;
    }

    public boolean isForm() {
        return form;
    }
}

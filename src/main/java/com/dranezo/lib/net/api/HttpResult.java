/*
 * Carries a status code and body text; codes 200 to 299 count as success, so 204 passes and 304
 * does not.
 */
package com.dranezo.lib.net.api;

public class HttpResult {
    /**
     * HTTP状态码，请求失败时为0
     */
    public int code;
    public String data;

    public boolean isSuccess() {
        return code >= 200 && code < 300;
    }
}

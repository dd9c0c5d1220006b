/*
 * Mutable request description read by HttpWorker; the header and param maps are created on first
 * set, so either may be null when nothing was added.
 */
package com.dranezo.lib.net.api;

import com.dranezo.lib.net.param.Method;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数：GET参数拼接到url，POST参数以表单形式传递
 */
public class RequestPrepare {
    public Method method;
    public String url;
    public Map<String, String> headers;
    public Map<String, String> params;
    /**
     * 是否先把url的域名解析成IP（HttpDNS）
     */
    public boolean parseDomainToIp = true;

    public RequestPrepare(Method method, String url) {
        // A null method falls back to GET.
        this.method = method == null ? Method.GET : method;
        this.url = url;
    }

    public void setReqParam(String key, String value) {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        // A repeated key replaces the earlier value.
        params.put(key, value);
    }

    public void setReqHeader(String key, String value) {
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        headers.put(key, value);
    }
}

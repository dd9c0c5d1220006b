/*
 * Appends parameters to a URL as a query string.
 */
package com.dranezo.lib.net.utils;

import com.dranezo.lib.utils.Utils;

import java.util.Map;

public class UrlUtil {

    /**
     * 把参数拼接到url后，参数值原样拼接，不做编码
     */
    public static String buildUrl(String url, Map<String, String> params) {
        if (Utils.isEmpty(params)) return url;
        StringBuilder sb = new StringBuilder(url);
        char sep = url.indexOf('?') < 0 ? '?' : '&';
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(sep).append(e.getKey()).append('=').append(e.getValue());
            sep = '&';
        }
        return sb.toString();
    }
}

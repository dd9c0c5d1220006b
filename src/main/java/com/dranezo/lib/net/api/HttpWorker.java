/*
 * Runs blocking HTTP calls through one shared OkHttp client. request copies the caller's headers
 * and can swap the URL's host for an IP from DNSWorker, keeping the original name in the Host
 * header. It then sends params as a form for POST, or as URL query text otherwise. Any exception
 * becomes a result with code 0, so callers only check isSuccess.
 */
package com.dranezo.lib.net.api;

import com.dranezo.lib.net.dns.DNSWorker;
import com.dranezo.lib.net.param.Method;
import com.dranezo.lib.net.utils.UrlUtil;
import com.dranezo.lib.utils.Utils;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 同步HTTP请求
 */
public final class HttpWorker {
    /**
     * Connect timeout in milliseconds; read and write timeouts keep the client defaults.
     */
    private static final int CONNECT_TIME_OUT = 3000;
    private final OkHttpClient mClient = new OkHttpClient();

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * makes that creation happen once across threads.
     */
    private static final class HttpWorkerHolder {
        private static final HttpWorker sInstance = new HttpWorker();
    }

    private HttpWorker() {
        mClient.setConnectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS);
    }

    public static HttpWorker getInstance() {
        return HttpWorkerHolder.sInstance;
    }

    /**
     * @return 请求结果，出错时isSuccess()为false
     */
    public HttpResult request(RequestPrepare prepare) {
        HttpResult result = new HttpResult();
        try {
            Map<String, String> headers = new HashMap<String, String>();
            // Copying into a new map leaves prepare.headers untouched when Host is added below.
            if (!Utils.isEmpty(prepare.headers)) headers.putAll(prepare.headers);
            String url = prepare.url;
            if (prepare.parseDomainToIp) {
                URI uri = URI.create(url);
                String ipUrl = DNSWorker.getInstance().transUrlDomain(url);
                if (!ipUrl.equals(url)) {
                    headers.put("Host", uri.getPort() == -1 ? uri.getHost() : uri.getHost() + ":" + uri.getPort());
                    url = ipUrl;
                }
            }
            Request.Builder builder = new Request.Builder().headers(Headers.of(headers));
            if (prepare.method == Method.POST) {
                FormEncodingBuilder form = new FormEncodingBuilder();
                if (!Utils.isEmpty(prepare.params)) {
                    for (Map.Entry<String, String> e : prepare.params.entrySet()) {
                        form.add(e.getKey(), e.getValue());
                    }
                }
                builder.url(url).post(form.build());
            } else {
                builder.url(UrlUtil.buildUrl(url, prepare.params));
            }
            Response resp = mClient.newCall(builder.build()).execute();
            result.code = resp.code();
            result.data = resp.body().string();
        } catch (Exception e) {
            e.printStackTrace();
            result.code = 0;
        }
        return result;
    }
}

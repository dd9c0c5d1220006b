/*
 * Turns a DownloadPrepare into an OkHttp request and runs it synchronously on the calling thread,
 * returning the raw Response for the caller to read and close. GET sends the params in the URL
 * query, while POST sends them as a form body. Both add the caller's headers, plus a Range header
 * when the prepare's range is available.
 */
package com.dranezo.lib.net.download;

import com.dranezo.lib.net.utils.UrlUtil;
import com.dranezo.lib.utils.Utils;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.TimeUnit;

class DownloadDelegate {
    /**
     * One client, and so one connection pool, serves every delegate. The 3000 ms connect timeout
     * is set once when the class loads.
     */
    private static final OkHttpClient mClient = new OkHttpClient();
    private static final int CONNECT_TIME_OUT = 3000;
    static{
        mClient.setConnectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS);
    }
    
    public DownloadDelegate(){
        
    }
    
    public Response startWork(DownloadPrepare prepare) throws IOException{
        Response resp = null;
        switch (prepare.method) {
            case GET:
                resp = doGet(prepare);
                break;
            case POST:
                resp = doPost(prepare);
                break;
            // Methods other than GET and POST are sent as GET.
            default:
                resp = doGet(prepare);
                break;
        }
        return resp;
    }
    
    private Response doGet(DownloadPrepare prepare) throws IOException{
        Headers headers = requestHeaders(prepare);
        Request.Builder reqBuild = new Request.Builder().url(buildUrl(prepare));
        if(null != headers) reqBuild.headers(headers);
        return mClient.newCall(reqBuild.build()).execute();
    }
    
    private Response doPost(DownloadPrepare prepare) throws IOException{
        Headers headers = requestHeaders(prepare);
        Map<String, String> urlParam = prepare.getUrlParam();
        FormEncodingBuilder formBuild = new FormEncodingBuilder();
        if (!Utils.isEmpty(urlParam)) {
            Set<Entry<String, String>> entrySet = urlParam.entrySet();
            Iterator<Entry<String, String>> itt = entrySet.iterator();
            while (itt.hasNext()) {
                Entry<String, String> element = itt.next();
                formBuild.add(element.getKey(), element.getValue());
            }
        }
        RequestBody body = formBuild.build();
        // The URL is used as given; params go only into the form body, and an empty map still
        // posts an empty form.
        Request.Builder reqBuild = new Request.Builder().url(prepare.url).post(body);
        if (null != headers) reqBuild.headers(headers);
        return mClient.newCall(reqBuild.build()).execute();
    }
    
    private Headers requestHeaders(DownloadPrepare prepare) {
        Map<String, String> header = new HashMap<String, String>();
        if (!Utils.isEmpty(prepare.headers)) {
            header.putAll(prepare.headers);
        }
        // Put after the caller's headers, so it replaces any "Range" header set through
        // setReqHeader.
        if(prepare.range.isAvailable()){
            header.put("Range", prepare.range.toText());
        }
        // Returning null leaves the builder's headers untouched when there is nothing to send.
        return Utils.isEmpty(header) ? null : Headers.of(header);
    }
    
    private String buildUrl(DownloadPrepare prepare) {
        return UrlUtil.buildUrl(prepare.url, prepare.params);
    }
}

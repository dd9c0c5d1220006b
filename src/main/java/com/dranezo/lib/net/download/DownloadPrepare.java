/*
 * Describes one download: URL, target file, HTTP method, optional byte range, headers, request
 * params and listener. Instances come only from the create overloads. All of them funnel into the
 * five-argument form, which checks url and saveFile and fills in defaults. The header and param
 * maps are created on first use by their setters.
 */
package com.dranezo.lib.net.download;

import com.dranezo.lib.net.param.Method;
import com.dranezo.lib.net.param.Range;
import com.dranezo.lib.utils.Utils;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: DownloadPrepare
 */
public class DownloadPrepare implements Serializable {
	    public static final  String TAG = "DownloadPrepare";
	    public String               url;
	    /**
	     * Replaced only by a non-null range passed to create. DownloadDelegate sends it as a Range
	     * header when it reports itself available.
	     */
	    public Range                range = new Range();
	    public Method               method = Method.GET;
	    /**
	     * Null until setReqHeader is first called.
	     */
	    public Map<String, String>  headers;
	    public Map<String, String>  params;
	    /**
	     * Held by a Serializable class, which is why DownloadListener extends Serializable.
	     */
	    public DownloadListener     listener;
	    public File                 saveFile;

	    /**
	     * Private so that every instance passes the checks in create.
	     */
	    private DownloadPrepare() {
	    }

	    public static DownloadPrepare create(String url, File saveFile){
	        return create(url, saveFile, null);
	    }

	    public static DownloadPrepare create(String url, File saveFile, DownloadListener ls){
	        return create(url, saveFile, Method.GET, null, ls);
	    }

	    public static DownloadPrepare create(String url, File saveFile, Range range, DownloadListener ls){
	        return create(url, saveFile, Method.GET, range, ls);
	    }

	    public static DownloadPrepare create(String url, File saveFile, Method method, DownloadListener ls){
	        return create(url, saveFile, method, null, ls);
	    }

	    public static DownloadPrepare create(String url, File saveFile, Method method, Range range, DownloadListener ls){
	        // An empty url or a null saveFile throws NullPointerException. A null method becomes
	        // GET, and a null range keeps the default.
	        if (Utils.isEmpty(url))
	            throw new NullPointerException("DownloadPrepare url is empty");
	        if(saveFile == null){
	            throw new NullPointerException("DownloadPrepare save file is null");
	        }
	        DownloadPrepare prepare = new DownloadPrepare();
	        prepare.url = url;
	        prepare.method = method == null ? Method.GET : method;
	        prepare.listener = ls;
	        prepare.saveFile = saveFile;
	        if (range != null) {
	            prepare.range = range;
	        }
	        return prepare;
	    }

	    public void setDownloadListener(DownloadListener ls){
	        this.listener = ls;
	    }

	    /**
	     * 设置请求参数，post请求，参数以表单的形式传递
	     * @param key
	     * @param value
	     */
	    public void setReqParam(String key, String value) {
	        // Sent as the URL query for GET and as form fields for POST; a repeated key replaces
	        // the earlier value.
	        if (params == null) {
	            params = new HashMap<String, String>();
	        }
	        params.put(key, value);
	    }

	    /**
	     * @return Map 请求参数，可能为null
	     */
	    public Map<String, String> getUrlParam() {
	        return params;
	    }

	    /**
	     * 设置请求头部信息
	     * @param key
	     * @param value
	     */
	    public void setReqHeader(String key, String value) {
	        // A repeated key replaces the earlier value.
	        if (headers == null) {
	            headers = new HashMap<String, String>();
	        }
	        headers.put(key, value);
	    }
}

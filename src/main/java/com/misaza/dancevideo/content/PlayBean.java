/*
 * Gson target for a response whose "url" field gives a video play address.
 */
package com.misaza.dancevideo.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayBean {
    @Expose
    @SerializedName("url")
    public String playUrl;
}

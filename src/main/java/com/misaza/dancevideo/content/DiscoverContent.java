/*
 * Gson-mapped shape of a discover-feed response. The top object wraps the JSON "response" block,
 * which holds a numFound count and a "docs" array of items. Each item carries an id, title,
 * picture, tag name, click count and play URL. Several JSON names differ from the field names, so
 * @SerializedName is the only link between them.
 */
package com.misaza.dancevideo.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiscoverContent {
    @Expose
    @SerializedName("response")
    public Data data;

    public static class Data {
        @Expose
        @SerializedName("numFound")
        public int totalItems;
        @Expose
        @SerializedName("docs")
        public List<Item> items;
    }

    public static class Item {
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("assetName")
        public String title;
        @Expose
        @SerializedName("oplusphoto")
        public String pic;
        @Expose
        @SerializedName("newtagname")
        public String tagName;
        /**
         * JSON "totalclick" lands in readNum and is read as an int.
         */
        @Expose
        @SerializedName("totalclick")
        public int readNum;
        @Expose
        @SerializedName("playUrl")
        public String playUrl;
    }
}

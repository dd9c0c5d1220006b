/*
 * Gson-mapped news response that can be turned into News database models. The JSON "newsList"
 * array fills channels, and each channel wraps one Article. transToNews copies article fields into
 * new News objects for storage or display. Every class here is Serializable, so a whole response
 * can go through Java serialization as one graph.
 */
package com.misaza.dancevideo.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.misaza.dancevideo.db.model.News;
import com.dranezo.lib.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsContent implements Serializable{
    @Expose
    @SerializedName("idx")
    public int idx;
    @Expose
    @SerializedName("status")
    public int status;
    @Expose
    @SerializedName("version")
    public int version;
    @Expose
    @SerializedName("newsList")
    public ArrayList<Channel> channels;

    public static class Channel implements Serializable {

        @Expose
        @SerializedName("channelTitle")
        public String channelTitle;

        @Expose
        @SerializedName("article")
        public Article article;
    }

    public static class Article implements Serializable {
        @Expose
        @SerializedName("title")
        public String title;

        @Expose
        @SerializedName("url")
        public String url;// 详情URL

        @Expose
        @SerializedName("category")
        public String category;

        @Expose
        @SerializedName("author_name")
        public String authorName;

        @Expose
        @SerializedName("thumbnail_pic_s")
        public String picSmall;

        @Expose
        @SerializedName("date")
        public String pubTime;
    }

    /**
     * Returns null, not an empty list, when Utils.isEmpty reports channels as empty. Otherwise it
     * returns one News per channel that has an article, in channel order. For example, three
     * channels where one article is null give two News.
     */
    public List<News> transToNews() {
        List<News> news = null;
        if(!Utils.isEmpty(channels)) {
            news = new ArrayList<News>();
            for(Channel c : channels) {
                // Channels without an article are skipped, so the result can be shorter than
                // channels.
                if(c.article != null) {
                    // Only article fields are copied; channelTitle and the top-level idx, status
                    // and version are not carried into News.
                    News n = new News();
                    n.title = c.article.title;
                    n.url = c.article.url;
                    n.category = c.article.category;
                    n.authorName = c.article.authorName;
                    n.picSmall = c.article.picSmall;
                    n.pubTime = c.article.pubTime;
                    news.add(n);
                }
            }
        }
        return news;
    }
}

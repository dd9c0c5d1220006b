/*
 * Video record that serves both as a Gson target for server JSON and as an ORMLite column mapping,
 * with id as the primary key. The JSON key "wid" fills id. getVideoSizePoint parses the
 * "width*height" text in videoSize into a Point.
 */
package com.misaza.dancevideo.db.model;

import android.graphics.Point;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.dranezo.lib.utils.Utils;

import java.io.Serializable;

public class Video implements Serializable {
    @DatabaseField(id = true, columnName = "id")
    @Expose
    @SerializedName("wid")
    public String id;
    @DatabaseField(columnName = "videoTitle")
    @Expose
    @SerializedName("title")
    public String videoTitle;
    @DatabaseField(columnName = "downloadUrl")
    @Expose
    @SerializedName("download_url")
    public String downloadUrl;
    @DatabaseField(columnName = "duration")
    @Expose
    @SerializedName("duration")
    public int duration;
    @DatabaseField(columnName = "imgUrl")
    @Expose
    @SerializedName("imgUrl")
    public String imgUrl;
    @DatabaseField(columnName = "videoSize")
    @Expose
    @SerializedName("videoSize")
    public String videoSize;
    @DatabaseField(columnName = "watchCount")
    @Expose
    @SerializedName("watchCount")
    public int watchCount;

    /**
     * Returns (0,0) when videoSize is empty or does not split into exactly two parts. For example,
     * "640*360" gives (640,360), while "640*" splits into one part and gives (0,0).
     */
    public Point getVideoSizePoint() {
        Point p = new Point(0, 0);
        if(!Utils.isEmpty(videoSize)) {
            // The '*' is escaped because split takes a regular expression.
            String[] sizes = videoSize.split("\\*");
            if(sizes.length == 2) {
                try {
                    p.x = Integer.parseInt(sizes[0]);
                    p.y = Integer.parseInt(sizes[1]);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return p;
    }
}

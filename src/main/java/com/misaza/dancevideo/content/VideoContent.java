/*
 * Gson-mapped page of videos: the "videos" array deserializes straight into Video database models,
 * with start_pos and last_pos read as ints.
 */
package com.misaza.dancevideo.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.misaza.dancevideo.db.model.Video;

import java.util.List;

public class VideoContent {
    @Expose
    @SerializedName("videos")
    public List<Video> videos;
    @Expose
    @SerializedName("start_pos")
    public int startPos;
    @Expose
    @SerializedName("last_pos")
    public int lastPos;
}

/*
 * ORMLite table model for downloaded videos: a Video plus a download status and a last-update
 * timestamp.
 */
package com.misaza.dancevideo.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "t_download_video")
public class DownloadVideo extends Video {
    /**
     * downloadStatus holds one of these three values; a new object starts at 0, STATUS_IDLE.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_FINISH = 2;

    @DatabaseField(columnName = "downloadStatus")
    public int downloadStatus;
    @DatabaseField(columnName = "updateTime")
    public long updateTime;

    /**
     * ORMLite needs this no-arg constructor to build objects when reading rows.
     */
    public DownloadVideo() {

    }

    /**
     * Copies each of Video's seven fields and stamps updateTime with the current epoch
     * milliseconds. downloadStatus stays at STATUS_IDLE.
     */
    public DownloadVideo(Video video) {
        this.id = video.id;
        this.videoTitle = video.videoTitle;
        this.downloadUrl = video.downloadUrl;
        this.duration = video.duration;
        this.imgUrl = video.imgUrl;
        this.videoSize = video.videoSize;
        this.watchCount = video.watchCount;
        this.updateTime = System.currentTimeMillis();
    }
}

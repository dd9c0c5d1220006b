/*
 * Lazily created singleton Dao for DownloadVideo rows keyed by a String id; the first getInstance
 * call also creates the table if needed.
 */
package com.misaza.dancevideo.db;

import com.misaza.dancevideo.db.model.DownloadVideo;
import com.dranezo.lib.db.dao.AbsSQLiteDao;

public class DownloadVideoDao extends AbsSQLiteDao<DownloadVideo, String> {
    private DownloadVideoDao() {
        super(DownloadVideo.class);
    }

    private static final class DownloadVideoDaoHolder {
        private static final DownloadVideoDao sInstance = new DownloadVideoDao();
    }

    public static DownloadVideoDao getInstance() {
        return DownloadVideoDaoHolder.sInstance;
    }
}

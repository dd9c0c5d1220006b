/*
 * Singleton data-access object for HistoryVideo rows with String keys. It is built lazily on the
 * first getInstance call through the holder-class idiom, whose class initialization the JVM makes
 * thread-safe.
 */
package com.misaza.dancevideo.db;

import com.misaza.dancevideo.db.model.HistoryVideo;
import com.dranezo.lib.db.dao.AbsSQLiteDao;

public class HistoryVideoDao extends AbsSQLiteDao<HistoryVideo, String> {
    private HistoryVideoDao() {
        super(HistoryVideo.class);
    }

    private static final class HistoryVideoDaoHolder {
        private static final HistoryVideoDao sInstance = new HistoryVideoDao();
    }

    public static HistoryVideoDao getInstance() {
        return HistoryVideoDaoHolder.sInstance;
    }
}

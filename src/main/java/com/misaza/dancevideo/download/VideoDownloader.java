/*
 * Resumes unfinished video downloads stored through DownloadVideoDao. Each unfinished row goes to
 * one shared DownloadWorker with a target file under the app files directory. When that file
 * already has bytes, the request carries a range starting after them. The listener saves a status
 * when a download starts and when it finishes. Cancel and error leave the stored status as it was,
 * so the next call to downloadExistVideosIfNecessary picks the row up again.
 */
package com.misaza.dancevideo.download;

import com.misaza.dancevideo.MainApplication;
import com.misaza.dancevideo.db.DownloadVideoDao;
import com.misaza.dancevideo.db.model.DownloadVideo;
import com.dranezo.lib.net.download.DownloadListener;
import com.dranezo.lib.net.download.DownloadPrepare;
import com.dranezo.lib.net.download.DownloadWorker;
import com.dranezo.lib.net.param.Range;

import java.io.File;

/**
 * 视频下载，未完成的下载从文件已有的字节处继续
 */
public class VideoDownloader {

    private final DownloadWorker mWorker = new DownloadWorker();

    private static final class VideoDownloaderHolder {
        private static final VideoDownloader sInstance = new VideoDownloader();
    }

    public static VideoDownloader getInstance() {
        return VideoDownloaderHolder.sInstance;
    }

    /**
     * 继续下载所有未完成的视频
     */
    public void downloadExistVideosIfNecessary() {
        for (DownloadVideo video : DownloadVideoDao.getInstance().queryAll()) {
            if (video.downloadStatus != DownloadVideo.STATUS_FINISH) {
                download(video);
            }
        }
    }

    private void download(final DownloadVideo video) {
        File file = getVideoFile(video);
        // The video directory may not exist yet; mkdirs creates it before the worker writes the
        // file.
        file.getParentFile().mkdirs();
        // A 30000-byte partial file gives Range(30000), sent as bytes=30000-; an empty or missing
        // file has length 0 and requests the whole video.
        Range range = file.length() > 0 ? new Range(file.length()) : null;
        mWorker.download(DownloadPrepare.create(video.downloadUrl, file, range, new DownloadListener() {
            @Override
            public void startDownload(DownloadPrepare prepare) {
                save(video, DownloadVideo.STATUS_DOWNLOADING);
            }

            @Override
            public void updateDownload(DownloadPrepare prepare, long total, long current) {
            }

            @Override
            public void finishDownload(DownloadPrepare prepare) {
                save(video, DownloadVideo.STATUS_FINISH);
            }

            @Override
            public void cancelDownload(DownloadPrepare prepare) {
            }

            @Override
            public void downloadError(DownloadPrepare prepare) {
            }
        }));
    }

    private static void save(DownloadVideo video, int status) {
        video.downloadStatus = status;
        video.updateTime = System.currentTimeMillis();
        // Saving the same object by its id updates the existing row instead of adding another.
        DownloadVideoDao.getInstance().createOrUpdate(video);
    }

    /**
     * @return 视频在应用私有存储中的文件
     */
    public static File getVideoFile(DownloadVideo video) {
        return new File(new File(MainApplication.getInstance().getFilesDir(), "video"), video.id + ".mp4");
    }
}

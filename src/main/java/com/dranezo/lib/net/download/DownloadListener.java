/*
 * Callbacks for one download's lifecycle, which DownloadTaskTrace posts to the main looper.
 */
package com.dranezo.lib.net.download;

import java.io.Serializable;

/**
 * @ClassName: DownloadListener
 */
public interface DownloadListener extends Serializable {

    public void startDownload(DownloadPrepare prepare);

    /**
     * total is the response's content length as OkHttp reports it, -1 when unknown.
     */
    public void updateDownload(DownloadPrepare prepare, long total, long current);

    public void finishDownload(DownloadPrepare prepare);

    public void cancelDownload(DownloadPrepare prepare);

    public void downloadError(DownloadPrepare prepare);
}

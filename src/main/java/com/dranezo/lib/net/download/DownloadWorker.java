/*
 * Queues downloads and runs them on a fixed pool of ten threads, capping how many run at once (one
 * by default). download skips a URL that is already running or queued. doDownload starts at most
 * one queued download per call. It is called on each enqueue and by DownloadTaskTrace whenever a
 * task ends, so the queue drains one start per event.
 */
package com.dranezo.lib.net.download;

import com.dranezo.lib.utils.Utils;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @ClassName: DownloadWorker
 */
public class DownloadWorker {

    private static final String TAG = "DownloadWorker";
    private static final int MAX_RUN_THREADS = 10;
    /**
     * The limit set below cannot exceed the pool size.
     */
    private int MAX_DOWNLOAD_TASK_COUNT = MAX_RUN_THREADS;
    private int mDownloadTaskCount;
    private ConcurrentLinkedQueue<DownloadPrepare> mDownloadQueue;
    private ExecutorService mExecutorService;
    private DownloadTaskTrace mTaskTrace;

    public DownloadWorker() {
        mDownloadTaskCount = 1;
        mDownloadQueue = new ConcurrentLinkedQueue<DownloadPrepare>();
        mExecutorService = Executors.newFixedThreadPool(MAX_RUN_THREADS);
        mTaskTrace = new DownloadTaskTrace(this);
    }

    public synchronized void download(DownloadPrepare prepare) {
        if (null == prepare) throw new NullPointerException("DownloadWorker downloadprepare is null");
        // Duplicates are detected by url only.
        if (!hasDownloadingOrWait(prepare)) {
            mDownloadQueue.add(prepare);
            doDownload();
        }
    }

    public boolean hasDownloadingOrWait(DownloadPrepare prepare) {
        if (null == prepare) throw new NullPointerException("DownloadWorker downloadprepare is null");
        boolean rs = true;
        if (!mTaskTrace.hasDownloading(prepare)) {
            String u = prepare.url;
            // A null or empty url is compared as "".
            if (Utils.isEmpty(u)) u = "";
            rs = false;
            for (DownloadPrepare d : mDownloadQueue) {
                if (u.equals(d.url)) {
                    rs = true;
                    break;
                }
            }
        }
        return rs;
    }

    synchronized void doDownload() {
        int count = mTaskTrace.getDownloadingTaskCount();
        // Raising the limit with setDownloadTaskCount starts nothing at once; each later enqueue
        // or task end adds one more running download.
        if (count < mDownloadTaskCount) {
            DownloadPrepare prepare = mDownloadQueue.poll();
            if (null != prepare) {
                DownloadTask task = new DownloadTask(prepare, mTaskTrace);
                // Registered before execution, so the count already includes it at the next
                // doDownload call.
                mTaskTrace.putDownloadingTask(prepare, task);
                mExecutorService.execute(task);
            }
        }
    }

    public void cancelDownload(DownloadPrepare prepare) {
        DownloadTask task = mTaskTrace.getDownloadTaskByPrepare(prepare);
        // Only sets the flag. A download still waiting in the queue is not found here and stays
        // queued.
        if (null != task) task.cancelDownload();
    }

    public void setDownloadTaskCount(int count) {
        // For example, 0 or -3 becomes 1, and 15 becomes 10.
        if (count <= 0) mDownloadTaskCount = 1;
        else if (count > MAX_DOWNLOAD_TASK_COUNT) {
            mDownloadTaskCount = MAX_DOWNLOAD_TASK_COUNT;
        } else {
            mDownloadTaskCount = count;
        }
    }
}

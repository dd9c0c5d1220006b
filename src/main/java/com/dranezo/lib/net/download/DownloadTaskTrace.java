/*
 * Tracks running downloads by URL and relays their lifecycle events to listeners on the main
 * thread. DownloadWorker registers each task before running it, and the task reports start,
 * progress and outcome here from its pool thread. Finish, cancel and error each post a message,
 * drop the URL's entry, then ask the worker to start the next queued download. Dropping the entry
 * first frees the slot before the running count is checked. MHandler turns each event into a
 * Message handled on the application's main looper.
 */
package com.dranezo.lib.net.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dranezo.lib.BasicApplication;

import java.util.concurrent.ConcurrentHashMap;

/**
 * @ClassName: DownloadTaskTrace
 */
class DownloadTaskTrace {
    
    private static final String TAG = "DownloadTaskTrace";
    private DownloadWorker mDownloadWorker;
    /**
     * Keyed by url, so two prepares with the same url share one entry. Its size is the
     * running-task count that DownloadWorker compares with its limit.
     */
    private ConcurrentHashMap<String, DownloadTask> mDownloadTaskMap;
    private MHandler mHandler;
    
    public DownloadTaskTrace(DownloadWorker worker){
        mDownloadWorker = worker;
        mDownloadTaskMap = new ConcurrentHashMap<String, DownloadTask>();
        // Bound to the main looper, so listener methods run on the main thread whatever thread
        // reports the event.
        mHandler = new MHandler(BasicApplication.getInstance().getMainLooper());
    }
    
    public int getDownloadingTaskCount(){
        return mDownloadTaskMap.size();
    }
    
    public boolean hasDownloading(DownloadPrepare prepare){
        // A null prepare throws NullPointerException.
        if(null == prepare) throw new NullPointerException("DownloadTaskTrace downloadprepare is null");
        return mDownloadTaskMap.get(prepare.url) != null;
    }
    
    public void putDownloadingTask(DownloadPrepare prepare, DownloadTask task){
        mDownloadTaskMap.put(prepare.url, task);
    }
    
    public void onStartDownload(DownloadPrepare prepare, DownloadTask task){
        mHandler.downloadStart(prepare);
        // DownloadWorker already put this task before execution; this put keeps the entry present.
        mDownloadTaskMap.put(prepare.url, task);
    }
    
    public void onUpdateDownload(DownloadPrepare prepare, long total, long count){
        mHandler.downloadUpdate(prepare, total, count);
    }
    
    public void onFinishDownload(DownloadPrepare prepare){
        mHandler.downloadFinish(prepare);
        mDownloadTaskMap.remove(prepare.url);
        // Removal must come before this call, or the ended task would still count against the
        // limit and no queued download would start.
        mDownloadWorker.doDownload();
    }
    
    public void onCancelDownload(DownloadPrepare prepare){
        mHandler.downloadCancel(prepare);
        mDownloadTaskMap.remove(prepare.url);
        mDownloadWorker.doDownload();
    }
    
    public void onErrorDownload(DownloadPrepare prepare){
        mHandler.downloadError(prepare);
        mDownloadTaskMap.remove(prepare.url);
        mDownloadWorker.doDownload();
    }
    
    public DownloadTask getDownloadTaskByPrepare(DownloadPrepare prepare){
        return mDownloadTaskMap.get(prepare.url);
    }
    
    
    class MHandler extends Handler {
        private static final int START = 0x00;
        private static final int UPDATE = 0x01;
        private static final int FINISH = 0x02;
        private static final int ERROR = 0x03;
        private static final int CANCEL = 0x04;

        public MHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(final Message msg) {
            final DownloadPrepare prepare = (DownloadPrepare)msg.obj;
            // Events for a prepare without a listener are dropped.
            if(null == prepare || null == prepare.listener) return;
            switch (msg.what) {
                case START:{
                    prepare.listener.startDownload(prepare);
                }
                    break;
                case UPDATE:{
                    Bundle b = msg.getData();
                    // Keys "t" and "c" carry total and current, as set in downloadUpdate.
                    long t = b.getLong("t");
                    long c = b.getLong("c");
                    prepare.listener.updateDownload(prepare, t, c);
                }
                    break;
                case FINISH:{
                    prepare.listener.finishDownload(prepare);
                }
                    break;
                case ERROR:{
                    prepare.listener.downloadError(prepare);
                }
                    break;
                case CANCEL:{
                    prepare.listener.cancelDownload(prepare);
                }
                    break;
                default:
                    break;
            }
        }

        void downloadStart(DownloadPrepare prepare){
            Message msg = new Message();
            msg.what = START;
            msg.obj = prepare;
            // Messages sent from one thread are handled in send order, so a task's start precedes
            // its updates and its end event.
            sendMessage(msg);
        }

        void downloadUpdate(DownloadPrepare prepare, long t, long c){
            Message msg = new Message();
            msg.what = UPDATE;
            msg.obj = prepare;
            Bundle b = new Bundle();
            b.putLong("t", t);
            b.putLong("c", c);
            msg.setData(b);
            sendMessage(msg);
        }
        
        void downloadFinish(DownloadPrepare prepare){
            Message msg = new Message();
            msg.what = FINISH;
            msg.obj = prepare;
            sendMessage(msg);
        }
        
        void downloadCancel(DownloadPrepare prepare){
            Message msg = new Message();
            msg.what = CANCEL;
            msg.obj = prepare;
            sendMessage(msg);
        }
        
        void downloadError(DownloadPrepare prepare){
            Message msg = new Message();
            msg.what = ERROR;
            msg.obj = prepare;
            sendMessage(msg);
        }
    }
}

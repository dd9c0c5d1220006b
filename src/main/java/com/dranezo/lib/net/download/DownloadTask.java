/*
 * Runs one download on a pool thread. It executes the request, appends the response bytes to the
 * save file in 4 KB reads, and reports start, progress and the final outcome through
 * DownloadTaskTrace. The volatile cancel flag lets another thread stop the loop between reads.
 */
package com.dranezo.lib.net.download;

import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * @desc 下载任务
 */
class DownloadTask implements Runnable {
    private DownloadPrepare     prepare;
    private DownloadTaskTrace   taskTrace;
    private volatile boolean    cancel;
    
    public DownloadTask(DownloadPrepare p, DownloadTaskTrace trace){
        prepare = p;
        taskTrace = trace;
        cancel = false;
    }
    
    public void cancelDownload(){
        cancel = true;
    }

    @Override
    public void run() {
       download();
    }
    
    private void download(){
        InputStream bis = null;
        FileOutputStream bos = null;
        long total = 0, count = 0;
        try {
            DownloadDelegate delegate = new DownloadDelegate();
            Response resp = delegate.startWork(prepare);
            ResponseBody respBody = resp.body();
            total = respBody.contentLength();
            bis = respBody.byteStream();
            // Opened in append mode, so existing bytes stay and new ones are written after them.
            bos = new FileOutputStream(prepare.saveFile, true);
            // Sent only after the response and file are open; a failure before that gives an error
            // callback with no start.
            taskTrace.onStartDownload(prepare, this);
            byte[] buff = new byte[1024*4];
            long delta = 0;
            int len = 0;
            while (!cancel && (len = bis.read(buff)) > 0) {
                bos.write(buff, 0, len);
                count += len;
                delta += len;
                // With 4096-byte reads, progress fires after 11 reads (45,056 > 40,960 bytes) and
                // again when count reaches total. With an unknown total of -1, only the size rule
                // applies.
                if(delta > (1024*10*4) || count == total){
                    taskTrace.onUpdateDownload(prepare, total, count);
                    delta = 0;
                }
            }
            // A cancel seen after every byte has arrived still counts as finished.
            if(cancel){
                if(total == count) taskTrace.onFinishDownload(prepare);
                else taskTrace.onCancelDownload(prepare);
            }
            else taskTrace.onFinishDownload(prepare);
        } catch (Exception e) {
            e.printStackTrace();
            taskTrace.onErrorDownload(prepare);
        }finally{
            try {
                if(null != bis) bis.close();
                if(null != bos) bos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

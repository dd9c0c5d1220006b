/*
 * Robolectric tests of the ORMLite database helpers and the download code against the stub server.
 * Saving a history row twice by id must update it, and the upgrade listener must run only when the
 * version rises. VideoDownloader must resume a partial file with a range request. DownloadWorker
 * must run queued tasks one after another, run a task requested twice only once, report every
 * callback on the main looper, and stop a running task on cancel.
 */
package com.misaza.dancevideo;

import android.os.Looper;

import com.dranezo.lib.db.DatabaseSQLiteHelper;
import com.dranezo.lib.net.download.DownloadListener;
import com.dranezo.lib.net.download.DownloadPrepare;
import com.dranezo.lib.net.download.DownloadWorker;
import com.misaza.dancevideo.content.VideoTransform;
import com.misaza.dancevideo.db.DownloadVideoDao;
import com.misaza.dancevideo.db.HistoryVideoDao;
import com.misaza.dancevideo.db.model.DownloadVideo;
import com.misaza.dancevideo.db.model.HistoryVideo;
import com.misaza.dancevideo.db.model.Video;
import com.misaza.dancevideo.download.VideoDownloader;
import com.misaza.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.misaza.dancevideo.TestUtil.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseAndDownloadTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    @Test
    public void watchHistoryIsStoredAndTurnedIntoVideos() {
        HistoryVideo h = new HistoryVideo();
        h.id = "h1";
        h.videoTitle = "小苹果";
        h.videoSize = "640*360";
        // The first save inserts the row and returns true.
        assertTrue(HistoryVideoDao.getInstance().createOrUpdate(h));
        h.watchCount = 7;
        // The id is the same, so this updates the row rather than adding a second one.
        HistoryVideoDao.getInstance().createOrUpdate(h);

        List<HistoryVideo> all = HistoryVideoDao.getInstance().queryAll();
        assertEquals(1, all.size());
        // Converting history rows back to Video keeps the title and the watch count.
        List<Video> videos = VideoTransform.transformHistoryVideoToVideo(all);
        assertEquals("小苹果", videos.get(0).videoTitle);
        assertEquals(7, videos.get(0).watchCount);
    }

    @Test
    public void upgradeListenerRunsOnlyWhenTheVersionRises() {
        DatabaseSQLiteHelper helper = DatabaseSQLiteHelper.getInstance();
        final List<Integer> seen = new ArrayList<>();
        helper.setDatabaseOnUpgradeListener((db, cs, oldVersion, newVersion) -> seen.addAll(Arrays.asList(oldVersion, newVersion)));
        // Equal old and new versions must not reach the listener.
        helper.onUpgrade(helper.getWritableDatabase(), 1, 1);
        assertTrue(seen.isEmpty());
        helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
        assertEquals(Arrays.asList(1, 2), seen);
        // The helper is a shared singleton, so the listener is cleared to keep it from affecting
        // later tests.
        helper.setDatabaseOnUpgradeListener(null);
    }

    @Test
    public void unfinishedDownloadResumesFromItsFile() throws Exception {
        DownloadVideo video = new DownloadVideo();
        video.id = "v01";
        video.downloadUrl = "http://v.dance.test/video/v01.mp4";
        // Any status other than STATUS_FINISH marks the row for resuming.
        video.downloadStatus = DownloadVideo.STATUS_DOWNLOADING;
        DownloadVideoDao.getInstance().createOrUpdate(video);
        byte[] whole = StubServer.fileContent("/video/v01.mp4");
        File file = VideoDownloader.getVideoFile(video);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the first 30000 bytes are written, so the downloader must request bytes=30000-
            // and end up with the rest after them.
            out.write(whole, 0, 30000);
        }

        VideoDownloader.getInstance().downloadExistVideosIfNecessary();
        // The status changes to STATUS_FINISH through the finishDownload callback in
        // VideoDownloader.
        waitFor(() -> DownloadVideoDao.getInstance().queryAll().get(0).downloadStatus == DownloadVideo.STATUS_FINISH);
        // Byte-for-byte equality shows the downloaded bytes were added after the existing 30000.
        assertArrayEquals(whole, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void workerRunsOneTaskAtATimeAndReportsOnTheMainLooper() throws Exception {
        DownloadWorker worker = new DownloadWorker();
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        DownloadPrepare a = DownloadPrepare.create("http://v.dance.test/video/a.mp4", new File(dir, "a"), new Recorder(events));
        DownloadPrepare b = DownloadPrepare.create("http://v.dance.test/video/b.mp4", new File(dir, "b"), new Recorder(events));
        DownloadPrepare bad = DownloadPrepare.create("http://127.0.0.1:1/none.mp4", new File(dir, "c"), new Recorder(events));
        worker.download(a);
        worker.download(b);
        // A second request for a gives no second run in the expected events.
        worker.download(a);
        worker.download(bad);
        // The failing task is queued last, so its error event marks the end of the sequence.
        waitFor(() -> events.contains("error /none.mp4"));

        // Any callback off the main looper would carry an off main: prefix and break this
        // comparison. Updates are collapsed because only the last progress value is compared, and
        // it must equal the full file size.
        assertEquals(Arrays.asList("start /video/a.mp4", "update /video/a.mp4 " + StubServer.FILE_SIZE, "finish /video/a.mp4",
                "start /video/b.mp4", "update /video/b.mp4 " + StubServer.FILE_SIZE, "finish /video/b.mp4", "error /none.mp4"),
                collapseUpdates(events));
        assertEquals(StubServer.FILE_SIZE, new File(dir, "b").length());
    }

    @Test
    public void cancelStopsARunningDownload() throws Exception {
        DownloadWorker worker = new DownloadWorker();
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        DownloadPrepare p = DownloadPrepare.create("http://v.dance.test/video/c.mp4",
                new File(RuntimeEnvironment.getApplication().getFilesDir(), "c"), new Recorder(events));
        worker.download(p);
        // Cancelling right after queueing must still deliver start first and then cancel, with no
        // update or finish.
        worker.cancelDownload(p);
        waitFor(() -> events.contains("cancel /video/c.mp4"));
        assertEquals(Arrays.asList("start /video/c.mp4", "cancel /video/c.mp4"), events);
    }

    /** Keeps only the last update of each run of updates. */
    private static List<String> collapseUpdates(List<String> events) {
        List<String> out = new ArrayList<>();
        for (String e : events) {
            // Example: start, update 10, update 20, finish becomes start, update 20, finish; an
            // update right after any other event is kept.
            if (e.startsWith("update") && !out.isEmpty() && out.get(out.size() - 1).startsWith("update")) out.remove(out.size() - 1);
            out.add(e);
        }
        return out;
    }

    /**
     * Listener that logs each callback as a line of text with the request path, prefixed with off
     * main: when it is called away from the main looper.
     */
    static class Recorder implements DownloadListener {
        final List<String> events;

        Recorder(List<String> events) {
            this.events = events;
        }

        private void add(String what, DownloadPrepare p, String more) {
            // Only the URL path is logged, so hosts and ports do not appear in the expected
            // strings.
            String path = java.net.URI.create(p.url).getPath();
            events.add((Looper.myLooper() == Looper.getMainLooper() ? "" : "off main: ") + what + " " + path + more);
        }

        public void startDownload(DownloadPrepare p) { add("start", p, ""); }

        /**
         * Logs the current byte count; total is not recorded.
         */
        public void updateDownload(DownloadPrepare p, long total, long current) { add("update", p, " " + current); }

        public void finishDownload(DownloadPrepare p) { add("finish", p, ""); }

        public void cancelDownload(DownloadPrepare p) { add("cancel", p, ""); }

        public void downloadError(DownloadPrepare p) { add("error", p, ""); }
    }
}

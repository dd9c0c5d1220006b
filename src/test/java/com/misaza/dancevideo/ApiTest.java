/*
 * Robolectric tests of ApiManager calls against the local stub server. Each response must have a
 * 2xx code and is parsed with a Gson that reads only fields marked @Expose. The tests pass paging
 * values from one response into the next request and check that transToNews skips channels without
 * an article. They also check how Video parses malformed size text.
 */
package com.misaza.dancevideo;

import android.content.Context;
import android.graphics.Point;
import android.telephony.TelephonyManager;

import com.dranezo.lib.net.api.HttpResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.misaza.dancevideo.api.ApiManager;
import com.misaza.dancevideo.content.DiscoverContent;
import com.misaza.dancevideo.content.NewsContent;
import com.misaza.dancevideo.content.VideoContent;
import com.misaza.dancevideo.db.model.News;
import com.misaza.dancevideo.db.model.Video;
import com.misaza.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    private final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    private <T> T read(HttpResult result, Class<T> type) {
        assertTrue(result.isSuccess());
        return gson.fromJson(result.data, type);
    }

    @Test
    public void videoListPages() {
        VideoContent first = read(ApiManager.getVideoContent("0"), VideoContent.class);
        assertEquals(10, first.videos.size());
        // lastPos of the first page is where the next page starts: requesting from 10 returns v11
        // first, with startPos 10.
        assertEquals(10, first.lastPos);
        assertEquals("v01", first.videos.get(0).id);
        // getVideoSizePoint turns the first video's size into Point(640, 360).
        assertEquals(new Point(640, 360), first.videos.get(0).getVideoSizePoint());
        VideoContent second = read(ApiManager.getVideoContent(String.valueOf(first.lastPos)), VideoContent.class);
        assertEquals("v11", second.videos.get(0).id);
        assertEquals(10, second.startPos);
    }

    @Test
    public void newsListPagesAndSkipsChannelsWithoutArticle() {
        NewsContent first = read(ApiManager.getNewsContent(0, 1, "80002"), NewsContent.class);
        List<News> news = first.transToNews();
        assertEquals(3, first.channels.size());
        // Three channels yield two news items because one channel has no article.
        assertEquals(2, news.size());
        assertEquals("舞蹈资讯1", news.get(0).title);
        assertEquals("http://news.dance.test/a2.html", news.get(1).url);
        // idx and version from the first response request the next page.
        NewsContent second = read(ApiManager.getNewsContent(first.idx, first.version, "80002"), NewsContent.class);
        assertEquals("舞蹈资讯4", second.transToNews().get(0).title);
    }

    @Test
    public void newsListWithoutUserOrPhonePermissionStillLoads() {
        Context app = RuntimeEnvironment.getApplication();
        // Without phone-state permission and with a null user id, the request must still load all
        // three channels.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        assertEquals(3, read(ApiManager.getNewsContent(0, 1, null), NewsContent.class).channels.size());
    }

    @Test
    public void discoverListPagesAndLinksToDetail() {
        DiscoverContent first = read(ApiManager.getDiscoverItems(0), DiscoverContent.class);
        assertEquals(5, first.data.totalItems);
        assertEquals("d1", first.data.items.get(0).id);
        assertEquals("发现1", first.data.items.get(0).title);
        DiscoverContent second = read(ApiManager.getDiscoverItems(1), DiscoverContent.class);
        // Page numbers 0 and 1 return different first items.
        assertNotEquals(first.data.items.get(0).id, second.data.items.get(0).id);
        // The detail URL is a fixed address with the item id appended as the id query parameter.
        assertEquals("http://tujie.ikuaishou.com/tuwen/weixinShare.jsp?id=d1", ApiManager.getDiscoverDetailUrl("d1"));
    }

    @Test
    public void malformedVideoSizeGivesZero() {
        Video v = new Video();
        for (String size : new String[]{"640x360", "640*", "a*360", null}) {
            v.videoSize = size;
            // Only a star separator is accepted, and each of these inputs yields 0 for both parts.
            assertEquals(new Point(0, 0), v.getVideoSizePoint());
        }
        v.videoSize = "640*b";
        // Unlike 640*, the input 640*b keeps its width of 640 while the height falls to 0.
        assertEquals(new Point(640, 0), v.getVideoSizePoint());
    }
}

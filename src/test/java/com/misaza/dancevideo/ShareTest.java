package com.misaza.dancevideo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.misaza.dancevideo.config.Constants;
import com.misaza.dancevideo.db.model.News;
import com.misaza.dancevideo.db.model.Video;
import com.misaza.dancevideo.share.DiscoverShareDialog;
import com.misaza.dancevideo.share.NewsShareDialog;
import com.misaza.dancevideo.share.ShareDialog;
import com.misaza.dancevideo.share.VideoShareDialog;
import com.misaza.dancevideo.ui.SplashActivity;
import com.misaza.dancevideo.wxapi.WXEntryActivity;
import com.misaza.stubserver.StubServer;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.misaza.dancevideo.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
    /**
     * A bare activity that hosts each dialog; its string resources give the expected share title.
     */
    private Activity activity;
    private String app;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        app = activity.getString(R.string.app_name);
        // These lists and the flag are static and outlive a test, so they are reset here.
        // Otherwise index 0 below could hold an earlier test's share, and the missing-WeChat test
        // would leave sendReq refusing.
        Tencent.qqShares.clear();
        Tencent.qzoneShares.clear();
        WXAPIFactory.sentRequests.clear();
        WXAPIFactory.wechatInstalled = true;
    }

    /**
     * Taps each share button and checks what the QQ or WeChat stand-in was handed: the app name as
     * title (Moments: the text), the text, the link and the image (WeChat: a 180x150 thumbnail of it).
     */
    private void assertShares(ShareDialog dialog, String text, String link, String image) throws Exception {
        dialog.show();
        // Slots in order: QQ, Qzone, WeChat chat, WeChat Moments.
        String[] out = new String[4];
        int[] buttons = {R.id.tv_qq, R.id.tv_qzone, R.id.tv_wechat, R.id.tv_wechatmoment};
        for (int i = 0; i < 4; i++) {
            dialog.findViewById(buttons[i]).performClick();
        }
        Bundle qq = Tencent.qqShares.get(0);
        out[0] = qq.getString("title") + "|" + qq.getString("summary") + "|" + qq.getString("targetUrl") + "|" + qq.getString("imageUrl");
        Bundle qzone = Tencent.qzoneShares.get(0);
        out[1] = qzone.getString("title") + "|" + qzone.getString("summary") + "|" + qzone.getString("targetUrl") + "|" + qzone.getStringArrayList("imageUrl");
        // WeChat requests may land after the clicks return, so the looper is run until both are
        // recorded.
        waitFor(() -> WXAPIFactory.sentRequests.size() == 2);
        for (Object o : WXAPIFactory.sentRequests) {
            SendMessageToWX.Req req = (SendMessageToWX.Req) o;
            Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
            // The scene picks the slot whatever order the requests arrived in: WXSceneSession 0
            // goes to out[2] and WXSceneTimeline 1 to out[3].
            out[2 + req.scene] = req.message.title + "|" + req.message.description + "|" + req.message.mediaObject.webpageUrl
                    + "|" + thumb.getWidth() + "x" + thumb.getHeight();
        }
        assertEquals(Arrays.asList(
                app + "|" + text + "|" + link + "|" + image,
                app + "|" + text + "|" + link + "|[" + image + "]",
                app + "|" + text + "|" + link + "|180x150",
                text + "||" + link + "|180x150"), Arrays.asList(out));
    }

    @Test
    public void videoDialogSharesTheVideo() throws Exception {
        Video v = new Video();
        v.videoTitle = "小苹果";
        v.imgUrl = "http://img.dance.test/v01.jpg";
        // A video shares the app link from Constants, not a link of its own.
        assertShares(new VideoShareDialog(activity, v), "小苹果", Constants.APP_URL, v.imgUrl);
    }

    @Test
    public void newsDialogSharesTheNewsLink() throws Exception {
        News n = new News();
        n.title = "舞蹈资讯1";
        n.url = "http://news.dance.test/a1.html";
        n.picSmall = "http://img.dance.test/n1.jpg";
        // A news item shares its own url and its small picture.
        assertShares(new NewsShareDialog(activity, n), "舞蹈资讯1", n.url, n.picSmall);
    }

    @Test
    public void discoverDialogSharesTheItem() throws Exception {
        String pic = "http://img.dance.test/d1.png";
        assertShares(new DiscoverShareDialog(activity, "发现1", pic), "发现1", Constants.APP_URL, pic);
    }

    @Test
    public void missingWechatShowsTheInstallHint() throws Exception {
        WXAPIFactory.wechatInstalled = false;
        Video v = new Video();
        v.imgUrl = "http://img.dance.test/v01.jpg";
        ShareDialog dialog = new VideoShareDialog(activity, v);
        dialog.show();
        dialog.findViewById(R.id.tv_wechat).performClick();
        // The hint is a toast that may appear only after the looper runs, hence the wait rather
        // than a direct check.
        waitFor(() -> "请安装微信或升级微信".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void closeAndBackdropDismiss() {
        ShareDialog dialog = new VideoShareDialog(activity, new Video());
        dialog.show();
        assertEquals("关闭", ((android.widget.TextView) dialog.findViewById(R.id.img_close)).getText().toString());
        // The close view is a TextView labelled 关闭, whatever its id suggests.
        dialog.findViewById(R.id.img_close).performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wechatCallbackHandlesResponsesAndRequests() {
        Intent ok = new Intent().putExtra(WXAPIFactory.EXTRA_RESP_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, ok).setup().get().isFinishing());
        assertEquals("成功分享到微信", ShadowToast.getTextOfLatestToast());

        Intent cancel = new Intent().putExtra(WXAPIFactory.EXTRA_RESP_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, cancel).setup().get().isFinishing());
        Intent denied = new Intent().putExtra(WXAPIFactory.EXTRA_RESP_ERR_CODE, -4);
        // Code -4 must leave the activity open, unlike success and cancel.
        assertFalse(Robolectric.buildActivity(WXEntryActivity.class, denied).setup().get().isFinishing());

        // This extra becomes a BaseReq whose getType gives 3; the activity must finish and start
        // the splash screen.
        Intent req = new Intent().putExtra(WXAPIFactory.EXTRA_REQ_TYPE, 3);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, req).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Share dialog for a Video. Every target sends the video title and image url with the app link,
 * Constants.APP_URL, under the app-name share title. QQ and Qzone run on the clicking thread,
 * while each WeChat tap starts its own thread.
 */
package com.misaza.dancevideo.share;

import android.app.Activity;
import android.content.Context;

import com.misaza.dancevideo.R;
import com.misaza.dancevideo.config.Constants;
import com.misaza.dancevideo.db.model.Video;
import com.misaza.dancevideo.wxapi.WXAgent;
import com.misaza.share.qqshare.ShareAgent;
import com.misaza.share.qqshare.ShareConstants;

public class VideoShareDialog extends ShareDialog {

    private Activity mContext;
    private Video mVideo;

    private ShareAgent mQQShare;

    /** 分享标题 */
    private String mShareTitle;

    /**
     * Sets up only the base dialog. The video, context, title and QQ agent are assigned by the
     * two-argument constructor, and every share method reads them.
     */
    public VideoShareDialog(Context context) {
        super(context);
    }

    public VideoShareDialog(Activity context, Video video){
        // Chains to the base layout first. The fields follow because the share hooks run only on
        // later clicks.
        this(context);
        mContext = context;
        mVideo = video;
        mShareTitle = context.getString(R.string.app_name);
        mQQShare = new ShareAgent(context,mShareTitle, ShareConstants.DANCE_VIDEO_APP_ID);
    }

    @Override
    public void shareToQQ() {
        mQQShare.shareToQQSession(mContext, mShareTitle, mVideo.videoTitle,
                Constants.APP_URL, mVideo.imgUrl);
    }

    @Override
    public void shareToQzone() {
        mQQShare.shareToQQZone(mContext, mShareTitle, mVideo.videoTitle,
                Constants.APP_URL, mVideo.imgUrl);
    }

    @Override
    public void shareToWechat() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXAgent.sendMsgToWx(mShareTitle, mVideo.imgUrl, mVideo.videoTitle,
                        Constants.APP_URL, false);
            }
        }).start();
    }

    @Override
    public void shareToWechatMoment() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXAgent.sendMsgToWx(mVideo.videoTitle, mVideo.imgUrl, "",
                        Constants.APP_URL, true);
            }
        }).start();
    }
}

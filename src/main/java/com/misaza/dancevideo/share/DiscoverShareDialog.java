/*
 * Share dialog for a discover item. The caller's title and picture go out with the app link,
 * Constants.APP_URL, under the app-name share title. QQ and Qzone calls run on the clicking
 * thread, while each WeChat tap starts a new thread for WXAgent.sendMsgToWx.
 */
package com.misaza.dancevideo.share;

import android.app.Activity;

import com.misaza.dancevideo.R;
import com.misaza.dancevideo.config.Constants;
import com.misaza.dancevideo.wxapi.WXAgent;
import com.misaza.share.qqshare.ShareAgent;
import com.misaza.share.qqshare.ShareConstants;

public class DiscoverShareDialog extends ShareDialog{

    private Activity mContext;
    private String mDiscoverTitle;
    private String mDiscoverPic;

    private ShareAgent mQQShare;

    /** 分享标题 */
    private String mShareTitle;

    public DiscoverShareDialog(Activity context, String disTitle, String disPic) {
        super(context);
        mContext = context;
        mDiscoverTitle = disTitle;
        mDiscoverPic = disPic;
        mShareTitle = context.getString(R.string.app_name);
        // The QQ agent is built once per dialog with the app name and the dance-video app id, and
        // both QQ paths reuse it.
        mQQShare = new ShareAgent(context, mShareTitle, ShareConstants.DANCE_VIDEO_APP_ID);
    }

    @Override
    public void shareToQQ() {
        mQQShare.shareToQQSession(mContext, mShareTitle, mDiscoverTitle,
                Constants.APP_URL, mDiscoverPic);
    }

    @Override
    public void shareToQzone() {
        mQQShare.shareToQQZone(mContext, mShareTitle, mDiscoverTitle,
                Constants.APP_URL, mDiscoverPic);
    }

    @Override
    public void shareToWechat() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXAgent.sendMsgToWx(mShareTitle, mDiscoverPic, mDiscoverTitle,
                        Constants.APP_URL, false);
            }
        }).start();
    }

    @Override
    public void shareToWechatMoment() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The Moments message puts the discover title first and leaves the third field
                // empty. The chat message puts the app name first and the discover title third.
                WXAgent.sendMsgToWx(mDiscoverTitle, mDiscoverPic, "",
                        Constants.APP_URL, true);
            }
        }).start();
    }
}

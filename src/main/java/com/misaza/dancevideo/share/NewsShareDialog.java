/*
 * Share dialog for a News item. Every target sends the news title, its small picture and the news
 * item's own url rather than the app link, under the app-name title. The News must be non-null, as
 * all four share methods read its fields.
 */
package com.misaza.dancevideo.share;

import android.app.Activity;

import com.misaza.dancevideo.R;
import com.misaza.dancevideo.db.model.News;
import com.misaza.dancevideo.wxapi.WXAgent;
import com.misaza.share.qqshare.ShareAgent;
import com.misaza.share.qqshare.ShareConstants;

public class NewsShareDialog extends ShareDialog {

    private Activity mContext;
    private News mNews;

    private ShareAgent mQQShare;

    /** 分享标题 */
    private String mShareTitle;

    public NewsShareDialog(Activity context, News news) {
        super(context);
        mContext = context;
        mNews = news;
        mShareTitle = context.getString(R.string.app_name);
        mQQShare = new ShareAgent(context,mShareTitle, ShareConstants.DANCE_VIDEO_APP_ID);
    }

    @Override
    public void shareToQQ() {
        mQQShare.shareToQQSession(mContext, mShareTitle, mNews.title, mNews.url, mNews.picSmall);
    }

    @Override
    public void shareToQzone() {
        mQQShare.shareToQQZone(mContext, mShareTitle, mNews.title, mNews.url, mNews.picSmall);
    }

    @Override
    public void shareToWechat() {
        // A fresh thread per tap keeps WXAgent.sendMsgToWx off the UI thread that delivered the
        // click. Nothing joins or cancels it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXAgent.sendMsgToWx(mShareTitle, mNews.picSmall, mNews.title, mNews.url, false);
            }
        }).start();
    }

    @Override
    public void shareToWechatMoment() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // For Moments the news title takes the first field and the third is empty.
                WXAgent.sendMsgToWx(mNews.title, mNews.picSmall, "", mNews.url, true);
            }
        }).start();
    }
}

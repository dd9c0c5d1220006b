/*
 * Sends links with a title, summary and optional image to QQ chats or to QQ Zone through one
 * Tencent instance per agent. Each method fills a Bundle with the keys the SDK reads and passes no
 * listener, so the share result is not reported back here.
 */
package com.misaza.share.qqshare;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class ShareAgent {
	private final String mAppName;
	private final Tencent mTencent;

	public ShareAgent(Context context, String appName, String appId) {
		this.mAppName = appName;
		// Passing the application context keeps the Tencent instance from holding the caller's
		// context.
		mTencent = Tencent.createInstance(appId, context.getApplicationContext());
	}

	public void shareToQQSession(Activity context, String title, String summary, String contentUrl, String imgUrl) {
		Bundle mParams = new Bundle();
		mParams.putString("title", title);
		mParams.putString("targetUrl", contentUrl);
		mParams.putString("summary", summary);
		mParams.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		mParams.putString("appName", mAppName);
		mParams.putInt("cflag", 0);

		// An empty or null image URL leaves the key out, and the share goes without an image.
		if (!TextUtils.isEmpty(imgUrl)) {
			mParams.putString("imageUrl", imgUrl);
		}
		mTencent.shareToQQ(context, mParams, null);
	}

	public void shareToQQZone(Activity context, String title, String summary, String contentUrl, String imgUrl) {
		Bundle mParams = new Bundle();
		// image-and-text share type
		mParams.putInt("req_type", 1);
		mParams.putString("title", title);
		mParams.putString("summary", summary);
		mParams.putString("targetUrl", contentUrl);
		mParams.putString("appName", mAppName);
		if (!TextUtils.isEmpty(imgUrl)) {
			ArrayList<String> imageUrls = new ArrayList<String>();
			imageUrls.add(imgUrl);
			// Zone shares take the image as a list, even when there is only one URL.
			mParams.putStringArrayList("imageUrl", imageUrls);
		}
		mTencent.shareToQzone(context, mParams, null);
	}
}

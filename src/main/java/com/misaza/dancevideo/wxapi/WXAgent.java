/*
 * Builds WeChat web-page share requests and sends them through an IWXAPI that is created anew on
 * each call from the application context and the fixed app id. regToWx registers that same id with
 * WeChat. Each send overload wraps the link in a media message with a title, description and
 * scaled thumbnail, then picks the scene from the flag. The overload returns what sendReq
 * returned, or false if an exception was thrown. When sendReq returns false, an install hint is
 * posted to the main thread.
 */
package com.misaza.dancevideo.wxapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.misaza.dancevideo.MainApplication;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class WXAgent {
	private static final String WX_APP_ID = "YOUR_WX_APP_ID";

	/**
	 * The false argument turns off the SDK's signature check for this instance.
	 */
	public static IWXAPI createWXAPI() {
		return WXAPIFactory.createWXAPI(MainApplication.getInstance(), WX_APP_ID, false);
	}

	public static void regToWx() {
		createWXAPI().registerApp(WX_APP_ID);
	}

	// 发送到微信
	public static boolean sendMsgToWx(String msgTitle, String msgImgUrl, String msgDesc, String wapUrl,
			boolean isFriend) {

		// Stays false if any step below throws, so callers see a failed send as false.
		boolean sendReq = false;
		try {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = wapUrl;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = msgTitle;

			Bitmap bmp = null;

			// The image is downloaded and decoded on the calling thread, so the call blocks until
			// both finish; an image that cannot be had leaves the page without a thumbnail.
			InputStream is = null;
			try {
				is = new URL(msgImgUrl).openStream();
				bmp = BitmapFactory.decodeStream(is);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// A close failure here goes to the outer catch and ends the send with false.
				if (is != null) is.close();
			}

			if (bmp != null) {
				// The thumbnail is forced to 180x150, so a source with a different aspect ratio is
				// stretched.
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 180, 150, true);
				// The full-size decode is freed once the thumbnail exists.
				bmp.recycle();
				msg.setThumbImage(thumbBmp);
			}

			msg.description = msgDesc;
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// Identifies this request with the send time in milliseconds; two sends in the same
			// millisecond get the same value.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			// For example, isFriend true shares to the timeline and false to a one-to-one session.
			req.scene = isFriend ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
			sendReq = createWXAPI().sendReq(req);
			if (!sendReq) {
				showInstallHint();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sendReq;
	}
	
	
	// 发送到微信
	public static boolean sendMsgToWx(String msgTitle, Bitmap bmp, String msgDesc, String url,
			boolean isFriend) {
		boolean sendReq = false;
		try {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = url;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = msgTitle;

			// A null bitmap makes this throw; the catch below then returns false and no hint is
			// shown. Here the thumbnail is square, unlike the URL overload.
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 180, 180, true);
			msg.setThumbImage(thumbBmp);

			msg.description = msgDesc;
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			req.scene = isFriend ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
			sendReq = createWXAPI().sendReq(req);
			if (!sendReq) {
				showInstallHint();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sendReq;
	}


	/**
	 * Shares run on plain threads, so the hint is shown from the main thread.
	 */
	private static void showInstallHint() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(MainApplication.getInstance(), "请安装微信或升级微信", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Encodes as lossless PNG at quality 100. With needRecycle set, the bitmap is freed after
	 * encoding, so the caller must not use it again.
	 */
	private static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}

/*
 * Holds the QQ app id that is passed to the Tencent SDK.
 */
package com.misaza.share.qqshare;

public class ShareConstants {
	public static final String DANCE_VIDEO_APP_ID = "YOUR_QQ_APP_ID";
}

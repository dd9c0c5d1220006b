/*
 * Shared constants: a key name for the user id, its fallback id value, and the app's download page
 * address.
 */
package com.misaza.dancevideo.config;

public class Constants {

	public static final String USER_ID = "user_id";
	
	public static final int DEFAULT_USER_ID = 80002;
	
	public static final String APP_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=com.misaza.dancevideo";//应用在应用宝的链接地址
}

/*
 * Message codes for the scan screen, each an offset from LX_CODE so they stay distinct; for
 * example, LX_QUIT is 80102 and LX_DECODE is 80108.
 */
package com.dranezo.lib.qrscanner.capture;

/**
 * 常量集合
 */
public class Constants {

	/**
	 * 扫描界面返回描述
	 */
	public static final int LX_CODE = 80101;
	public static final int LX_QUIT = LX_CODE + 1;
	public static final int LX_RESTART_PREVIEW = LX_CODE + 2;
	public static final int LX_DECODE_SUCCEEDED = LX_CODE + 3;
	public static final int LX_DECODE_FAILED = LX_CODE + 4;
	public static final int LX_RETURN_SCAN_RESULT = LX_CODE + 5;
	public static final int LX_DECODE = LX_CODE + 7;
	// 启动商品详情查询
	public static final int LX_LAUNCHE_PRODUCT_QUERY = LX_CODE + 6;

}

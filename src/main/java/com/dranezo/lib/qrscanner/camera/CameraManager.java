/*
 * Computes a square scan frame centered on the screen from the display metrics, once per instance,
 * and returns the cached Rect after that.
 */
package com.dranezo.lib.qrscanner.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * 扫描相机管理，给出屏幕中央的正方形扫描框
 */
public class CameraManager {

    private final Context context;
    private Rect framingRect;

    public CameraManager(Context context) {
        this.context = context;
    }

    /**
     * @return 居中的正方形扫描框，边长为屏幕短边的3/5
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // On a 480 by 800 screen: side 480*3/5 = 288, left (480-288)/2 = 96, top (800-288)/2 =
            // 256, giving Rect(96, 256, 384, 544).
            int side = Math.min(dm.widthPixels, dm.heightPixels) * 3 / 5;
            int left = (dm.widthPixels - side) / 2;
            int top = (dm.heightPixels - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }
}

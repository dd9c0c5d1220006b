// Stand-in for Umeng's update SDK, which no registry here serves: it finds no newer version and shows no dialog.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
    private static final String TAG = "UmengUpdateAgent";
    private static boolean sDeltaUpdate = true;

    public static void setDeltaUpdate(boolean delta) {
        sDeltaUpdate = delta;
    }

    public static void update(Context context) {
        Log.i(TAG, "update check for " + context.getPackageName() + " (delta " + sDeltaUpdate + "): no newer version");
    }
}

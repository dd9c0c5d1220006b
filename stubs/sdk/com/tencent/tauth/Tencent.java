// Stand-in for the QQ open SDK, which no registry here serves: it keeps no UI and records what it is handed.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Tencent {
    private static final String TAG = "Tencent";

    /** The Bundles handed to shareToQQ and shareToQzone, oldest first. */
    public static final List<Bundle> qqShares = new ArrayList<Bundle>();
    public static final List<Bundle> qzoneShares = new ArrayList<Bundle>();

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Log.i(TAG, appId + " shareToQQ " + params);
        qqShares.add(params);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        Log.i(TAG, appId + " shareToQzone " + params);
        qzoneShares.add(params);
    }
}

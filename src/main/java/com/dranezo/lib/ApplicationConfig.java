/*
 * Reads the app's manifest meta-data and package info through the package manager of the
 * BasicApplication singleton. Typed getters return fixed defaults when a lookup fails. Nothing is
 * cached, so every getter call queries the package manager again.
 */
package com.dranezo.lib;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ApplicationConfig {

    public static Bundle getMetaData() {
        Bundle mBundle = null;
        try {
            BasicApplication app = BasicApplication.getInstance();
            // The GET_META_DATA flag is required; without it, metaData on the returned
            // ApplicationInfo is null.
            ApplicationInfo appInfo = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            // This is null when the manifest declares no meta-data, so callers check for null.
            mBundle = appInfo.metaData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mBundle;
    }

    public static PackageInfo getPackageInfo() {
        PackageInfo info = null;
        BasicApplication app = BasicApplication.getInstance();
        try {
            // Flags 0 ask only for basic fields, which include versionCode and versionName.
            info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public static String getString(String key) {
        Bundle mBundle = getMetaData();
        if (mBundle == null) {
            return "";
        } else {
            // An absent key gives null here, not the empty string used for a missing bundle.
            return mBundle.getString(key);
        }
    }

    public static int getInt(String key) {
        Bundle mBundle = getMetaData();
        if (mBundle == null) {
            return 0;
        } else {
            // Bundle.getInt returns 0 for an absent key, so a missing key and a missing bundle
            // look the same.
            return mBundle.getInt(key);
        }
    }

    public static long getLong(String key) {
        Bundle mBundle = getMetaData();
        if (mBundle == null) {
            return 0L;
        } else {
            return mBundle.getLong(key);
        }
    }

    public static boolean getBoolean(String key) {
        Bundle mBundle = getMetaData();
        if (mBundle == null) {
            return false;
        } else {
            return mBundle.getBoolean(key);
        }
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        if (info != null) {
            return info.versionCode;
        } else {
            return -1;
        }
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        if (info != null) {
            return info.versionName;
        } else {
            return "";
        }
    }
}

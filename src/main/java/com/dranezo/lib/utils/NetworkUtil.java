/*
 * Reads the Wi-Fi MAC address through WifiManager, returning null when there is no connection info
 * or any exception occurs.
 */
package com.dranezo.lib.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetworkUtil {

    /**
     * 获取本机MAC地址，取不到时返回null
     */
    public static String getLocalMacAddress(Context context) {
        try {
            // The service is looked up through the application context, whatever context the
            // caller passes.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            return info == null ? null : info.getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

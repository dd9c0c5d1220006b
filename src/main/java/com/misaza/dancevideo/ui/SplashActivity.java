/*
 * Launch screen whose onCreate initializes Settings, requests the update check, and then registers
 * with WXAgent, in that order.
 */
package com.misaza.dancevideo.ui;

import android.os.Bundle;

import com.misaza.dancevideo.settings.Settings;
import com.misaza.dancevideo.wxapi.WXAgent;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Settings.init(this);
        Settings.setCheckUpdate(this);
        WXAgent.regToWx();
    }
}

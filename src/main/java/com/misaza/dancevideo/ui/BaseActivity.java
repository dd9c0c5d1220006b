package com.misaza.dancevideo.ui;

import android.app.Activity;

/**
 * 应用中Activity的基类
 */
public class BaseActivity extends Activity {
}

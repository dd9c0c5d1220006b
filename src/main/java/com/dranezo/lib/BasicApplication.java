/*
 * Keeps one static Application reference for library and app code; getInstance returns null until
 * a subclass assigns sInstance.
 */
package com.dranezo.lib;

import android.app.Application;

/**
 * 应用基类，子类在onCreate中设置sInstance，库和应用都以它作为Context
 */
public class BasicApplication extends Application {

    protected static BasicApplication sInstance;

    public static BasicApplication getInstance() {
        return sInstance;
    }
}

/*
 * Boots the app the way a launch would under Robolectric and checks what startup leaves behind. It
 * checks that the application and image pipeline are set up and that the launcher is the splash
 * screen. It then checks that starting the splash screen stores a user id, registers with WeChat
 * and runs the update check.
 */
package com.misaza.dancevideo;

import android.app.Activity;
import android.content.Intent;

import com.dranezo.lib.BasicApplication;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.misaza.dancevideo.ui.SplashActivity;
import com.misaza.dancevideo.utils.PreUtils;
import com.misaza.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherStartsTheApp() throws Exception {
        StubServer.start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertEquals(RuntimeEnvironment.getApplication(), BasicApplication.getInstance());
        assertTrue(Fresco.hasBeenInitialized());

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.misaza.dancevideo");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        assertFalse(PreUtils.getString("user_id", "").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("WXAPI").get(0).msg.startsWith("registerApp"));
        assertTrue(ShadowLog.getLogsForTag("UmengUpdateAgent").get(0).msg.contains("no newer version"));
        assertFalse(splash.isFinishing());
    }
}

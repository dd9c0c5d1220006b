// The start: runs the app in its host as Android would. Robolectric creates the Application and the
// launcher activity that the manifest names, with StubServer as the JVM's HTTP proxy, and this prints
// what the started app did. Run it with the README's start command; it is not part of the tests.
package com.misaza.stubserver;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dranezo.lib.preferences.store.KeyValueItem;
import com.dranezo.lib.preferences.store.KeyValueProviderHelper;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        System.out.println("stand-in server on 127.0.0.1:" + StubServer.start() + ", set as the HTTP proxy");
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application " + app.getClass().getName() + " created, Fresco initialised: " + Fresco.hasBeenInitialized());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("launcher " + activity.getClass().getName() + " started");
        for (KeyValueItem item : new KeyValueProviderHelper().queryAll()) {
            System.out.println("stored preference " + item.key + " = " + item.value);
        }
    }
}

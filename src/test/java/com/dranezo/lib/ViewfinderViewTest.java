/*
 * Draws ViewfinderView into screen-sized bitmaps with a real CameraManager. It checks the layout
 * listener count, the frame geometry, and sample pixels inside and outside the scan frame. Native
 * graphics mode makes the bitmap pixels real, so they can be read back.
 */
package com.dranezo.lib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.dranezo.lib.qrscanner.camera.CameraManager;
import com.dranezo.lib.qrscanner.capture.ViewfinderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewfinderViewTest {

    @Test
    public void drawsTheMaskAroundTheFrameAndCallsTheListenerOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewfinderView view = new ViewfinderView(activity, Robolectric.buildAttributeSet().build());
        CameraManager camera = new CameraManager(activity);
        int[] fired = {0};
        view.setLayoutFinishListener(() -> fired[0]++);
        view.setCameraManager(camera);

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        Bitmap screen = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        // A second draw must not fire the listener again.
        view.draw(new Canvas(Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888)));
        assertEquals(1, fired[0]);

        Rect frame = camera.getFramingRect();
        assertEquals(frame.width(), frame.height());
        // Equal margins on the left and right show the frame is centered horizontally.
        assertEquals(dm.widthPixels - frame.right, frame.left);
        int mask = activity.getResources().getColor(R.color.viewfinder_mask);
        // Points halfway between the screen edges and the frame lie in the mask area.
        assertEquals(mask, screen.getPixel(frame.left / 2, frame.top / 2));
        assertEquals(mask, screen.getPixel(frame.centerX(), (frame.bottom + dm.heightPixels) / 2));
        // The frame's center stays fully transparent.
        assertEquals(0, screen.getPixel(frame.centerX(), frame.centerY()));
        // A point 4 pixels inside the top-left corner is checked for red 0 and green within 1 of
        // 0xC8.
        int corner = screen.getPixel(frame.left + 4, frame.top + 4);
        assertEquals(0, Color.red(corner));
        assertEquals(0xC8, Color.green(corner), 1);
    }
}

/*
 * Draws the scanner overlay over the camera preview: a mask outside the framing rectangle taken
 * from CameraManager, a thin border, four corner bitmaps and a light image that sweeps down inside
 * the frame. setCameraManager stores the manager and starts the Scroller. computeScroll then
 * copies its current Y into offsetY, invalidates, and restarts the sweep whenever it ends, and
 * onDraw reads offsetY to place the light. Nothing is drawn until a manager is set and returns a
 * non-null frame.
 */
package com.dranezo.lib.qrscanner.capture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

import com.dranezo.lib.R;
import com.dranezo.lib.qrscanner.camera.CameraManager;

/**
 * 扫描界面的动画
 */
public final class ViewfinderView extends View {

    /** 中间滑动线的最顶端位置 */
    private int offsetY;

    private final Paint paint; // 画笔对象的引用
    private final Paint paintLine;
    private Scroller mScroller;

    private int maskColor;

    /**
     * Display density; mOffset is 2 dp in pixels, so at density 3 the corner bitmaps sit 6 px
     * outside the frame.
     */
    private float mDensity;
    private float mOffset;

    private Bitmap mCornerLeftDown;
    private Bitmap mCornerLeftUp;
    private Bitmap mCornerRightDown;
    private Bitmap mCornerRightUp;

    private Drawable mLightDrawable;
    /**
     * Intrinsic size of the light image, used to scale its height to the frame width while keeping
     * its aspect ratio.
     */
    private int lightWidth, lightHeight;

    private CameraManager cameraManager;

    private LayoutFinishListener mLayoutFinishListener;

    public interface LayoutFinishListener {
        public void onlayoutFinish();
    }

    public void setLayoutFinishListener(LayoutFinishListener layoutFinishListener) {
        this.mLayoutFinishListener = layoutFinishListener;
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mDensity = context.getResources().getDisplayMetrics().density;

        mOffset = 2 * mDensity;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintLine = new Paint(Paint.ANTI_ALIAS_FLAG);

        mScroller = new Scroller(context, new AccelerateDecelerateInterpolator());

        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);

        mCornerLeftDown = BitmapFactory.decodeResource(resources, R.drawable.drawer_corner_left_down);
        mCornerRightUp = BitmapFactory.decodeResource(resources, R.drawable.drawer_corner_right_up);
        mCornerLeftUp = BitmapFactory.decodeResource(resources, R.drawable.drawer_corner_left_up);
        mCornerRightDown = BitmapFactory.decodeResource(resources, R.drawable.drawer_corner_right_down);

        mLightDrawable = context.getResources().getDrawable(
                R.drawable.drawer_capture_light);
        lightWidth = mLightDrawable.getIntrinsicWidth();
        lightHeight = mLightDrawable.getIntrinsicHeight();

    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;

        startScroll(cameraManager);
    }

    public void startScroll(CameraManager cameraManager) {
        Rect frame = cameraManager.getFramingRect();
        if (frame != null) {
            // The sweep starts with the scaled light fully above the frame plus 10 px, then moves
            // down by its height, the frame height and 20 px over 3000 ms. For a 600x600 frame and
            // a 300x30 image, the scaled height is 600*30/300=60, so Y runs from top-70 to
            // top+610, which is 10 px below the bottom.
            mScroller.startScroll(0, frame.top - frame.width() * lightHeight / lightWidth - 10, 0, frame.width() * lightHeight / lightWidth + frame.height() + 20, 3000);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScroller.computeScrollOffset()) {
            // computeScrollOffset also returns true on the step where the duration runs out and
            // marks the scroller finished, so that step restarts the sweep instead of moving the
            // light.
            if (mScroller.isFinished()) {
                if (cameraManager != null) {
                    startScroll(cameraManager);
                    invalidate();
                }
            } else {
                offsetY = mScroller.getCurrY();

                invalidate();
            }
        } else {
            // When the scroller is idle, for instance because no frame existed when
            // setCameraManager ran, the sweep is started here.
            if (cameraManager != null) {
                startScroll(cameraManager);
            }
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        if (cameraManager != null) {
            /**
             * 得到扫描框区域
             */
            Rect frame = cameraManager.getFramingRect();
            if (frame == null) {
                return; // 如果管理器返回null，则直接返回
            }

            // The listener fires once, on the first draw that has a frame, and is then dropped.
            if (mLayoutFinishListener != null) {
                mLayoutFinishListener.onlayoutFinish();
                mLayoutFinishListener = null;
            }

            int width = canvas.getWidth();
            int height = canvas.getHeight();

            // Bounds are relative to the frame after the translate below: inset 2 px on each side,
            // with the height scaled from the frame width.
            mLightDrawable.setBounds(2, 2, frame.width() - 2, frame.width() * lightHeight / lightWidth - 2);

            canvas.save();
            Path path = new Path();
            path.addRect(frame.left, frame.top, frame.right, frame.bottom, Path.Direction.CCW);
            // Clipping to the frame hides whatever part of the light lies above or below it during
            // the sweep.
            canvas.clipPath(path);
            canvas.translate(frame.left, offsetY);
            mLightDrawable.draw(canvas);
            canvas.restore();

            paint.setColor(maskColor);
            // Four rectangles cover everything outside the frame; the +1 on the right and bottom
            // edges leaves the frame's last pixel column and row unmasked.
            canvas.drawRect(0, 0, width, frame.top, paint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
            canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
            canvas.drawRect(0, frame.bottom + 1, width, height, paint);

            paintLine.setColor(Color.parseColor("#33ffffff"));
            paintLine.setStyle(Paint.Style.STROKE);
            paintLine.setStrokeWidth(1.0f * mDensity);
            // Border lines are drawn 1 dp outside each edge with a 1 dp stroke.
            canvas.drawLine(frame.left - mDensity, frame.top, frame.left
                    - mDensity, frame.bottom, paintLine);
            canvas.drawLine(frame.right + mDensity, frame.top, frame.right
                    + mDensity, frame.bottom, paintLine);

            canvas.drawLine(frame.left, frame.top - mDensity, frame.right, frame.top
                    - mDensity, paintLine);
            canvas.drawLine(frame.left, frame.bottom + mDensity, frame.right,
                    frame.bottom + mDensity, paintLine);

            /**
             * 四角的绘制
             */
            canvas.drawBitmap(mCornerLeftUp, frame.left - mOffset, frame.top - mOffset, paint);
            canvas.drawBitmap(mCornerLeftDown, frame.left - mOffset, frame.bottom + mOffset - mCornerLeftDown.getHeight(), paint);
            canvas.drawBitmap(mCornerRightUp, frame.right - mCornerRightUp.getWidth() + mOffset, frame.top - mOffset, paint);
            canvas.drawBitmap(mCornerRightDown, frame.right - mCornerRightDown.getWidth() + mOffset, frame.bottom + mOffset - mCornerRightUp.getHeight(), paint);
        }
    }

    public void drawResultBitmap(Bitmap barcode) {
        invalidate();
    }

}

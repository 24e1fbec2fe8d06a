/*
 * Draws two dashed lane lines in perspective that scroll at the current speed, giving the look of
 * a moving road. onSizeChanged derives the stroke width, dash length, line spacing and a
 * perspective matrix from the view height. onDraw paints straight lines into an offscreen bitmap
 * and draws that bitmap through the matrix. A handler loop started on attach shifts the dash phase
 * by a step that setSpeedMark computes, and detaching ends the loop; the skin manager supplies the
 * line colour through applySkin.
 */
package com.torlarex.carlauncher.common.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.libs.duduSkin.Skinnable;

public class SkinRoadView extends View implements Skinnable {

    /**
     * Offscreen buffer matching the view size; it is recreated on each non-empty size change and
     * drawn through matrix.
     */
    private Bitmap bitmap;
    private Path path;
    private Matrix matrix;
    /**
     * Read from the first attribute of the SkinRoadView styleable: 1 selects the tall, long-dash
     * geometry, and any other value selects the short-dash one.
     */
    private int roadType = 0;

    private Paint linePaint;
    private Paint bitmapPaint;
    private Canvas bitmapCanvas;

    private float dashPhase = 0f;
    /**
     * Phase decrease per tick, set by setSpeedMark as the clamped speed times speedScale.
     */
    private float dashStep = 0f;

    /**
     * Cleared by stopAnimation; the runner checks it before rescheduling, so the loop ends after
     * at most one more tick.
     */
    private boolean running = false;
    private final Handler handler;

    private int strokeWidth = 4;
    private int dashLength = 20;

    // Shifts the dash phase every 50 ms so the road lines appear to move.
    private final Runnable dashRunner = new Runnable() {
        @Override
        public void run() {
            // At zero speed the phase stays still and no redraw is requested, but the loop keeps
            // polling as long as running is set.
            if (speed > 0) {
                dashPhase -= dashStep;
                // Wrapping by 30 dash lengths keeps the phase non-negative; for example, with
                // dashLength 20, a phase of -3 becomes 597.
                if (dashPhase < 0) {
                    dashPhase += dashLength * 30;
                }
                // A new DashPathEffect is built on each tick because its phase is fixed when it is
                // created; type 1 uses gaps one third of the dash length.
                if (roadType == 1) {
                    linePaint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashLength / 3f}, dashPhase));
                } else {
                    linePaint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashLength}, dashPhase));
                }
                invalidate();
            }
            if (running) {
                handler.postDelayed(this, 50);
            }
        }
    };


    public SkinRoadView(Context context) {
        this(context, null);
    }

    public SkinRoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinRoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes, roadType stays 0 and the short-dash geometry is used.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SkinRoadView);
            roadType = ta.getInt(0, 0);
            ta.recycle();
        }

        linePaint = new Paint();
        linePaint.setColor(ContextCompat.getColor(getContext(), 2131099952));
        linePaint.setStyle(Paint.Style.STROKE);
        bitmapPaint = new Paint();
        path = new Path();
        matrix = new Matrix();
        // The Handler binds to the looper of the thread that constructs the view, so the runner
        // and the posted invalidations run on that thread.
        handler = new Handler();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SkinManager.getInstance().registerView(this);
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SkinManager.getInstance().unregisterView(this);
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) {
            // The buffer is cleared on each frame so that shifted dashes don't pile up on the
            // previous frame's dashes.
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            bitmapCanvas.drawPath(path, linePaint);
            if (canvas != null) {
                canvas.drawBitmap(bitmap, matrix, bitmapPaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height keeps the old bitmap and geometry; otherwise everything is
        // rebuilt, and the phase is reset to 0.
        if (w > 0 && h > 0) {
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
            if (roadType == 1) {
                // For h = 300: stroke 2, dash 100, speedScale 0.5, l = 123 with lines at x = 2 and
                // x = 121, and tan = 124. The bottom edge therefore widens from 0..123 to
                // -124..247.
                strokeWidth = h / 150;
                dashLength = h / 3;
                speedScale = dashLength / 200f;
                dashPhase = 0f;
                linePaint.setStrokeWidth(strokeWidth);
                linePaint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashLength / 3f}, dashPhase));
                int l = (int) (h * 0.41f);
                path.reset();
                path.moveTo(strokeWidth, 0);
                path.lineTo(strokeWidth, h);
                path.moveTo(l - strokeWidth, 0);
                path.lineTo(l - strokeWidth, h);
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                bitmapCanvas = new Canvas(bitmap);
                int bm_h = bitmap.getHeight();
                int tan = (int) (h * 12f / 29f);
                // Maps the straight road onto a trapezoid for a perspective look.
                float[] src = {0, 0, 0, bm_h, l, bm_h, l, 0, 0};
                float[] dst = {0, 0, -tan, bm_h, tan + l, bm_h, l, 0, 0};
                // The top corners stay in place and the bottom corners move outward by tan;
                // postTranslate then centres the strip of width l in the view.
                matrix.setPolyToPoly(src, 0, dst, 0, 4);
                matrix.postTranslate((bitmap.getWidth() - l) / 2f, 0);
            } else {
                // For h = 320: stroke 5, dash 20, speedScale 0.1, l = 60 and tan = 202, with the
                // dash and the gap of equal length.
                strokeWidth = h / 60;
                dashLength = h / 16;
                speedScale = dashLength / 200f;
                dashPhase = 0f;
                linePaint.setStrokeWidth(strokeWidth);
                linePaint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashLength}, dashPhase));
                int l = (int) (h * 0.19f);
                path.reset();
                path.moveTo(strokeWidth, 0);
                path.lineTo(strokeWidth, h);
                path.moveTo(l - strokeWidth, 0);
                path.lineTo(l - strokeWidth, h);
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                bitmapCanvas = new Canvas(bitmap);
                int bm_h = bitmap.getHeight();
                int tan = (int) (h * 12f / 19f);
                float[] src = {0, 0, 0, bm_h, l, bm_h, l, 0, 0};
                float[] dst = {0, 0, -tan, bm_h, tan + l, bm_h, l, 0, 0};
                matrix.setPolyToPoly(src, 0, dst, 0, 4);
                matrix.postTranslate((bitmap.getWidth() - l) / 2f, 0);
            }
        }
    }

    @Override
    public void applySkin() {
        // The colour is read again from the current skin, and the redraw is posted to the handler
        // so that it runs on the handler's thread.
        linePaint.setColor(SkinManager.getInstance().getColor(2131099952));
        handler.post(this::invalidate);
    }


    private void startAnimation() {
        // The guard prevents a second loop, and removeCallbacks drops a runner still queued from
        // an earlier start, such as when stop and start fall within one tick.
        if (!running) {
            running = true;
            handler.removeCallbacks(dashRunner);
            handler.postDelayed(dashRunner, 50);
        }
    }

    private void stopAnimation() {
        running = false;
    }

    private float speed = 0f;

    private float speedScale = 0f;

    public void setSpeedMark(int speed) {
        this.speed = speed;
        if (this.speed < 0) this.speed = 0;
        else if (this.speed > 100) this.speed = 100;
        // Speed is clamped to 0..100; with speedScale 0.5, a speed of 60 moves the phase 30 pixels
        // per 50 ms tick. speedScale stays 0 until the first size change, so calls made before
        // layout produce a zero step until the next call.
        dashStep = this.speed * speedScale;
        startAnimation();
    }
}

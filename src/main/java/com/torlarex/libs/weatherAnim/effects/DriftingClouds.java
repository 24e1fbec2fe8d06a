/*
 * Lays out two cloud drawables in one of three preset arrangements chosen by mode, then slides
 * them horizontally in opposite directions on a 10-second wall-clock cycle. layout() derives
 * frontBounds and backBounds from the sprite bounds and the intrinsic sizes. draw() reuses one
 * CloudDelayInterpolator, re-timing it before each cloud. It scales the 0-to-1 output by offset,
 * shifting the front cloud left and the back cloud right. setMode() only stores the value, so a
 * new mode applies at the next layout().
 */
package com.torlarex.libs.weatherAnim.effects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;

import com.torlarex.libs.weatherAnim.AnimatedSprite;

public class DriftingClouds extends AnimatedSprite {

    private final Drawable frontDrawable;
    private final Drawable backDrawable;
    private final Rect frontBounds = new Rect();
    private final Rect backBounds = new Rect();
    private final CloudDelayInterpolator cloudInterpolator = new CloudDelayInterpolator();
    /**
     * Horizontal displacement in pixels when the interpolation reaches 1.
     */
    private float offset;
    /**
     * Only 1, 2 and 3 have layouts; any other value leaves both rects as they were.
     */
    private int mode = 1;

    public DriftingClouds(Drawable front, Drawable back) {
        frontDrawable = front;
        backDrawable = back;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Returns the live rect, so callers see every later layout() and any change they make alters
     * where the back cloud is drawn.
     */
    public Rect getBackBounds() {
        return backBounds;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);
        float wm;
        int x, y;
        switch (this.mode) {
            case 1:
                // The front cloud is scaled so 68% of its intrinsic width spans 44.5% of the
                // sprite width. It starts a quarter of its scaled width left of bounds.left. For
                // width 1000 and intrinsic width 200: wm is about 3.27, the scaled width is 654
                // and x is left minus 163.
                wm = 0.445f * bounds.width() / (0.680f * frontDrawable.getIntrinsicWidth());
                x = bounds.left - (int) (0.25 * (wm * frontDrawable.getIntrinsicWidth()));
                y = (int) (0.03f * bounds.height());
                frontBounds.set(x, y, x + (int) (wm * frontDrawable.getIntrinsicWidth()), (int) (y + wm * frontDrawable.getIntrinsicHeight()));

                float bm = 0.767f * bounds.width() / (0.690f * backDrawable.getIntrinsicWidth());
                // Positioned from bounds.width() so that 74% of the back cloud's scaled width lies
                // left of that edge.
                x = (int) (bounds.width() - backDrawable.getIntrinsicWidth() * bm * 0.740f);
                y = (int) (0.091f * bounds.height());
                backBounds.set(x, y, (int) (x + bm * backDrawable.getIntrinsicWidth()), (int) (y + bm * backDrawable.getIntrinsicHeight()));
                break;

            case 2:
                wm = 0.445f * bounds.width() / (0.680f * frontDrawable.getIntrinsicWidth());
                x = bounds.left - (int) (0.25 * (wm * frontDrawable.getIntrinsicWidth()));
                // Same scaling as mode 1, with both clouds placed lower and the back cloud 69%
                // inside the edge.
                y = (int) (0.06f * bounds.height());
                frontBounds.set(x, y, x + (int) (wm * frontDrawable.getIntrinsicWidth()), (int) (y + wm * frontDrawable.getIntrinsicHeight()));

                bm = 0.767f * bounds.width() / (0.690f * backDrawable.getIntrinsicWidth());
                x = (int) (bounds.width() - backDrawable.getIntrinsicWidth() * bm * 0.690f);
                y = (int) (0.14f * bounds.height());
                backBounds.set(x, y, (int) (x + bm * backDrawable.getIntrinsicWidth()), (int) (y + bm * backDrawable.getIntrinsicHeight()));
                break;

            case 3:
                wm = 0.445f * bounds.width() / (0.680f * frontDrawable.getIntrinsicWidth());
                x = bounds.left - (int) (0.25 * (wm * frontDrawable.getIntrinsicWidth()));
                y = (int) (0.28f * bounds.height());
                frontBounds.set(x, y, x + (int) (wm * frontDrawable.getIntrinsicWidth()), (int) (y + wm * frontDrawable.getIntrinsicHeight()));

                bm = 0.767f * bounds.width() / (0.690f * backDrawable.getIntrinsicWidth());
                x = (int) (bounds.width() - backDrawable.getIntrinsicWidth() * bm * 0.690f);
                // A negative y starts the back cloud above the top edge.
                y = (int) (-0.09f * bounds.height());
                backBounds.set(x, y, (int) (x + bm * backDrawable.getIntrinsicWidth()), (int) (y + bm * backDrawable.getIntrinsicHeight()));
                break;
        }
    }

    @Override
    public void draw(Canvas canvas, Paint p, long systemTimeMs) {
        // t runs from 0 to 9999 ms and is fed to the interpolator as milliseconds.
        int t = (int) (System.currentTimeMillis() % 10000);
        // front
        cloudInterpolator.setTiming(200, 2200);
        int offs = (int) (offset * cloudInterpolator.getInterpolation(t));
        frontDrawable.setBounds(frontBounds.left - offs, frontBounds.top, frontBounds.right - offs, frontBounds.bottom);
        frontDrawable.draw(canvas);

        //  back
        cloudInterpolator.setTiming(400, 1300);
        offs = (int) (offset * cloudInterpolator.getInterpolation(t));
        backDrawable.setBounds(backBounds.left + offs, backBounds.top, backBounds.right + offs, backBounds.bottom);
        backDrawable.draw(canvas);
    }

    /**
     * Maps a time in milliseconds within a 10 s cycle: eases in over 3 s after the delay,
     * holds, then eases out over 3 s.
     */
    private static class CloudDelayInterpolator implements Interpolator {

        /**
         * Both clouds share these fields, so setTiming() must precede each getInterpolation()
         * call.
         */
        float startDelay = 0, holdDuration = 0;

        void setTiming(int delay, int hold) {
            holdDuration = hold;
            startDelay = delay;
        }

        /**
         * Cubic ease from 0 to 1 with control points (0.5,0) and (0.5,1), symmetric about its
         * midpoint, so an input of 0.5 gives 0.5.
         */
        Interpolator curve = android.support.v4.view.animation.PathInterpolatorCompat.create(0.5f, 0.0f, 0.5f, 1.0f);

        @Override
        public float getInterpolation(float input) {
            if (input < startDelay / 10000f) {
                return 0;
            }
            if (input < 3000 + startDelay) {
                // Takes milliseconds, not a 0-to-1 fraction. With delay 200 and t=1700, the curve
                // gets 1500/3000 = 0.5 and returns 0.5.
                return curve.getInterpolation((input - startDelay) / 3000f);
            }
            if (input < 3000 + startDelay + holdDuration) {
                return 1;
            }
            if (input < 6000 + startDelay + holdDuration) {
                // Easing out feeds the remaining time into the same curve. With delay 200 and hold
                // 2200, input 6900 gives (8400-6900)/3000 = 0.5.
                return curve.getInterpolation((holdDuration + startDelay + 6000 - input) / 3000f);
            }
            return 0;
        }
    }
}

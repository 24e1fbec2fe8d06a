/*
 * Slides a drawable horizontally and blends its alpha from startAlpha toward endAlpha on a
 * 10-second wall-clock cycle, with one timing curve driving both. layout() copies the sprite
 * rectangle into its own bounds field. Until setParams() is called, travel and both alphas are
 * zero, so the drawable is set to alpha 0.
 */
package com.torlarex.libs.weatherAnim.effects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;

import com.torlarex.libs.weatherAnim.AnimatedSprite;

public class FadingDrawable extends AnimatedSprite {

    private final Drawable drawable;
    /**
     * Hides the inherited bounds field inside this class.
     */
    private final Rect bounds;
    private final FadeDelayInterpolator interpolator = new FadeDelayInterpolator();
    private int startAlpha, endAlpha;
    private boolean reverse;
    /**
     * Pixel shift at full interpolation. A positive value moves the drawable left; reverse flips
     * the direction.
     */
    private float travel;

    public FadingDrawable(Drawable drawable) {
        this.drawable = drawable;
        this.bounds = new Rect();
    }

    public void setParams(float travel, int startAlpha, int endAlpha, boolean reverse) {
        this.travel = travel;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.reverse = reverse;
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);
        bounds.set(l, t, r, b);
    }

    @Override
    public void draw(Canvas canvas, Paint p, long systemTimeMs) {
        int t = (int) (System.currentTimeMillis() % 10000);
        // Re-set every frame: eases in from 200 to 3200 ms, holds until 5400, eases back by 8400,
        // then rests at 0.
        interpolator.setTiming(200, 2200);
        int offs = (int) (travel * interpolator.getInterpolation(t));
        if (reverse)
            offs = -offs;
        drawable.setBounds(bounds.left - offs, bounds.top, bounds.right - offs, bounds.bottom);
        // Linear blend. With startAlpha 50, endAlpha 250 and interpolation 0.5, alpha is 150;
        // during the rest phase it is startAlpha.
        drawable.setAlpha((int) (startAlpha + (endAlpha - startAlpha) * interpolator.getInterpolation(t)));
        drawable.draw(canvas);
    }

    /**
     * Maps a time in milliseconds within a 10 s cycle: eases in over 3 s after the delay,
     * holds, then eases out over 3 s.
     */
    private static class FadeDelayInterpolator implements Interpolator {

        Interpolator curve = android.support.v4.view.animation.PathInterpolatorCompat.create(0.5f, 0.0f, 0.5f, 1.0f);
        /**
         * Mutable timing consulted on every getInterpolation() call; it is set once per frame in
         * draw().
         */
        float startDelay = 0, holdDuration = 0;

        void setTiming(int delay, int hold) {
            holdDuration = hold;
            startDelay = delay;
        }

        @Override
        public float getInterpolation(float input) {
            if (input < startDelay / 10000f) {
                return 0;
            }
            if (input < 3000 + startDelay) {
                // Input is milliseconds in the 10 s cycle. The curve gets the fraction of the 3000
                // ms ease that has elapsed since startDelay.
                return curve.getInterpolation((input - startDelay) / 3000f);
            }
            if (input < 3000 + startDelay + holdDuration) {
                return 1;
            }
            if (input < 6000 + startDelay + holdDuration) {
                // Mirrors the ease-in using the time left before the ease-out ends.
                return curve.getInterpolation((holdDuration + startDelay + 6000 - input) / 3000f);
            }
            return 0;
        }
    }
}

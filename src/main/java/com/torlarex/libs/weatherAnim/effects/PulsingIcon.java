package com.torlarex.libs.weatherAnim.effects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;

import com.torlarex.libs.weatherAnim.AnimatedSprite;

public class PulsingIcon extends AnimatedSprite {

    private final Drawable primaryDrawable;
    private Drawable secondaryDrawable;

    /**
     * Rises to 1 by 0.375, holds until 0.75, then falls. draw() passes values below 1, so each
     * cycle ends at about 0.33 and jumps back to 0 when it wraps.
     */
    final Interpolator pulseCurve = new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            if (input < 0.375f) return input / 0.375f;
            else if (input < 0.75f) return 1f;
            else if (input < 1.125f) return (1.125f - input) / 0.375f;
            else return 0f;
        }
    };

    public PulsingIcon(Drawable primary) {
        primaryDrawable = primary;
    }

    public PulsingIcon(Drawable primary, Drawable secondary) {
        primaryDrawable = primary;
        secondaryDrawable = secondary;
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);
        // Drawn primary width is m times the intrinsic width, which equals 0.61w/0.5 = 1.22w, so
        // offsetOuter is 0.61w.
        float m = 0.61f * bounds.width() / (0.5f * primaryDrawable.getIntrinsicWidth());
        int offsetOuter = (int) ((m * primaryDrawable.getIntrinsicWidth()) / 2);
        if (secondaryDrawable != null) {
            int offsetX = (int) (offsetOuter * 0.26f);
            int offsetY = (int) (offsetOuter * 0.26f);
            // Drawable.setBounds(Rect) copies the values, so tempRect can be reused for the
            // secondary drawable.
            Rect tempRect = new Rect(r - offsetX - offsetOuter, t + offsetY - offsetOuter, r - offsetX + offsetOuter, t + offsetY + offsetOuter);
            primaryDrawable.setBounds(tempRect);
            int offsetInner = (int) ((m * secondaryDrawable.getIntrinsicWidth()) / 2);
            tempRect.set(r - offsetX - offsetInner, t + offsetY - offsetInner, r - offsetX + offsetInner, t + offsetY + offsetInner);
            secondaryDrawable.setBounds(tempRect);
        } else {
            primaryDrawable.setBounds(r - offsetOuter, t - offsetOuter, r + offsetOuter, t + offsetOuter);
        }
    }

    @Override
    public void draw(Canvas canvas, Paint p, long systemTimeMs) {
        int obfDur = 4000;
        int arg = (int) (System.currentTimeMillis() % obfDur);
        float pulseAlpha = pulseCurve.getInterpolation(arg * 1f / obfDur);
        // Alpha spans 63 to 255; at the end of a cycle, a pulse of 0.33 gives 127.
        int a = (int) (pulseAlpha * 192) + 64 - 1;
        if (a <= 0) return;

        // With a secondary drawable, only it receives the pulsed alpha; the primary is drawn with
        // whatever alpha it already has.
        if (secondaryDrawable != null) {
            secondaryDrawable.setAlpha(a);
            secondaryDrawable.draw(canvas);
        } else {
            primaryDrawable.setAlpha(a);
        }
        primaryDrawable.draw(canvas);
    }
}

/*
 * Tints the sprite bounds with a flat color whose alpha follows a 20-second cycle counted from the
 * start time. Within the first 3.7 s there are three short flashes, and the rest of the cycle
 * stays clear. Variant 1 peaks at alpha 102; any other variant peaks at 40.
 */
package com.torlarex.libs.weatherAnim.effects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.Interpolator;

import com.torlarex.libs.weatherAnim.AnimatedSprite;

public class TintPulse extends AnimatedSprite {

    private final int variant;
    private int color;
    private Interpolator curve = new Interpolator() {

        // Breakpoints as fractions of the 20 s cycle. The first flash rises and falls over 120 and
        // 720 ms, the second over 840 and 1440 ms, and the third over 3000 to 3720 ms.
        final float[] a = new float[]{0f, 0.006f, 0.036f, 0.042f, 0.072f, 0.150f, 0.156f, 0.186f, 1f};

        @Override
        public float getInterpolation(float input) {
            if (input < a[1]) return (input - a[0]) / (a[1] - a[0]);
            else if (input < a[2]) return (a[2] - input) / (a[2] - a[1]);
            else if (input < a[3]) return (input - a[2]) / (a[3] - a[2]);
            else if (input < a[4]) return (a[4] - input) / (a[4] - a[3]);
            else if (input < a[5]) return 0;
            else if (input < a[6]) return (input - a[5]) / (a[6] - a[5]);
            else if (input < a[7]) return (a[7] - input) / (a[7] - a[6]);
            else return 0;
        }
    };

    public TintPulse(int v, int initialColor) {
        variant = v;
        color = initialColor;
    }

    @Override
    public void draw(Canvas canvas, Paint p, long systemTimeMs) {
        float intensity = variant == 1 ? 1f : 0.4f;
        // 102 × 0.4 = 40.8, truncated to 40.
        int dstAlpha = (int) (102f * intensity);
        int usedAlpha = (int) ((systemTimeMs - getStartTime()) % 20000);
        dstAlpha = (int) (dstAlpha * curve.getInterpolation((float) usedAlpha / 20000f));

        canvas.save();
        canvas.clipRect(bounds);
        // The computed alpha replaces the alpha byte of color; only its RGB is kept.
        canvas.drawColor(dstAlpha << 24 | color & 0x00ffffff);
        canvas.restore();
    }
}

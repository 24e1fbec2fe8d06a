/*
 * Fills a circle the width of its bounds in one color whose alpha rises and then falls over 4 s
 * from the start time. It then stops itself. Only the alpha changes; the radius is fixed.
 */
package com.torlarex.libs.weatherAnim.effects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.torlarex.libs.weatherAnim.AnimatedSprite;

public class ExpandingCircle extends AnimatedSprite {

    private int color;
    Interpolator growInterpolator = new DecelerateInterpolator(2f);
    Interpolator fadeInterpolator = new AccelerateInterpolator(2f);

    public ExpandingCircle(int color) {
        this.color = color;
    }

    @Override
    public void draw(Canvas canvas, Paint p, long systemTimeMs) {
        int lifetimeMs = (int) (systemTimeMs - getStartTime());
        int lifetime = 4000;
        int iNormalized;
        // Past 4000 ms it calls stop() and draws nothing this frame.
        if (lifetimeMs > lifetime) {
            stop();
            return;
        }
        int alpha;
        if (lifetimeMs < lifetime / 2) {
            // Doubling the elapsed time maps 0–2000 ms onto a 0–1 fraction. The decelerate curve
            // 1-(1-x)^4 makes the alpha rise quickly: at 1000 ms it gives 0.9375, so alpha is 239.
            iNormalized = 2 * lifetimeMs;
            float f = growInterpolator.getInterpolation(iNormalized * 1f / lifetime);
            alpha = (int) (f * 255f);
        } else {
            // Maps 2000–4000 ms onto 0–1. The accelerate curve x^4 keeps the alpha high, then
            // drops it: at 3000 ms it gives 0.0625, so alpha is 239.
            iNormalized = 2 * lifetimeMs - lifetime;
            float f = fadeInterpolator.getInterpolation(iNormalized * 1f / lifetime);
            alpha = (int) (255f - (f * 255f));
        }
        // setColor() also sets alpha from the color, so setAlpha() must follow it.
        p.setColor(color);
        p.setAlpha(alpha);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2f, p);
    }
}

/*
 * Draws one ring drawable twice around a point near the top-right corner. The first copy is larger
 * and faint, with its alpha pulsing on a 4-second cycle. The second copy is fully opaque and turns
 * counter-clockwise once every 3 seconds. Both timings use the time elapsed since getStartTime().
 * layout() creates ringBounds and outerBounds, so it must run before draw().
 */
package com.torlarex.libs.weatherAnim.effects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;

import com.torlarex.libs.weatherAnim.AnimatedSprite;

public class RotatingRing extends AnimatedSprite {

    private Drawable drawable;
    private Rect ringBounds, outerBounds;
    private int centerX, centerY;

    final Interpolator pulse = new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            if (input < 0.375f) return input / 0.375f;
            else if (input < 0.75f) return 1f;
            else if (input < 1.125f) return (1.125f - input) / 0.375f;
            else return 0f;
        }
    };

    public RotatingRing(Drawable ring) {
        drawable = ring;
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);
        // The ring spans 75% of the sprite width and the outer copy is 1.4 times larger. With
        // width 200: radiusInner is 75, radius is 105 and the centre is at (r-67, t+67).
        float m = 0.75f * bounds.width() / drawable.getIntrinsicWidth();
        int radiusInner = (int) ((drawable.getIntrinsicWidth() * m) / 2);
        int radius = (int) (radiusInner * 1.4f);
        int centerOffset = (int) (0.9f * radiusInner);
        centerX = r - centerOffset;
        centerY = t + centerOffset;
        ringBounds = new Rect(centerX - radiusInner, centerY - radiusInner, centerX + radiusInner, centerY + radiusInner);
        outerBounds = new Rect(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    @Override
    public void draw(Canvas canvas, Paint p, long systemTimeMs) {
        long mappedTime = systemTimeMs - getStartTime();
        int obfDur = 4000;
        int arg = (int) (mappedTime % obfDur);
        float pulseAlpha = pulse.getInterpolation(arg * 1f / obfDur);
        // Alpha spans 24 to 88. At the end of a cycle the pulse is about 0.33, which gives 45.
        int a = (int) (pulseAlpha * 64) + 24;
        drawable.setBounds(outerBounds);
        drawable.setAlpha(a);
        drawable.draw(canvas);

        // save() and restore() confine the rotation to the second copy.
        canvas.save();
        int rotSpeed = 3000;
        drawable.setBounds(ringBounds);
        // The same drawable was just faded, so its alpha must be reset to 255.
        drawable.setAlpha(255);
        // A negative angle turns it counter-clockwise; at 750 ms the angle is -90 degrees.
        canvas.rotate(-(mappedTime % (float) rotSpeed / rotSpeed * 360f), centerX, centerY);
        drawable.draw(canvas);
        canvas.restore();
    }
}

package com.torlarex.libs.weatherAnim.impl.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import com.torlarex.libs.weatherAnim.AnimatedSprite;

/**
 * A sun: the glow drawable, tinted with the colour, turns once a minute and breathes in size on a
 * 4 s cycle behind the body drawable; both fill the bounds. Not animated, the glow stands still.
 */
public class SunSprite extends AnimatedSprite {

    private static final int TURN_MS = 60000;
    private static final int BREATH_MS = 4000;

    private final Drawable body;
    private final Drawable glow;
    private int color = 0xFFFFFFFF;
    private boolean animated = true;

    public SunSprite(Drawable body, Drawable glow) {
        this.body = body;
        this.glow = glow;
    }

    /**
     * Multiplied into the glow, alpha included.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    @Override
    public void draw(Canvas canvas, Paint p, long systemTimeMs) {
        long age = systemTimeMs - getStartTime();
        canvas.save();
        if (animated) {
            float scale = 1f + 0.06f * (float) Math.sin(2 * Math.PI * (age % BREATH_MS) / BREATH_MS);
            canvas.rotate(360f * (age % TURN_MS) / TURN_MS, bounds.exactCenterX(), bounds.exactCenterY());
            canvas.scale(scale, scale, bounds.exactCenterX(), bounds.exactCenterY());
        }
        glow.setBounds(bounds);
        glow.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        glow.draw(canvas);
        glow.setColorFilter(null);
        canvas.restore();
        body.setBounds(bounds);
        body.draw(canvas);
    }
}

package com.torlarex.libs.weatherAnim.impl.sprite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.torlarex.libs.weatherAnim.AnimatedSprite;

/**
 * A round drop as wide as its bounds that falls from just above the top of the bounds to their
 * bottom over its lifetime, swaying a little sideways. It fades in over the first 500 ms and out
 * over the last quarter, then stops itself.
 */
public class Raindrop extends AnimatedSprite {

    private static final int FADE_IN_MS = 500;

    private final int lifetime;
    private int color = 0xFFFFFFFF;

    /**
     * @param lifetime milliseconds from the top to the bottom of the bounds
     */
    public Raindrop(int lifetime) {
        this.lifetime = lifetime;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void draw(Canvas canvas, Paint p, long systemTimeMs) {
        long age = systemTimeMs - getStartTime();
        if (age > lifetime) {
            stop();
            return;
        }
        float progress = age / (float) lifetime;
        float radius = bounds.width() / 2f;
        float cy = bounds.top - radius + (bounds.height() + radius) * progress;
        float cx = bounds.exactCenterX() + radius * (float) Math.sin(progress * 4 * Math.PI);
        float fade = Math.min(1f, age / (float) FADE_IN_MS);
        float fadeOutFrom = lifetime * 0.75f;
        if (age > fadeOutFrom) {
            fade = Math.min(fade, (lifetime - age) / (lifetime - fadeOutFrom));
        }
        p.setStyle(Paint.Style.FILL);
        p.setColor(color);
        p.setAlpha((int) (Color.alpha(color) * fade));
        canvas.drawCircle(cx, cy, radius, p);
    }
}

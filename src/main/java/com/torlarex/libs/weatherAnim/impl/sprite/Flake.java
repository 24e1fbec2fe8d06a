package com.torlarex.libs.weatherAnim.impl.sprite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.torlarex.libs.weatherAnim.AnimatedSprite;

import java.util.Random;

/**
 * A falling streak: in one second its head goes from one streak length above the top of the
 * bounds to the bottom, at the given angle (90 falls straight down; below 90 it also drifts left,
 * so streaks may start to the right of the visible area). It fades in over the first tenth, then
 * stops itself once it is through.
 */
public class Flake extends AnimatedSprite {

    private static final int LIFETIME_MS = 1000;
    private static final Random RANDOM = new Random();

    private int color = 0xFFFFFFFF;
    private double radians = Math.PI / 2;
    private int length = 1;

    public void setColor(int color) {
        this.color = color;
    }

    public void setAngle(double angleDegrees) {
        radians = Math.toRadians(angleDegrees);
    }

    /**
     * The streak's length is drawn once from min (inclusive) to max (exclusive).
     */
    public void setLengthRange(int min, int max) {
        length = max > min ? min + RANDOM.nextInt(max - min) : min;
    }

    @Override
    public void draw(Canvas canvas, Paint p, long systemTimeMs) {
        long age = systemTimeMs - getStartTime();
        if (age > LIFETIME_MS) {
            stop();
            return;
        }
        float progress = age / (float) LIFETIME_MS;
        float headY = bounds.top - length + (bounds.height() + length) * progress;
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        // Moving down by dy moves left by dy * cos / sin; the tail lies length back along the way.
        float headX = bounds.left - (headY - bounds.top + length) * cos / sin;
        float tailX = headX + length * cos;
        float tailY = headY - length * sin;
        int alpha = (int) (Color.alpha(color) * Math.min(1f, progress * 10f));
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeCap(Paint.Cap.ROUND);
        // The bounds are a 1-pixel column; longer streaks are drawn thicker.
        p.setStrokeWidth(Math.max(bounds.width(), length / 60f));
        p.setColor(color);
        p.setAlpha(alpha);
        canvas.drawLine(tailX, tailY, headX, headY, p);
    }
}

package com.torlarex.libs.weatherAnim.impl.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import com.torlarex.libs.weatherAnim.AnimatedSprite;

/**
 * A tinted cloud that sways left and right by up to the amplitude. The index picks which of the
 * four cloud drawables it shows and sets its own period and phase, so the clouds of a scene do not
 * move in step.
 */
public class CloudSprite extends AnimatedSprite {

    private static final int BASE_PERIOD_MS = 12000;

    private final Drawable[] clouds;
    private int index;
    private float amplitude;
    private int color = 0xFFFFFFFF;

    public CloudSprite(Drawable cloud1, Drawable cloud2, Drawable cloud3, Drawable cloud4) {
        clouds = new Drawable[]{cloud1, cloud2, cloud3, cloud4};
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Largest horizontal shift from the laid-out place, in pixels.
     */
    public void setAmplitude(float amplitude) {
        this.amplitude = amplitude;
    }

    /**
     * Multiplied into the cloud image, alpha included.
     */
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void draw(Canvas canvas, Paint p, long systemTimeMs) {
        Drawable cloud = clouds[index % clouds.length];
        // Cloud 0 takes 12 s for one sway, each next one 3 s longer, starting a quarter turn later.
        int period = BASE_PERIOD_MS + 3000 * index;
        double phase = 2 * Math.PI * ((systemTimeMs - getStartTime()) % period) / period + index * Math.PI / 2;
        int dx = (int) (amplitude * Math.sin(phase));
        cloud.setBounds(bounds.left + dx, bounds.top, bounds.right + dx, bounds.bottom);
        cloud.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        cloud.draw(canvas);
        cloud.setColorFilter(null);
    }
}

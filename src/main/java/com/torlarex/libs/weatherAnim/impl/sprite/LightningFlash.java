package com.torlarex.libs.weatherAnim.impl.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.torlarex.libs.weatherAnim.AnimatedSprite;

/**
 * A small white point of light filling its square bounds that brightens and dims once over 2 s,
 * then stops itself: the twinkle of a star in a night sky.
 */
public class LightningFlash extends AnimatedSprite {

    private static final int LIFETIME_MS = 2000;

    @Override
    public void draw(Canvas canvas, Paint p, long systemTimeMs) {
        long age = systemTimeMs - getStartTime();
        if (age > LIFETIME_MS) {
            stop();
            return;
        }
        float light = (float) Math.sin(Math.PI * age / LIFETIME_MS);
        p.setStyle(Paint.Style.FILL);
        p.setColor(0xFFFFFFFF);
        p.setAlpha((int) (255 * light));
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), bounds.width() / 2f, p);
    }
}

package com.torlarex.libs.weatherAnim;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * One thing a WeatherScene draws: placed once by layout, then drawn on every frame with the
 * scene's clock (SystemClock.uptimeMillis) and a freshly reset, anti-aliased paint.
 */
public abstract class Sprite {

    protected final Rect bounds = new Rect();

    public void layout(int l, int t, int r, int b) {
        bounds.set(l, t, r, b);
    }

    public abstract void draw(Canvas canvas, Paint p, long systemTimeMs);
}

package com.torlarex.libs.weatherAnim.impl.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.torlarex.libs.weatherAnim.Sprite;

/**
 * A still drawable stretched over the sprite's bounds.
 */
public class ImageSprite extends Sprite {

    private final Drawable drawable;

    public ImageSprite(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas, Paint p, long systemTimeMs) {
        drawable.setBounds(bounds);
        drawable.draw(canvas);
    }
}

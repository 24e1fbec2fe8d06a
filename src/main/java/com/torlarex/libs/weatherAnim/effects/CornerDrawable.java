/*
 * Pins a drawable to the top-right of the sprite, scale × width wide, inset marginRatio × width
 * from the right and a tenth of the width from the top. layout() sets the drawable's bounds and
 * draw() only paints it, so layout() must run first.
 */
package com.torlarex.libs.weatherAnim.effects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.torlarex.libs.weatherAnim.AnimatedSprite;

public class CornerDrawable extends AnimatedSprite {

    private final Drawable drawable;
    private final float marginRatio, scale;

    public CornerDrawable(Drawable pDrawable, float mr, float scale) {
        drawable = pDrawable;
        marginRatio = mr;
        this.scale = scale;
    }

    @Override
    public void layout(int left, int top, int right, int bottom) {
        super.layout(left, top, right, bottom);
        // With width 400, scale 0.25 and intrinsic width 80, m is 1.25 and the drawn width is 100.
        float m = bounds.width() * scale / drawable.getIntrinsicWidth();
        float offs = bounds.width() * marginRatio;
        float offsY = bounds.width() * 0.1f;
        drawable.setBounds((int) (right - drawable.getIntrinsicWidth() * m - offs), (int) (top + offsY),
                (int) (right - offs), (int) (top + drawable.getIntrinsicHeight() * m + offsY));
    }

    @Override
    public void draw(Canvas canvas, Paint p, long systemTimeMs) {
        drawable.draw(canvas);
    }
}

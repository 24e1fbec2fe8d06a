/*
 * Builds a storm scene from an icon sprite plus a drifting cloud pair in mode 2 with offset 45.
 * The alternate flag picks the layout. False gives a pulsing icon and clouds that fill the bounds,
 * and true gives a corner-placed drawable and clouds on an enlarged rectangle.
 */
package com.torlarex.libs.weatherAnim.impl.layers;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.torlarex.libs.weatherAnim.Sprite;
import com.torlarex.libs.weatherAnim.WeatherScene;
import com.torlarex.libs.weatherAnim.effects.CornerDrawable;
import com.torlarex.libs.weatherAnim.effects.DriftingClouds;
import com.torlarex.libs.weatherAnim.effects.PulsingIcon;

import java.util.List;

/**
 * 暴雨
 */
public class StormLayer extends WeatherScene {

    private final Drawable firstDrawable, secondDrawable;
    private Drawable thirdDrawable;
    private boolean alternate;

    public StormLayer(Drawable first, Drawable second, Drawable third, boolean alternate) {
        firstDrawable = first;
        secondDrawable = second;
        thirdDrawable = third;
        this.alternate = alternate;
    }

    @Override
    protected void addSprites(List<Sprite> sprites, Rect bounds) {
        if (!alternate) {
            PulsingIcon sprite = new PulsingIcon(thirdDrawable);
            sprite.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
            sprites.add(sprite);

            DriftingClouds s = new DriftingClouds(firstDrawable, secondDrawable);
            s.setMode(2);
            s.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
            s.setOffset(45);
            sprites.add(s);
        } else {
            CornerDrawable sprite = new CornerDrawable(thirdDrawable, 0.25f, 0.4f);
            sprite.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
            sprites.add(sprite);

            // Insets the clouds by 5% of the width on each side and stretches them by 30% of the
            // height above and below. Example: 1000 by 800 bounds give dx 50 and dy 240, so the
            // clouds span 900 by 1280.
            int dx = (int) (bounds.width() * 0.05f);
            int dy = (int) (bounds.height() * 0.3f);
            DriftingClouds s = new DriftingClouds(firstDrawable, secondDrawable);
            s.setMode(2);
            s.layout(bounds.left + dx, bounds.top - dy, bounds.right - dx, bounds.bottom + dy);
            s.setOffset(45);
            sprites.add(s);
        }
    }
}

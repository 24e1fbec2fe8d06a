/*
 * Supplies a single rotating ring sprite built from the given drawable and laid out over the whole
 * scene bounds. It does not override addEmitters.
 */
package com.torlarex.libs.weatherAnim.impl.layers;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.torlarex.libs.weatherAnim.Sprite;
import com.torlarex.libs.weatherAnim.WeatherScene;
import com.torlarex.libs.weatherAnim.effects.RotatingRing;

import java.util.List;

public class SingleSpriteLayer extends WeatherScene {

    private Drawable drawable;

    public SingleSpriteLayer(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    protected void addSprites(List<Sprite> sprites, Rect bounds) {

        // Each addSprites call builds a new sprite, and every such sprite shares the one drawable.
        RotatingRing sprite = new RotatingRing(drawable);
        sprite.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        sprites.add(sprite);
    }
}

/*
 * Supplies one pair of drifting clouds covering the whole scene bounds, built from a left and a
 * right drawable with mode 1 and offset 45.
 */
package com.torlarex.libs.weatherAnim.impl.layers;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.torlarex.libs.weatherAnim.Sprite;
import com.torlarex.libs.weatherAnim.WeatherScene;
import com.torlarex.libs.weatherAnim.effects.DriftingClouds;

import java.util.List;

/**
 * 双云朵层
 */
public class CloudPairLayer extends WeatherScene {

    private Drawable leftDrawable, rightDrawable;

    public CloudPairLayer(Drawable left, Drawable right) {
        leftDrawable = left;
        rightDrawable = right;
    }

    @Override
    protected void addSprites(List<Sprite> sprites, Rect bounds) {
        // Each addSprites call builds a new sprite, and every such sprite reuses the same two
        // constructor drawables.
        DriftingClouds sprite = new DriftingClouds(leftDrawable, rightDrawable);
        sprite.setMode(1);
        sprite.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        sprite.setOffset(45);
        sprites.add(sprite);
    }
}

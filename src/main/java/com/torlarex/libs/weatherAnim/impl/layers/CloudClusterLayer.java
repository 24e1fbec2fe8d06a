/*
 * Builds a fixed cluster of six fading cloud sprites from three drawables, each scaled and placed
 * relative to the scene bounds when addSprites runs. One scale factor, taken from the left
 * drawable's height, grows in two steps, so later sprites come out larger. Each sprite is shifted
 * mostly past the left or right edge.
 */
package com.torlarex.libs.weatherAnim.impl.layers;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.torlarex.libs.weatherAnim.Sprite;
import com.torlarex.libs.weatherAnim.WeatherScene;
import com.torlarex.libs.weatherAnim.effects.FadingDrawable;

import java.util.List;

public class CloudClusterLayer extends WeatherScene {

    private Drawable leftDrawable, middleDrawable, rightDrawable;

    public CloudClusterLayer(Drawable left, Drawable middle, Drawable right) {
        leftDrawable = left;
        middleDrawable = middle;
        rightDrawable = right;
    }

    @Override
    protected void addSprites(List<Sprite> sprites, Rect bounds) {

        // Scales the left drawable so its height becomes 7% of the bounds height, so it needs a
        // positive intrinsic height. Example: bounds height 1000 and intrinsic height 200 give
        // 0.35, so a 300-wide drawable is drawn 105 wide.
        float factor = 0.07f * bounds.height() / leftDrawable.getIntrinsicHeight();
        // Starts 90% of the scaled width left of bounds.left, so only a sliver overlaps the scene.
        // The y values here are fractions of the height measured from 0, not offset by bounds.top.
        int x = bounds.left - (int) (leftDrawable.getIntrinsicWidth() * factor * 0.9);
        int y = (int) (bounds.height() * 0.05f);
        FadingDrawable sprite = new FadingDrawable(leftDrawable);
        sprite.layout(x, y, x + (int) (leftDrawable.getIntrinsicWidth() * factor),
                (int) (y + leftDrawable.getIntrinsicHeight() * factor));
        sprite.setParams(bounds.width() * 0.8f, 20, 120, true);
        sprites.add(sprite);

        // Middle and right sprites use 1.75 times the base scale, which is 0.6125 in the example
        // above. The three middle sprites start 10%, 5% and 5% of their scaled width inside the
        // right edge.
        factor *= 1.75f;
        x = bounds.right - (int) (middleDrawable.getIntrinsicWidth() * factor * 0.1);
        y = (int) (bounds.height() * 0.16f);
        sprite = new FadingDrawable(middleDrawable);
        sprite.layout(x, y, x + (int) (middleDrawable.getIntrinsicWidth() * factor),
                (int) (y + middleDrawable.getIntrinsicHeight() * factor));
        sprite.setParams(bounds.width() * 0.48f, 20, 170, false);
        sprites.add(sprite);

        x = bounds.right - (int) (middleDrawable.getIntrinsicWidth() * factor * 0.05);
        y = (int) (bounds.height() * 0.26f);
        sprite = new FadingDrawable(middleDrawable);
        sprite.layout(x, y, x + (int) (middleDrawable.getIntrinsicWidth() * factor),
                (int) (y + middleDrawable.getIntrinsicHeight() * factor));
        sprite.setParams(bounds.width() * 0.8f, 20, 80, false);
        sprites.add(sprite);

        // Half of the scaled right drawable sits inside the right edge.
        x = bounds.right - (int) (rightDrawable.getIntrinsicWidth() * factor * 0.5);
        y = (int) (bounds.height() * 0.29f);
        sprite = new FadingDrawable(rightDrawable);
        sprite.layout(x, y, x + (int) (rightDrawable.getIntrinsicWidth() * factor),
                (int) (y + rightDrawable.getIntrinsicHeight() * factor));
        sprite.setParams(bounds.width() * 0.3f, 20, 170, false);
        sprites.add(sprite);

        x = bounds.right - (int) (middleDrawable.getIntrinsicWidth() * factor * 0.05);
        y = (int) (bounds.height() * 0.46f);
        sprite = new FadingDrawable(middleDrawable);
        sprite.layout(x, y, x + (int) (middleDrawable.getIntrinsicWidth() * factor),
                (int) (y + middleDrawable.getIntrinsicHeight() * factor));
        sprite.setParams(bounds.width() * 0.58f, 20, 170, false);
        sprites.add(sprite);

        // The last left sprite grows by a further 1.2, to 0.735 in the example, and starts 80% of
        // its width beyond the left edge.
        factor *= 1.2f;
        x = bounds.left - (int) (leftDrawable.getIntrinsicWidth() * factor * 0.8);
        y = (int) (bounds.height() * 0.35f);
        sprite = new FadingDrawable(leftDrawable);
        sprite.layout(x, y, x + (int) (leftDrawable.getIntrinsicWidth() * factor),
                (int) (y + leftDrawable.getIntrinsicHeight() * factor));
        sprite.setParams(bounds.width() * 0.6f, 20, 80, true);
        sprites.add(sprite);
    }
}

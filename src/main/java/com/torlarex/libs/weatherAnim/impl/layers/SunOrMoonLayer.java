/*
 * Shows either a pulsing icon made from two drawables or a corner-placed overlay, depending on
 * which constructor was used. Only the overlay form adds an emitter. It spawns square expanding
 * circles of random size and position and passes variant to each one.
 */
package com.torlarex.libs.weatherAnim.impl.layers;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.torlarex.libs.weatherAnim.AnimatedSprite;
import com.torlarex.libs.weatherAnim.Emitter;
import com.torlarex.libs.weatherAnim.Sprite;
import com.torlarex.libs.weatherAnim.WeatherScene;
import com.torlarex.libs.weatherAnim.effects.CornerDrawable;
import com.torlarex.libs.weatherAnim.effects.ExpandingCircle;
import com.torlarex.libs.weatherAnim.effects.PulsingIcon;

import java.util.List;
import java.util.Random;

/**
 * 日/月
 */
public class SunOrMoonLayer extends WeatherScene {

    private Drawable overlayDrawable, firstDrawable, secondDrawable;
    private int variant;

    /**
     * Leaves the overlay null, which selects the pulsing icon and adds no emitter.
     */
    public SunOrMoonLayer(Drawable first, Drawable second) {
        firstDrawable = first;
        secondDrawable = second;
    }

    /**
     * Sets the overlay, which selects the corner sprite and the circle emitter. The first and
     * second drawables stay null.
     */
    public SunOrMoonLayer(Drawable overlay, int type) {
        overlayDrawable = overlay;
        variant = type;
    }

    @Override
    protected void addSprites(List<Sprite> sprites, Rect bounds) {

        if (overlayDrawable == null) {
            PulsingIcon sprite = new PulsingIcon(firstDrawable, secondDrawable);
            sprite.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
            sprites.add(sprite);
        } else {
            CornerDrawable sprite = new CornerDrawable(overlayDrawable, 0.1f, 0.5f);
            sprite.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
            sprites.add(sprite);
        }
    }

    @Override
    protected void addEmitters(List<Emitter> emitters, final Rect bounds) {

        if (overlayDrawable != null) {
            final Random random = new Random();
            // Circle sides run from 1% to 2.5% of the width. Example: width 1000 gives min 10 and
            // max 25, so sizes range from 10 to 24.
            float factor = bounds.width() * 0.01f;
            final int minFactor = (int) factor;
            factor = bounds.width() * 0.025f;
            final int maxFactor = (int) factor;

            emitters.add(new Emitter() {

                @Override
                public int getRate() {
                    return 400;
                }

                @Override
                public Sprite createSprite() {
                    AnimatedSprite sprite = new ExpandingCircle(variant);
                    int range = maxFactor - minFactor;
                    // When the width is too small for min and max to differ, as with width 30,
                    // which gives 0 and 0, the range becomes 1 and every circle gets the minimum
                    // size.
                    if (range <= 0) {
                        range = 1;
                    }
                    int size = minFactor + random.nextInt(range);
                    range = bounds.width() - size;
                    // If a circle does not fit, fallback ranges of 20 horizontally and 10
                    // vertically keep nextInt's bound positive, and such circles may extend past
                    // the bounds.
                    if (range <= 0) {
                        range = 20;
                    }
                    int x = bounds.left + random.nextInt(range);
                    range = bounds.height() - size;
                    if (range <= 0) {
                        range = 10;
                    }
                    int y = bounds.top + random.nextInt(range);
                    sprite.layout(x, y, x + size, y + size);
                    return sprite;
                }
            });
        }
    }
}

/*
 * Adds a drifting cloud pair over the whole bounds plus up to three emitters. Type 5 alone adds
 * vertical streaks, and every type adds two ripple emitters, one wide and one narrow, that share
 * one rate from speedTable. The flipped flag and alpha are read as each sprite is created, so
 * setFlipped affects ripples and streaks created afterwards.
 */
package com.torlarex.libs.weatherAnim.impl.layers;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.torlarex.libs.weatherAnim.Emitter;
import com.torlarex.libs.weatherAnim.Sprite;
import com.torlarex.libs.weatherAnim.WeatherScene;
import com.torlarex.libs.weatherAnim.effects.DriftingClouds;
import com.torlarex.libs.weatherAnim.effects.FadingStreak;
import com.torlarex.libs.weatherAnim.effects.RippleCircle;

import java.util.List;
import java.util.Random;

/**
 * 雨水/波浪
 */
public class RainLayer extends WeatherScene {

    /**
     * Indexed by layerType, so the type must be 0 to 5. Any other value throws
     * ArrayIndexOutOfBoundsException in getRate.
     */
    private final static int speedTable[] = {120, 120, 170, 220, 170, 220};

    private int alpha, tint;
    private int layerType;
    private Drawable firstDrawable, secondDrawable;
    private boolean flipped;

    public RainLayer(int type, Drawable first, Drawable second, int adjustAlpha, int adjustTint) {
        flipped = false;
        layerType = type;
        firstDrawable = first;
        secondDrawable = second;
        alpha = adjustAlpha;
        tint = adjustTint;
    }

    public void setFlipped(boolean flip) {
        flipped = flip;
    }

    @Override
    protected void addSprites(List<Sprite> sprites, Rect bounds) {
        DriftingClouds sprite = new DriftingClouds(firstDrawable, secondDrawable);
        sprite.setMode(3);
        sprite.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        sprite.setOffset(24);
        sprites.add(sprite);
    }

    @Override
    protected void addEmitters(List<Emitter> emitters, final Rect bounds) {

        // One generator is shared by every emitter created here.
        final Random random = new Random();

        if (layerType == 5) {
            float factor = bounds.width() / 360f;
            // Scaled against a 360-wide reference, so width 720 gives 120 and 240.
            final int minFactor = (int) (60f * factor), maxFactor = (int) (120f * factor);

            emitters.add(new Emitter() {

                @Override
                public int getRate() {
                    return 180;
                }

                @Override
                public Sprite createSprite() {
                    // This emitter passes tint, not alpha, to the streak.
                    FadingStreak streak = new FadingStreak(minFactor, maxFactor, 90, tint);
                    // nextInt needs a positive bound, so the bounds must be at least 2 pixels
                    // wide. The x value is not offset by bounds.left.
                    int x = random.nextInt(bounds.width() - 1);
                    streak.layout(x, bounds.top, x + 3, bounds.bottom);
                    streak.setGradient(flipped);
                    return streak;
                }
            });
        }

        // Ripple widths are 1/50 and 2/50 of the bounds width, so width 1000 gives 20 and 40.
        final int spanNarrow = (int) (bounds.width() * 1f / 50), spanWide = (int) (bounds.width() * 2f / 50);

        emitters.add(new Emitter() {

            @Override
            public int getRate() {
                // Twice the table value, so type 2 gives 340.
                return speedTable[layerType] * 2;
            }

            @Override
            public Sprite createSprite() {
                RippleCircle ripple = new RippleCircle(3000, alpha);
                ripple.setGradient(flipped);
                int range = bounds.width() - spanWide;
                // When the bounds are no wider than the ripple, the spawn range falls back to 10
                // so nextInt still gets a positive bound.
                if (range <= 0) {
                    range = 10;
                }
                int x = random.nextInt(range);
                ripple.layout(x, bounds.top, x + spanWide, bounds.bottom);
                return ripple;
            }
        });

        emitters.add(new Emitter() {

            @Override
            public int getRate() {
                return speedTable[layerType] * 2;
            }

            @Override
            public Sprite createSprite() {
                RippleCircle ripple = new RippleCircle(5000, alpha);
                ripple.setGradient(flipped);
                int range = bounds.width() - spanNarrow;
                if (range <= 0) {
                    range = 10;
                }
                int x = random.nextInt(range);
                ripple.layout(x, bounds.top, x + spanNarrow, bounds.bottom);

                return ripple;
            }
        });
    }
}

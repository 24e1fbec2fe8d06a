/*
 * Builds a snow scene from optional lightning, a background, three tinted clouds and one emitter
 * of slanted or vertical flakes. When kind is 4 or 5, addSprites adds two LightningBolt sprites
 * ahead of the background. It then adds the background over the full bounds and three CloudSprite
 * instances scaled by height over 600 and tinted with accentColor. addEmitters adds a single Flake
 * emitter whose rate is SPEEDS[kind] and whose spread and angle depend on whether kind is 6. tint
 * is read each time a flake is created, so setColors affects later flakes, while the cloud color
 * is fixed when the sprites are built.
 */
package com.torlarex.libs.weatherAnim.scene;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.torlarex.libs.weatherAnim.AnimatedSprite;
import com.torlarex.libs.weatherAnim.Emitter;
import com.torlarex.libs.weatherAnim.Sprite;
import com.torlarex.libs.weatherAnim.WeatherScene;
import com.torlarex.libs.weatherAnim.impl.sprite.CloudSprite;
import com.torlarex.libs.weatherAnim.impl.sprite.Flake;
import com.torlarex.libs.weatherAnim.impl.sprite.ImageSprite;
import com.torlarex.libs.weatherAnim.impl.sprite.LightningBolt;

import java.util.List;
import java.util.Random;

public class SnowScene extends WeatherScene {

    /**
     * Emitter rate per kind. kind must be 0 to 6, or getRate throws
     * ArrayIndexOutOfBoundsException.
     */
    static final int[] SPEEDS = {50, 70, 95, 120, 70, 95, 120};
    private Drawable cloud1;
    private Drawable cloud2;
    private Drawable cloud3;
    private Drawable cloud4;
    private int tint = 0xFFFFFFFF;
    private int accentColor = 0xFF888888;
    private int kind;
    private Drawable background;

    public SnowScene(int kind, Drawable cloud1, Drawable cloud2, Drawable cloud3, Drawable cloud4, Drawable background) {
        this.kind = kind;
        this.cloud1 = cloud1;
        this.cloud2 = cloud2;
        this.cloud3 = cloud3;
        this.cloud4 = cloud4;
        this.background = background;
    }

    public void setColors(int tint, int accentColor) {
        this.tint = tint;
        this.accentColor = accentColor;
    }

    @Override
    protected void addSprites(List<Sprite> sprites, Rect bounds) {
        // The bolts come before the background, added in the order index 1 then index 0, and each
        // covers the whole bounds.
        if (kind == 4 || kind == 5) {
            AnimatedSprite l2 = new LightningBolt(1);
            l2.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
            sprites.add(l2);
        }
        if (kind == 4 || kind == 5) {
            AnimatedSprite l1 = new LightningBolt(0);
            l1.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
            sprites.add(l1);
        }

        ImageSprite backgroundSprite = new ImageSprite(background);
        backgroundSprite.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        sprites.add(backgroundSprite);

        final int cloudTint = accentColor;
        // Cloud scaling uses height over 600, while the flakes below scale by width over 360.
        final float multiplier = bounds.height() / 600.f;

        {
            final int width = (int) (174 * multiplier);

            final int xcloud = (int) (bounds.centerX() - width * 0.8f);
            final int ycloud = (int) (80 * multiplier);
            final int cloudHeight = (int) (32 * multiplier);

            final CloudSprite cloud = new CloudSprite(cloud1, cloud2, cloud3, cloud4);
                        cloud.setIndex(0);
                        cloud.layout(xcloud, ycloud, xcloud + width, ycloud + cloudHeight);
            cloud.setAmplitude(15 * multiplier);
                        cloud.setColor(cloudTint);
            sprites.add(cloud);
        }

        {
            final int xcloud = bounds.centerX();
            final int ycloud = (int) (118 * multiplier);
            final int width = (int) (162 * multiplier);
            final int height = (int) (40 * multiplier);

            final CloudSprite cloud = new CloudSprite(cloud1, cloud2, cloud3, cloud4);
                        cloud.setIndex(1);
                        cloud.layout(xcloud, ycloud, xcloud + width, ycloud + height);
            cloud.setAmplitude(20 * multiplier);
                        cloud.setColor(cloudTint);
            sprites.add(cloud);
        }

        {
                        final int width = (int)(306 * multiplier);
            final int xcloud = (int) (bounds.centerX() - width * 0.6f);
            final int ycloud = (int) (150 * multiplier);

            final CloudSprite cloud = new CloudSprite(cloud1, cloud2, cloud3, cloud4);
                        cloud.setIndex(2);
            cloud.setAmplitude(25 * multiplier);
                        cloud.layout(xcloud, ycloud, xcloud + width, ycloud + (int)(54 * multiplier));
                        cloud.setColor(cloudTint);
            sprites.add(cloud);
        }
    }

    @Override
    protected void addEmitters(List<Emitter> emitters, final Rect bounds) {
        // Flake sizes scale from a 360 px reference width. At 720 px the multiplier is 2, the
        // spread is 400, flakeRange is 1120 and flake lengths run from 100 to 240.
        final float multiplier = bounds.width() / 360.f;
        // kind 6 uses a 90 degree angle and no extra range. Other kinds use 65 degrees and widen
        // the start range by spread pixels past the right edge.
        final int spread = kind == 6 ? 0 : (int) (200 * multiplier);
        final double angle = kind == 6 ? 90.0 : 65.0;
        final int flakeRange = bounds.width() + spread;
        final int flakeWidth = (int) (50 * multiplier);
        final int flakeHeight = (int) (120 * multiplier);
        final int flakeTop = bounds.top;

        final Random randomrain2 = new Random();

        emitters.add(new Emitter() {
            @Override
            public int getRate() {
                return SPEEDS[kind];
            }

            @Override
            public Sprite createSprite() {
                final Flake flake = new Flake();
                flake.setColor(tint);
                // x runs from 0 to flakeRange - 1, measured from 0 rather than bounds.left.
                // nextInt requires flakeRange to be positive.
                final int x = randomrain2.nextInt(flakeRange);
                flake.setLengthRange(flakeWidth, flakeHeight);
                flake.setAngle(angle);
                // Each flake is laid out 1 px wide, from flakeTop to the full bottom of the
                // bounds.
                flake.layout(x, flakeTop, x + 1, bounds.bottom);
                return flake;
            }
        });
    }
}

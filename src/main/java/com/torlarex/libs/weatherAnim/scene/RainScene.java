/*
 * Builds a rain scene from a background, three tinted clouds and falling drops whose rate depends
 * on kind. addSprites lays the background over the full bounds, then adds three CloudSprite
 * instances scaled by bounds height over 600 and tinted with accentColor. addEmitters adds two
 * Raindrop emitters of different widths and rates that spread across the width and stop above a
 * strip at the bottom of the background. When kind is 5 it also adds a Flake emitter in
 * flashColor. tint and flashColor are read inside createSprite, so setColors changes drops made
 * afterwards; the cloud color is taken once, in addSprites.
 */
package com.torlarex.libs.weatherAnim.scene;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.torlarex.libs.weatherAnim.Emitter;
import com.torlarex.libs.weatherAnim.Sprite;
import com.torlarex.libs.weatherAnim.WeatherScene;
import com.torlarex.libs.weatherAnim.impl.sprite.CloudSprite;
import com.torlarex.libs.weatherAnim.impl.sprite.Flake;
import com.torlarex.libs.weatherAnim.impl.sprite.ImageSprite;
import com.torlarex.libs.weatherAnim.impl.sprite.Raindrop;

import java.util.List;
import java.util.Random;

public class RainScene extends WeatherScene {

    /**
     * Rate for the first rain emitter, indexed by kind; the second emitter uses double this value.
     * kind must be 0 to 5, or getRate throws ArrayIndexOutOfBoundsException.
     */
    static final int[] DURATIONS = {120, 120, 170, 220, 170, 220};
    private Drawable cloud1;
    private Drawable cloud2;
    private Drawable cloud3;
    private Drawable cloud4;
    private int tint = 0xFFFFFFFF;
    private int accentColor = 0xFFEEEEEE;
    private int flashColor = 0xFFFFFFFF;
    private int kind;
    private Drawable background;

    public RainScene(int kind, Drawable cloud1, Drawable cloud2, Drawable cloud3, Drawable cloud4, Drawable background) {
        this.kind = kind;
        this.cloud1 = cloud1;
        this.cloud2 = cloud2;
        this.cloud3 = cloud3;
        this.cloud4 = cloud4;
        this.background = background;
    }

    public void setColors(int tint, int flashColor, int accentColor) {
        this.tint = tint;
        this.flashColor = flashColor;
        this.accentColor = accentColor;
    }

    @Override
    protected void addSprites(List<Sprite> sprites, Rect bounds) {
        ImageSprite backgroundSprite = new ImageSprite(background);
        backgroundSprite.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        sprites.add(backgroundSprite);

        final int cloudTint = accentColor;
        // At 600 px tall the multiplier is 1, so every layout constant below is used directly as
        // pixels.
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
            final int width = (int) (306 * multiplier);
            final int xcloud = (int) (bounds.centerX() - width * 0.6f);
            final int ycloud = (int) (150 * multiplier);

            final CloudSprite cloud = new CloudSprite(cloud1, cloud2, cloud3, cloud4);
            cloud.setIndex(2);
            cloud.setAmplitude(25 * multiplier);
            cloud.layout(xcloud, ycloud, xcloud + width, ycloud + (int) (54 * multiplier));
            cloud.setColor(cloudTint);
            sprites.add(cloud);
        }
    }

    @Override
    protected void addEmitters(List<Emitter> emitters, final Rect bounds) {
        // strip at the bottom of the background that the drops stop above
        final int rainBottom = (int) (background.getIntrinsicHeight() * 0.14749263f * bounds.width() / background.getIntrinsicWidth());
        // Drop widths scale from a 640 px reference width: bounds 1280 px wide give 18 px here and
        // 10 px for the second width.
        final int rainWidth = (int) (bounds.width() * 9.f / 640);
        final int rainWidth2 = (int) (bounds.width() * 5.f / 640);

        // One Random is shared by every emitter this call creates; the anonymous classes capture
        // it along with bounds.
        final Random random = new Random();

        {
            emitters.add(new Emitter() {
                @Override
                public Sprite createSprite() {
                    final Raindrop rain = new Raindrop(3000);
                    rain.setColor(tint);
                    final int flakeRange = bounds.width() - rainWidth;
                    // nextInt needs a positive bound, so when the bounds are no wider than a drop,
                    // x is picked from 0 to 9 instead.
                    final int range = (flakeRange > 0) ? flakeRange : 10;
                    final int x = random.nextInt(range);
                    // x is measured from 0, not bounds.left. Each drop spans from bounds.top down
                    // to the strip kept clear above the bottom.
                    rain.layout(x, bounds.top, x + rainWidth, bounds.bottom - rainBottom);
                    return rain;
                }

                @Override
                public int getRate() {
                    return DURATIONS[kind];
                }
            });
        }

        {
            emitters.add(new Emitter() {
                @Override
                public Sprite createSprite() {
                    // Same layout as the first emitter, but with the narrower width and 5000 in
                    // place of 3000.
                    final Raindrop rain = new Raindrop(5000);
                    rain.setColor(tint);
                    final int flakeRange2 = bounds.width() - rainWidth2;
                    final int range = (flakeRange2 > 0) ? flakeRange2 : 10;
                    final int x = random.nextInt(range);
                    rain.layout(x, bounds.top, x + rainWidth2, bounds.bottom - rainBottom);
                    return rain;
                }

                @Override
                public int getRate() {
                    // Twice the first emitter's value for the same kind, for example 240 for kind
                    // 0.
                    return DURATIONS[kind] * 2;
                }
            });
        }

        // Only kind 5 adds this third emitter, which draws vertical streaks in flashColor.
        if (kind == 5) {
            // Streak lengths scale by width over 640: bounds 1280 px wide give lengths from 100 to
            // 240.
            final float multiplier = bounds.width() / 640.f;
            final int flakeWidth = (int) (50 * multiplier);
            final int flakeHeight = (int) (120 * multiplier);

            emitters.add(new Emitter() {
                @Override
                public Sprite createSprite() {
                    final Flake flake = new Flake();
                    flake.setColor(flashColor);
                    // nextInt needs a positive bound, so this expects bounds at least 2 px wide.
                    // Each streak is laid out 1 px wide at a 90 degree angle.
                    final int x = random.nextInt(bounds.width() - 1);
                    flake.setAngle(90.0);
                    flake.layout(x, bounds.top, x + 1, bounds.bottom - rainBottom);
                    flake.setLengthRange(flakeWidth, flakeHeight);
                    return flake;
                }

                @Override
                public int getRate() {
                    // A fixed rate that does not depend on kind.
                    return 180;
                }
            });
        }
    }
}

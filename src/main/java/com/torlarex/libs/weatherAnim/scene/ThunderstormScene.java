/*
 * Builds a partly cloudy scene from a background, three tinted clouds and either a still sun or a
 * moon. In moon mode it also adds a random LightningFlash emitter. The constructor used fixes
 * mode: the sun form sets 0 and takes the sun drawables and sunColor, while the moon form sets 1
 * and leaves the sun fields null. addSprites adds the background, cloud 0, then the sun or moon,
 * then clouds 1 and 2, all scaled by bounds height over 720. addEmitters keeps the flashes above a
 * bottom strip equal to the background's height scaled to the bounds width.
 */
package com.torlarex.libs.weatherAnim.scene;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.torlarex.libs.weatherAnim.AnimatedSprite;
import com.torlarex.libs.weatherAnim.Emitter;
import com.torlarex.libs.weatherAnim.Sprite;
import com.torlarex.libs.weatherAnim.WeatherScene;
import com.torlarex.libs.weatherAnim.impl.sprite.CloudSprite;
import com.torlarex.libs.weatherAnim.impl.sprite.ImageSprite;
import com.torlarex.libs.weatherAnim.impl.sprite.LightningFlash;
import com.torlarex.libs.weatherAnim.impl.sprite.MoonSprite;
import com.torlarex.libs.weatherAnim.impl.sprite.SunSprite;

import java.util.List;
import java.util.Random;

public class ThunderstormScene extends WeatherScene {

    private final int mode;
    /**
     * Default tint, replaced by the sun constructor's argument and unused in moon mode.
     */
    private int sunColor = 0xFFFFF2BB;
    private Drawable sunBody = null;
    private Drawable sunGlow = null;
    private final Drawable cloud1;
    private final Drawable cloud2;
    private final Drawable cloud3;
    private final Drawable cloud4;
    private final Drawable background;
    private Drawable moonDrawable = null;
    /**
     * Applied to all three clouds in either mode.
     */
    private int cloudColor;

    public ThunderstormScene(Drawable background, Drawable cloud1, Drawable cloud2, Drawable cloud3, Drawable cloud4, Drawable sun_body, Drawable sun_glow, int cloudColor, int sunColor) {
        mode = 0;
        this.cloud1 = cloud1;
        this.cloud2 = cloud2;
        this.cloud3 = cloud3;
        this.cloud4 = cloud4;
        this.background = background;
        this.sunBody = sun_body;
        this.sunGlow = sun_glow;
        this.cloudColor = cloudColor;
        this.sunColor = sunColor;
    }

    public ThunderstormScene(Drawable background, Drawable cloud1, Drawable cloud2, Drawable cloud3, Drawable cloud4, Drawable moonDrawable, int cloudColor) {
        mode = 1;
        this.cloud1 = cloud1;
        this.cloud2 = cloud2;
        this.cloud3 = cloud3;
        this.cloud4 = cloud4;
        this.background = background;
        this.moonDrawable = moonDrawable;
        this.cloudColor = cloudColor;
    }

    @Override
    protected void addEmitters(List<Emitter> emitters, final Rect bounds) {
        if (mode == 1) {
            // The background's height scaled to the bounds width: a 640x400 image in bounds 1280
            // px wide gives 800 px. Flashes are placed only in the part of the bounds above this
            // strip.
            final int rainBottom = (int) (background.getIntrinsicHeight() * 1.0f * bounds.width() / background.getIntrinsicWidth());
            final int minRadius = (int) (bounds.width() * 0.002f);
            final int maxRadius = (int) (bounds.width() * 0.012f);

            final Random random = new Random();
            emitters.add(new Emitter() {
                @Override
                public Sprite createSprite() {
                    AnimatedSprite lightningFlash = new LightningFlash();
                    // Size runs from 0.2% to 1.2% of the width. The fallback bound of 1 keeps
                    // nextInt legal when both values truncate to the same number.
                    int radius = minRadius + random.nextInt(((maxRadius - minRadius) > 0) ? (maxRadius - minRadius) : 1);

                    final int xv = bounds.left + random.nextInt(((bounds.width() - radius) > 0) ? (bounds.width() - radius) : 20);
                    // When the strip and the flash size leave no room, y falls back to the top 10
                    // px of the bounds.
                    final int yv = bounds.top + random.nextInt(((bounds.height() - rainBottom - radius) > 0) ? (bounds.height() - rainBottom - radius) : 10);

                    lightningFlash.layout(xv, yv, xv + radius, yv + radius);
                    return lightningFlash;
                }

                @Override
                public int getRate() {
                    return 700;
                }
            });
        }
    }

    @Override
    protected void addSprites(List<Sprite> sprites, Rect bounds) {
        ImageSprite backgroundSprite = new ImageSprite(background);
        backgroundSprite.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        sprites.add(backgroundSprite);

        // At 1440 px tall the multiplier is 2: cloud 0 is 350 wide, ends exactly at centerX, sits
        // at y 220 and is 70 tall.
        float multiplier = bounds.height() / 720.f;
        {
            final int width = (int) (175 * multiplier);

            final int xcloud = bounds.centerX() - width;
            final int ycloud = (int) (110 * multiplier);
            final int cloudHeight = (int) (35 * multiplier);

            final CloudSprite cloud = new CloudSprite(cloud1, cloud2, cloud3, cloud4);
            cloud.setIndex(0);
            cloud.layout(xcloud, ycloud, xcloud + width, ycloud + cloudHeight);
            cloud.setAmplitude(25 * multiplier);
            cloud.setColor(cloudColor);
            sprites.add(cloud);
        }

        // The moon or sun goes between cloud 0 and clouds 1 and 2 in the sprite list.
        if (mode == 1) {
            AnimatedSprite moonSprite = new MoonSprite(moonDrawable);
            int radius = (int) (0.1f * bounds.height());
            int cy = (int) (bounds.top + bounds.height() * 7.0f / 40.0f - 10.0f);
            moonSprite.layout((bounds.centerX() - radius), cy, (bounds.centerX() + radius), cy + 2 * radius);
            sprites.add(moonSprite);
        } else {
            SunSprite sunSprite = new SunSprite(sunBody, sunGlow);

            int radius = (int) (0.2f * bounds.height());
            // The radius is a fifth of the bounds height, and the top is 110 scaled units minus
            // half the radius. At 720 px this gives a 288 px square starting at y 38.
            int cy = (int) (110 * multiplier - radius * 0.5f);

            sunSprite.layout(bounds.centerX() - radius, cy, bounds.centerX() + radius, cy + 2 * radius);
            // Animation is disabled for this sun, unlike the moon branch, which sets nothing
            // similar.
            sunSprite.setAnimated(false);
            sunSprite.setColor(sunColor);

            sprites.add(sunSprite);
        }

        {
            final int width = (int) (180 * multiplier);
            // Cloud 1 starts 10 scaled units right of center, on the opposite side from cloud 0.
            final int xcloud = (int) (bounds.centerX() + 10 * multiplier);
            final int ycloud = (int) (145 * multiplier);

            final CloudSprite cloud = new CloudSprite(cloud1, cloud2, cloud3, cloud4);
            cloud.setIndex(1);
            cloud.layout(xcloud, ycloud, xcloud + width, ycloud + (int) (36 * multiplier));
            cloud.setAmplitude(30 * multiplier);
            cloud.setColor(cloudColor);
            sprites.add(cloud);
        }

        {
            final int width = (int) (285 * multiplier);
            // Cloud 2 is the widest and lowest; the 0.8 factor puts four fifths of it left of
            // center.
            final int xcloud = (int) (bounds.centerX() - width * 0.8f);
            final int ycloud = (int) (190 * multiplier);

            final CloudSprite cloud = new CloudSprite(cloud1, cloud2, cloud3, cloud4);
            cloud.setIndex(2);
            cloud.setAmplitude(40 * multiplier);
            cloud.layout(xcloud, ycloud, xcloud + width, ycloud + (int) (57 * multiplier));
            cloud.setColor(cloudColor);
            sprites.add(cloud);
        }
    }
}

/*
 * Builds a clear-sky scene that shows either a sun or a moon over a background. The constructor
 * used fixes mode: the three-drawable form sets 0 for a sun, the two-drawable form sets 1 for a
 * moon, and the drawables of the other mode stay null. addSprites adds the background over the
 * full bounds, then the sun or moon centered horizontally. addEmitters adds an emitter of small,
 * randomly placed LightningFlash sprites, and only in moon mode.
 */
package com.torlarex.libs.weatherAnim.scene;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.torlarex.libs.weatherAnim.AnimatedSprite;
import com.torlarex.libs.weatherAnim.Emitter;
import com.torlarex.libs.weatherAnim.Sprite;
import com.torlarex.libs.weatherAnim.WeatherScene;
import com.torlarex.libs.weatherAnim.impl.sprite.ImageSprite;
import com.torlarex.libs.weatherAnim.impl.sprite.LightningFlash;
import com.torlarex.libs.weatherAnim.impl.sprite.MoonSprite;
import com.torlarex.libs.weatherAnim.impl.sprite.SunSprite;

import java.util.List;
import java.util.Random;

public class SunCloudScene extends WeatherScene {
    private final Drawable background;
    private final int mode;
    /**
     * Sun tint, used only in mode 0 and read when addSprites runs, so setColor must come before
     * the sprites are built.
     */
    private int color = 0xFFFFF2BB;
    private Drawable sunBody;
    private Drawable sunGlow;
    private Drawable moonDrawable;

    public SunCloudScene(Drawable backgroud, Drawable sun_body, Drawable sun_glow) {
        mode = 0;
        this.sunBody = sun_body;
        this.sunGlow = sun_glow;
        this.background = backgroud;
    }

    public SunCloudScene(Drawable background, Drawable moonDrawable) {
        mode = 1;
        this.moonDrawable = moonDrawable;
        this.background = background;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    protected void addSprites(List<Sprite> sprites, Rect bounds) {
        ImageSprite backgroundSprite = new ImageSprite(background);
        backgroundSprite.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        sprites.add(backgroundSprite);

        float multiplier;
        if (mode == 0) {
            // At 720 px tall the multiplier is 1 and the radius is 144, so cy = 110 - 72 = 38 and
            // the sun gets a 288 px square from 38 to 326. cy does not add bounds.top.
            multiplier = bounds.height() / 720.f;
            SunSprite sunSprite = new SunSprite(sunBody, sunGlow);
            sunSprite.setColor(color);

            int radius = (int) (0.2f * bounds.height());
            int cy = (int) (110 * multiplier - radius * 0.5f);
            sunSprite.layout(bounds.centerX() - radius, cy, bounds.centerX() + radius, cy + 2 * radius);

            sprites.add(sunSprite);
        } else {
            MoonSprite moonSprite = new MoonSprite(moonDrawable);
            // The moon radius is a tenth of the height. For bounds 800 px tall the radius is 80
            // and the top is bounds.top + 140 - 10 = bounds.top + 130.
            int radius = (int) (0.1f * bounds.height());
            int cy = (int) (bounds.top + bounds.height() * 7.0f / 40.0f - 10.0f);
            moonSprite.layout((bounds.centerX() - radius), cy, (bounds.centerX() + radius), cy + 2 * radius);
            // The glow is a ninth of the radius, about 8.9 px for radius 80.
            moonSprite.setGlowRadius(radius / 9.0f);
            sprites.add(moonSprite);
        }

    }

    @Override
    protected void addEmitters(List<Emitter> emitters, final Rect bounds) {
        if (1 == mode) {
            // Flash size runs from 0.2% to 1.2% of the width: bounds 1000 px wide give sizes from
            // 2 to 11 px.
            final int minRadius = (int) (bounds.width() * 0.002f);
            final int maxRadius = (int) (bounds.width() * 0.012f);

            final Random random = new Random();
            emitters.add(new Emitter() {
                @Override
                public Sprite createSprite() {
                    AnimatedSprite lightningFlash = new LightningFlash();
                    // The fallbacks 1, 20 and 10 keep each nextInt bound positive when the bounds
                    // are tiny or the two radii truncate to the same value.
                    int radius = minRadius + random.nextInt(((maxRadius - minRadius) > 0) ? (maxRadius - minRadius) : 1);

                    // Subtracting the size before picking x and y keeps each flash's square inside
                    // the bounds whenever the bounds are larger than the flash.
                    final int xv = bounds.left + random.nextInt(((bounds.width() - radius) > 0) ? (bounds.width() - radius) : 20);
                    final int yv = bounds.top + random.nextInt(((bounds.height() - radius) > 0) ? (bounds.height() - radius) : 10);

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
}

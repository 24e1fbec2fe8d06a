/*
 * Adds a drifting cloud pair over the whole bounds and an emitter of slanted fading streaks, whose
 * spawn rate comes from speedTable by layer type. Types 4 and 5 also add a bobbing sprite anchored
 * to the clouds' back bounds and two tint pulses that share one tint value. Type 6 makes the
 * streaks vertical and gives them no extra spawn width.
 */
package com.torlarex.libs.weatherAnim.impl.layers;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.torlarex.libs.weatherAnim.AnimatedSprite;
import com.torlarex.libs.weatherAnim.Emitter;
import com.torlarex.libs.weatherAnim.Sprite;
import com.torlarex.libs.weatherAnim.WeatherScene;
import com.torlarex.libs.weatherAnim.effects.BobbingDrawable;
import com.torlarex.libs.weatherAnim.effects.DriftingClouds;
import com.torlarex.libs.weatherAnim.effects.FadingStreak;
import com.torlarex.libs.weatherAnim.effects.TintPulse;

import java.util.List;
import java.util.Random;

/**
 * 云层（类型 4、5 另加附加层）+ 斜向条纹粒子
 */
public class ParticleEmitterLayer extends WeatherScene {


    /**
     * Indexed by layerType in getRate(), so the type must be 0 to 6. Any other type throws
     * ArrayIndexOutOfBoundsException on the first getRate() call.
     */
    private final static int speedTable[] = {50, 70, 95, 120, 70, 95, 120};

    private int alpha, tint;
    private int layerType;
    private Drawable baseDrawable, secondDrawable, thirdDrawable;
    private boolean flipped;

    public ParticleEmitterLayer(int type, Drawable base, Drawable second, Drawable third, int adjustAlpha, int adjustTint) {
        flipped = false;
        layerType = type;
        baseDrawable = base;
        secondDrawable = second;
        thirdDrawable = third;
        alpha = adjustAlpha;
        tint = adjustTint;
    }

    /**
     * The emitter reads this flag each time it creates a streak. A change therefore applies to
     * streaks created afterwards, even after addEmitters has run.
     */
    public void setFlipped(boolean flip) {
        flipped = flip;
    }

    @Override
    protected void addSprites(List<Sprite> sprites, Rect bounds) {
        DriftingClouds sprite = new DriftingClouds(baseDrawable, secondDrawable);
        sprite.setMode(3);
        sprite.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        sprite.setOffset(24);
        sprites.add(sprite);

        if (layerType == 5 || layerType == 4) {
            BobbingDrawable bobbing = new BobbingDrawable(thirdDrawable);
            // Anchors to the bounds the cloud sprite reports, so the cloud must be created before
            // this sprite.
            bobbing.setAnchorRect(sprite.getBackBounds());
            bobbing.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
            sprites.add(bobbing);

            AnimatedSprite spriteEx = new TintPulse(1, tint);
            spriteEx.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
            sprites.add(spriteEx);

            spriteEx = new TintPulse(0, tint);
            spriteEx.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
            sprites.add(spriteEx);
        }
    }

    @Override
    protected void addEmitters(List<Emitter> emitters, final Rect bounds) {

        // Sizes scale against a 360-wide reference. Example: width 1080 gives factor 3, amplitude
        // 600, a spawn range of 0 to 1679, and min and max factors of 180 and 360.
        float factor = bounds.width() / 360f;
        final int amplitude = layerType == 6 ? 0 : (int) (200f * factor);
        // Widening the range by the amplitude lets slanted streaks start past the right edge. The
        // x value is not offset by bounds.left.
        final int range = bounds.width() + amplitude;
        final int minFactor = (int) (60f * factor), maxFactor = (int) (120f * factor);
        final int offset = bounds.top;
        final Random random = new Random();
        final double angle = layerType == 6 ? 90 : 65;

        emitters.add(new Emitter() {

            @Override
            public Sprite createSprite() {
                FadingStreak streak = new FadingStreak(minFactor, maxFactor, angle, alpha);
                int x = random.nextInt(range);
                streak.setGradient(flipped);
                // Each streak is 3 pixels wide and runs vertically from bounds.top to
                // bounds.bottom.
                streak.layout(x, offset, x + 3, bounds.bottom);
                return streak;
            }

            @Override
            public int getRate() {
                return speedTable[layerType];
            }
        });
    }
}

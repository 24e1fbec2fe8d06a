package com.torlarex.libs.weatherAnim.impl.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.torlarex.libs.weatherAnim.AnimatedSprite;

/**
 * The moon drawable in its bounds; with a glow radius, a soft white halo that far beyond the
 * moon's edge brightens and dims on a 4 s cycle behind it.
 */
public class MoonSprite extends AnimatedSprite {

    private static final int GLOW_CYCLE_MS = 4000;

    private final Drawable moon;
    private float glowRadius;

    public MoonSprite(Drawable moon) {
        this.moon = moon;
    }

    public void setGlowRadius(float glowRadius) {
        this.glowRadius = glowRadius;
    }

    @Override
    public void draw(Canvas canvas, Paint p, long systemTimeMs) {
        if (glowRadius > 0) {
            float radius = bounds.width() / 2f;
            float outer = radius + glowRadius;
            double phase = 2 * Math.PI * ((systemTimeMs - getStartTime()) % GLOW_CYCLE_MS) / GLOW_CYCLE_MS;
            // Halo alpha between 40 and 100 at the moon's edge, fading to nothing at the outside.
            int alpha = (int) (70 + 30 * Math.sin(phase));
            p.setStyle(Paint.Style.FILL);
            p.setShader(new RadialGradient(bounds.exactCenterX(), bounds.exactCenterY(), outer,
                    new int[]{alpha << 24 | 0xFFFFFF, alpha << 24 | 0xFFFFFF, 0x00FFFFFF},
                    new float[]{0f, radius / outer, 1f}, Shader.TileMode.CLAMP));
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), outer, p);
        }
        moon.setBounds(bounds);
        moon.draw(canvas);
    }
}

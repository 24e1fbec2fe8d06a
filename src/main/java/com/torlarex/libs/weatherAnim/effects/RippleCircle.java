package com.torlarex.libs.weatherAnim.effects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import com.torlarex.libs.weatherAnim.AnimatedSprite;

/**
 * the circle animates from the top of the bounding box to the bottom, with fade in/out
 */
public class RippleCircle extends AnimatedSprite {
    final private int[] colors;
    final private int fadeDuration;
    private final int lifetime;
    private boolean gradient = false;
    /**
     * Static, so the fade-in length is shared by all instances.
     */
    static int duration = 500;

    /**
     * @param liferime how long will it last, in milliseconds
     * @param mColor   the base color, with alpha
     */
    public RippleCircle(int liferime, int mColor) {
        this.lifetime = liferime;
        colors = new int[]{mColor, 0};
        // With liferime 2000, the fade-out starts at 1000 ms.
        fadeDuration = (int) (liferime * 0.5f);
    }

    public void setGradient(boolean withGradient) {
        gradient = withGradient;
    }

    @Override
    public void draw(Canvas canvas, Paint p, long systemTimeMs) {
        int lifetimeMs = (int) (systemTimeMs - getStartTime());
        if (lifetimeMs > lifetime) {
            stop();
            return;
        }
        p.setStyle(Paint.Style.FILL);
        p.setAlpha(255);
        p.setColor(colors[0]);
        if (lifetimeMs < duration) {
            // Scales the color's own alpha byte. With alpha 200, 250 ms into the fade-in gives
            // 100. When both fades apply, the fade-out wins because it is set later.
            p.setAlpha((int) (lifetimeMs * (colors[0] >>> 24) / (float) duration));
        }
        if (lifetimeMs > lifetime - fadeDuration) {
            p.setAlpha((int) ((lifetime - lifetimeMs) * (colors[0] >>> 24) / (float) fadeDuration));
        }
        // The centre starts at top - w/2, so the circle's lower edge touches the top. It ends at
        // bottom + 1.5w. With w 20, h 100 and lifetime 1000, at 500 ms cy is top + 60.
        int gap = bounds.height() + bounds.width() * 2;
        int radius = bounds.width() / 2;
        int cy = bounds.top - bounds.width() / 2 + gap * lifetimeMs / lifetime;
        int cx = bounds.centerX();
        canvas.save();
        canvas.clipRect(bounds);
        if (gradient) {
            // Runs from the color at the centre to transparent at the radius; the drawn square
            // covers the gradient's full extent.
            p.setShader(new RadialGradient(cx, cy, radius, colors, null, Shader.TileMode.CLAMP));
            canvas.drawRect(cx - radius, cy - radius, cx + radius, cy + radius, p);
        } else {
            canvas.drawCircle(cx, cy, radius, p);
        }
        canvas.restore();
    }
}

/*
 * Draws one line segment that falls through the sprite bounds during one second from the start
 * time, then stops itself. moveCurve drives the segment's length from startOffset to endOffset. It
 * also moves headY from startOffset above the top down to the bottom. At 90 degrees the line is
 * vertical at the centre x; otherwise the x position follows the slope of the given angle. draw()
 * changes stroke cap, style, stroke width and, in gradient mode, the shader on the passed Paint,
 * and restores none of them.
 */
package com.torlarex.libs.weatherAnim.effects;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.animation.Interpolator;

import com.torlarex.libs.weatherAnim.AnimatedSprite;

public class FadingStreak extends AnimatedSprite {

    private final int startOffset;
    private final int endOffset;

    private final double angle;
    private final double radians;

    private final int tailColor;
    private final int[] colors;
    private boolean gradient = false;

    private final static Interpolator alphaCurve = new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            // Ramps linearly from 0 to 1 over the first half of the progress, then holds at 1.
            if (input < 0.5f) return input / 0.5f;
            else return 1f;
        }
    };

    private final static Interpolator moveCurve = android.support.v4.view.animation.PathInterpolatorCompat.create(0.587f, 0.0f, 0.788f, 1.0f);


    /**
     * @param startOffsetPx initial streak length, also how far above the top of the area it starts
     * @param endOffsetPx   final streak length
     * @param color         the color to use when painting
     * @param angleDegrees  angle of the streak; 90 draws a vertical line
     */
    public FadingStreak(int startOffsetPx, int endOffsetPx, double angleDegrees, int color) {
        startOffset = startOffsetPx;
        endOffset = endOffsetPx;
        angle = angleDegrees;
        radians = Math.toRadians(angleDegrees);
        int tailOpacity = 76;
        // Puts alpha 76 in the top byte with zero RGB. Adding 0x00ffffff makes a mask that keeps
        // color's RGB and ANDs its alpha byte with 76.
        tailColor = (Math.min(255, Math.max(0, tailOpacity)) << 24);
        colors = new int[]{color, 0};
    }

    public void setGradient(boolean withGradient) {
        gradient = withGradient;
    }

    @Override
    public void draw(Canvas canvas, Paint p, long systemTimeMs) {
        // Lifetime is fixed at 1000 ms regardless of bounds or offsets.
        if (systemTimeMs - getStartTime() > 1000) {
            stop();
            return;
        }
        float progress = (systemTimeMs - getStartTime()) * 1f / 1000f;
        // A round cap is set only for strokes wider than one pixel.
        if (bounds.width() > 1) {
            p.setStrokeCap(Paint.Cap.ROUND);
        }
        p.setAlpha((int) (alphaCurve.getInterpolation(progress) * 192f));
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(bounds.width());
        float interpolation = moveCurve.getInterpolation(progress);
        float length = (int) (startOffset + (endOffset - startOffset) * interpolation);
        // With top 0, height 300 and startOffset 50, headY goes from -50 at interpolation 0 to 300
        // at interpolation 1.
        float headY = (int) (bounds.top - startOffset + (bounds.height() + startOffset) * interpolation);

        canvas.save();
        if (angle == 90) {
            float cx = bounds.centerX();
            if (gradient) {
                // Gradient runs from the full color at headY+length to transparent at headY; the
                // paint alpha set above still scales it.
                p.setShader(new LinearGradient(cx, headY + length, cx, headY, colors, null, Shader.TileMode.CLAMP));
            } else {
                // setColor() replaces the alpha set above. The next line then scales the masked
                // alpha by alphaCurve again: an opaque color gives 76, or 38 when progress is
                // 0.25.
                p.setColor(colors[0] & (tailColor + 0x00ffffff));
                p.setAlpha((int) (p.getAlpha() * alphaCurve.getInterpolation(progress)));
            }
            canvas.drawLine(cx, headY, cx, headY + length, p);
        } else {
            // At the start, headY-top+startOffset is 0, so posX equals bounds.left. Each pixel of
            // descent then moves x by -1/tan(angle), which is one pixel left per pixel down at 45
            // degrees.
            float posX = (float) (bounds.left - (headY - bounds.top + startOffset) / Math.tan(radians));
            // The tail lies length pixels from the head along the angle, back in x and down in y.
            float tailX = (float) (posX - length * Math.cos(radians));
            float tailY = (float) (headY + length * Math.sin(radians));
            if (gradient) {
                p.setShader(new LinearGradient(tailX, tailY, posX, headY, colors, null, Shader.TileMode.CLAMP));
            } else {
                p.setColor(colors[0] & (tailColor + 0x00ffffff));
                p.setAlpha((int) (p.getAlpha() * alphaCurve.getInterpolation(progress)));
            }
            canvas.drawLine(tailX, tailY, posX, headY, p);
        }
        canvas.restore();
    }
}

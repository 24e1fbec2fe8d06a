/*
 * Places a drawable against an anchor rectangle and animates it on a repeating 1.5 s cycle. It
 * slides down by bobOffset during the first 150 ms and stays opaque until 375 ms. It then fades
 * linearly to transparent by 600 ms and stays invisible for the rest of the cycle. setAnchorRect()
 * must come before layout(), which computes drawBounds and bobOffset once; draw() only shifts and
 * fades those stored bounds.
 */
package com.torlarex.libs.weatherAnim.effects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.torlarex.libs.weatherAnim.AnimatedSprite;

/**
 * Usage:
 * set the anchor rect via setAnchorRect()
 * the drawable starts above the bottom of that rect and drops by a short offset, then fades out
 * after it disappears, it is repeated after a pause
 */
public class BobbingDrawable extends AnimatedSprite {

    private final Drawable drawable;
    /**
     * Kept by reference. If it is still null when layout() runs, drawBounds stays empty and
     * bobOffset keeps its earlier value.
     */
    private Rect anchorRect;
    private int bobOffset = 0;

    public void setAnchorRect(Rect r) {
        anchorRect = r;
    }

    private final Rect drawBounds = new Rect();

    public BobbingDrawable(Drawable bobble) {
        drawable = bobble;
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);
        if (anchorRect != null) {
            // m scales the intrinsic size so the drawn width is 16% of the sprite width. With
            // width 500 and intrinsic width 100: m is 0.8, radius is 40 and x is 24.
            float m = 0.16f * bounds.width() / drawable.getIntrinsicWidth();
            int radius = (int) ((drawable.getIntrinsicWidth() * m) / 2);
            int x = (int) (m * drawable.getIntrinsicWidth() * 0.30);
            bobOffset = (int) (m * drawable.getIntrinsicHeight() * 0.43);
            // The top starts two bobOffsets above the anchor bottom. The draw offset adds at most
            // one bobOffset, so the resting position is one bobOffset above it.
            drawBounds.set(anchorRect.centerX() - radius - x,
                    anchorRect.bottom - bobOffset - bobOffset,
                    anchorRect.centerX() + radius - x,
                    (int) (anchorRect.bottom + m * drawable.getIntrinsicHeight() - bobOffset - bobOffset));
        }
    }

    @Override
    public void draw(Canvas canvas, Paint p, long systemTimeMs) {
        int alpha = 255;
        int cycle = 1500;
        // The phase comes from the wall clock modulo the cycle, so it does not depend on the
        // sprite's start time.
        int t = (int) (System.currentTimeMillis() % cycle);
        if (t > 375 && t <= 600) {
            // At t=487 the fade fraction gives 126, so the alpha becomes 129.
            alpha = (int) ((t - 375) / 225f * 255f);
            if (alpha != 0) {
                alpha = 255 - alpha;
            }
        } else if (t > 600) {
            alpha = 0;
        }
        int offs;
        if (t > 150) {
            offs = bobOffset;
        } else {
            // Linear slide over the first 150 ms; at t=75 the drawable has moved half of
            // bobOffset.
            offs = (int) ((t * bobOffset) / 150f);
        }
        drawable.setBounds(drawBounds.left, drawBounds.top + offs, drawBounds.right, drawBounds.bottom + offs);
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
    }
}

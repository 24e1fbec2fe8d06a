/*
 * Draws a filled bulge that grows out of the left, bottom or right screen edge as a finger drags
 * away from it, with an optional icon at its tip. show anchors the bulge and starts a grow-in
 * animation, moveTo feeds the finger position, setIcon swaps the icon and animates a highlight,
 * and hide shrinks the bulge to nothing and then hides the view. One scale value, written by
 * whichever animator is running, sets both the bulge's length and its depth. The constructor
 * stores the instance in VisualFeedbackHolder.feedbackView, and detaching from the window clears
 * it.
 */
package com.torlarex.carlauncher.ex.accesssibility;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.ex.skin.SkinManager;

public class VisualFeedbackView extends View {

    // Quadratic curve points (control, end), consumed four at a time: 3 quadTo calls
    float[] curvePoints = {
            0.115f, 0.167f,
            0.62f, 0.350f,
            1.0f, 0.500f,
            0.62f, 0.650f,
            0.115f, 0.833f,
            0.0f, 1.0f
    };
    /** Base maximum bar height (px). */
    float maxLength = DeviceUtils.dp2px(getContext(), 200f);
    /** Base maximum arc stretch depth (px). */
    float maxStretch = DeviceUtils.dp2px(getContext(), 38F);
    /** Current scale factor — drives both bar length and stretch depth simultaneously. */
    float scale = 1f;
    private Paint paint = new Paint();
    /**
     * -1 means unset: onDraw draws nothing while any of the start or target coordinates is -1, and
     * hide resets the targets to -1.
     */
    private float startX = -1;
    private float startY = -1;
    private float targetX = -1;
    private float targetY = -1;
    private float displayX;
    private float displayY;
    /**
     * setIcon animates only when this flips, and hide reads it to choose the bounce-out.
     */
    private boolean highlighted = false;
    /**
     * 1 is the left edge, 0 the bottom and 2 the right; for any other value onDraw draws nothing.
     */
    private int direction = -1;
    private Bitmap icon;
    private ValueAnimator scaleAnimator;
    private ValueAnimator fadeAnimator;
    private int stretchRange = DeviceUtils.dp2px(getContext(), 25F);

    /**
     * The icon's side is twice this value, and the bulge must be three times this deep before the
     * icon appears.
     */
    private float iconPadding = DeviceUtils.dp2px(getContext(), 8F);

    public VisualFeedbackView(Context context) {
        super(context);
        init();
    }

    private boolean hasUnsetPosition() {
        return startX == -1 || startY == -1 || targetX == -1 || targetY == -1;
    }

    private void cancelAnimations() {
        // Exceptions from cancel are ignored, and both references are set to null afterwards.
        try {
            if (scaleAnimator != null) {
                scaleAnimator.cancel();
                scaleAnimator = null;
            }
        } catch (Exception ignored) {}
        try {
            if (fadeAnimator != null) {
                fadeAnimator.cancel();
                fadeAnimator = null;
            }
        } catch (Exception ignored) {}
    }

    private void syncDisplayPosition() {
        displayX = targetX;
        displayY = targetY;
        invalidate();
    }

    // release the shared reference held by VisualFeedbackHolder
    @Override
    protected void onDetachedFromWindow() {
        // Clears the shared reference only if it still points here, so a newer registered view is
        // not dropped.
        if (VisualFeedbackHolder.feedbackView == this) {
            VisualFeedbackHolder.feedbackView = null;
        }
        super.onDetachedFromWindow();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // Bar length scales with the same factor as stretch depth
        float len = (scale > 0.7f) ? maxLength * scale : maxLength * 0.7f;
        if (hasUnsetPosition()) return;
        int idx = 0;
        if (direction == 1) { // left
            // Centred on startY. In each pair, the first value is depth from x=0 and the second a
            // fraction of len, so the point (1.0, 0.5) is the tip at the vertical centre.
            float y0 = startY - len / 2;
            Path p = new Path();
            p.moveTo(0, y0);
            float maxStretchLoc = computeStretch(0, displayX);
            // With 24 values and a step of four, the loop adds six quadTo segments, each made of
            // one control point and one end point.
            while (idx < curvePoints.length) {
                p.quadTo(0 + curvePoints[idx] * maxStretchLoc,
                        y0 + curvePoints[idx + 1] * len,
                        0 + curvePoints[idx + 2] * maxStretchLoc,
                        y0 + curvePoints[idx + 3] * len);
                idx += 4;
            }
            canvas.drawPath(p, this.paint);
            if (maxStretchLoc >= iconPadding * 3 && icon != null) drawIcon(canvas, 0 + iconPadding * scale, y0 + len / 2 - iconPadding * scale);
        } else if (direction == 0) { // bottom
            Path p_ = new Path();
            float svh = getHeight();
            // The pair roles swap here: the second value runs along x from x0, and the first is
            // the height above the bottom edge.
            float x0 = startX - len / 2;
            p_.moveTo(x0, svh);
            float stretch = computeStretch(svh, displayY);
            while (idx < curvePoints.length) {
                float c1x = curvePoints[idx];
                float c1y = curvePoints[idx + 1];
                float c2x = curvePoints[idx + 2];
                float c2y = curvePoints[idx + 3];
                p_.quadTo(x0 + c1y * len, svh - c1x * stretch,
                        x0 + c2y * len, svh - c2x * stretch);
                idx += 4;
            }
            canvas.drawPath(p_, this.paint);
            if (stretch >= iconPadding * 3 && icon != null) drawIcon(canvas, x0 + len / 2 - iconPadding * scale, svh - iconPadding * 3 * scale);
        } else if (direction == 2) { // right
            float y0 = startY - len / 2;
            float svw = getWidth();
            Path p = new Path();
            p.moveTo(svw, y0);
            // This local shadows the field only inside this branch, and computeStretch still reads
            // the field. v is negative on this edge, so the absolute value is used.
            float maxStretch = computeStretch(svw, displayX);
            while (idx < curvePoints.length) {
                p.quadTo(svw - curvePoints[idx] * maxStretch,
                        y0 + curvePoints[idx + 1] * len,
                        svw - curvePoints[idx + 2] * maxStretch,
                        y0 + curvePoints[idx + 3] * len);
                idx += 4;
            }
            canvas.drawPath(p, this.paint);
            if (maxStretch >= iconPadding * 3 && icon != null) drawIcon(canvas, svw - iconPadding * 3 * scale, y0 + len / 2 - iconPadding * scale);
        }
    }

    private void init() {
        VisualFeedbackHolder.feedbackView = this;
        this.paint.setStrokeWidth(6F);
        this.paint.setColor(SkinManager.getInstance().getColor(2131099925));
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
    }

    public void show(float lx, float ly, int direction) {
        cancelAnimations();
        this.paint.setColor(SkinManager.getInstance().getColor(2131099925));
        this.setVisibility(View.VISIBLE);
        this.startX = lx;
        this.startY = ly;
        this.direction = direction;
        // highlighted is cleared before setIcon(null, false), so that call only drops the icon and
        // starts no highlight animation.
        this.highlighted = false;
        this.setIcon(null, false);

        // Without hardware acceleration there is no grow-in, and scale goes straight to 1.
        if (!this.isHardwareAccelerated()) {
            this.scale = 1.0f;
            return;
        }

        // The overshoot interpolator briefly carries scale past 1 before it settles.
        scaleAnimator = ValueAnimator.ofFloat(0.5f, 1f);
        scaleAnimator.setDuration(200L);
        scaleAnimator.setStartDelay(0L);
        scaleAnimator.setInterpolator(new OvershootInterpolator());
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                VisualFeedbackView.this.scale = (float) animation.getAnimatedValue();
                VisualFeedbackView.this.invalidate();
            }
        });
        scaleAnimator.start();
    }

    /**
     * Depth rises linearly with the finger's distance from the edge up to stretchRange, then holds
     * at maxStretch × scale. At scale 1, a finger 12.5dp out gives 19dp; the 24dp icon threshold
     * is reached near 15.8dp.
     */
    private float computeStretch(float start, float end) {
        float v = end - start;
        float m = maxStretch * scale;
        int r = stretchRange;
        return Math.abs(v) > r ? m : (Math.abs(v) / r * m);
    }

    public void moveTo(float x, float y) {
        this.targetX = x;
        this.targetY = y;
        syncDisplayPosition();
    }

    public void setIcon(Bitmap bitmap, boolean isHighlight) {
        this.icon = bitmap;
        // A new icon with an unchanged highlight state only swaps the bitmap, which shows on the
        // next redraw.
        if (isHighlight != this.highlighted) {
            this.highlighted = isHighlight;
            cancelAnimations();
            if (isHighlight) {
                // Highlighting grows from the current scale; un-highlighting always starts at 1.15
                // and ends at 1.0.
                this.scaleAnimator = ValueAnimator.ofFloat(this.scale, 1.15f);
            } else {
                this.scaleAnimator = ValueAnimator.ofFloat(1.15f, 1.0f);
            }
            this.scaleAnimator.setDuration(200L);
            this.scaleAnimator.setStartDelay(0L);
            this.scaleAnimator.setInterpolator(new OvershootInterpolator());
            this.scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    VisualFeedbackView.this.scale = (float) animation.getAnimatedValue();
                    VisualFeedbackView.this.invalidate();
                }
            });
            this.scaleAnimator.start();
        }
    }

    // hide: reset coords so stale positions don't interfere on the next show()
    public void hide() {
        cancelAnimations();
        ValueAnimator feedbackGoneAnimate;
        // A highlighted bulge below 1.2 first swells to 1.2 and then collapses over 380 ms;
        // otherwise it shrinks straight to zero over 280 ms.
        if (highlighted && scale < 1.2f) {
            feedbackGoneAnimate = ValueAnimator.ofFloat(scale, 1.2f, 0.0f);
            feedbackGoneAnimate.setDuration(380L);
        } else {
            feedbackGoneAnimate = ValueAnimator.ofFloat(scale, 0.0f);
            feedbackGoneAnimate.setDuration(280L);
        }
        feedbackGoneAnimate.setStartDelay(100L);
        feedbackGoneAnimate.setInterpolator(new DecelerateInterpolator());
        feedbackGoneAnimate.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                VisualFeedbackView.this.scale = (float) animation.getAnimatedValue();
                VisualFeedbackView.this.invalidate();
            }
        });
        feedbackGoneAnimate.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                // With targets at -1, onDraw returns early, so after the next show nothing draws
                // until moveTo runs.
                VisualFeedbackView.this.targetX = -1;
                VisualFeedbackView.this.targetY = -1;
                VisualFeedbackView.this.invalidate();
                VisualFeedbackView.this.setVisibility(GONE);
            }

            // Does the same reset as the two-argument overload, so either end callback gives the
            // same result.
            @Override
            public void onAnimationEnd(Animator animation) {
                VisualFeedbackView.this.targetX = -1;
                VisualFeedbackView.this.targetY = -1;
                VisualFeedbackView.this.invalidate();
                VisualFeedbackView.this.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        this.fadeAnimator = feedbackGoneAnimate;
        this.fadeAnimator.start();
    }

    private void drawIcon(Canvas canvas, float x, float y) {
        if (this.icon != null) {
            // A null source rect draws the whole bitmap into a square of side 2 × iconPadding ×
            // scale (16dp at scale 1), with its top-left at (x, y).
            canvas.drawBitmap(this.icon,
                    null, new RectF(x, y, x + iconPadding * 2 * scale, y + iconPadding * 2 * scale),
                    null);
        }
    }
}

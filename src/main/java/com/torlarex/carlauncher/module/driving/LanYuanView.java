/*
 * Draws filled concentric circles centred in the view, with a black wedge at the bottom unless a
 * night flag is set. onSizeChanged computes the centre, radius and arc bounds that onDraw reads,
 * so a draw before the first size pass uses zeros. setTime only sets the flag and does not request
 * a redraw, so the change shows on the next draw.
 */
package com.torlarex.carlauncher.module.driving;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class LanYuanView extends View {
    private Paint paint;
    private RectF arcBounds;
    private int centerX, centerY, radius;
    private boolean isNight = false;

    public LanYuanView(Context context) {
        super(context);
        initPaint();
    }

    public LanYuanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LanYuanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        // A single Paint is shared by every shape, and onDraw changes only its colour between
        // shapes.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        arcBounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(0xFF008EF1);
        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setColor(0xFF000000);
        // Circles go largest first, so each smaller one paints over the middle of the one before.
        // With radius 100 this leaves a blue ring from 95 to 100 split by a black band from 95 to
        // 98, then a translucent black disc of 89 over the inner blue.
        canvas.drawCircle(centerX, centerY, radius * 0.98f, paint);
        paint.setColor(0xFF008EF1);
        canvas.drawCircle(centerX, centerY, radius * 0.95f, paint);
        paint.setColor(0x33000000);
        canvas.drawCircle(centerX, centerY, radius * 0.89f, paint);
        if (!isNight) {
            paint.setColor(0xFF000000);
            // Angles count clockwise from the positive x axis, so the sweep runs from 63 to 117
            // degrees and is centred straight down. useCenter true makes it a pie wedge rather
            // than a thin arc.
            canvas.drawArc(arcBounds, 63f, 54f, true, paint);
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        centerX = width / 2;
        centerY = height / 2;
        // Integer halving: a 201 by 150 view gets centre (100, 75) and radius 75, the largest
        // circle that fits the shorter side.
        radius = Math.min(width, height) / 2;
        arcBounds.left = centerX - radius;
        arcBounds.right = centerX + radius;
        arcBounds.top = centerY - radius;
        arcBounds.bottom = centerY + radius;
    }

    public void setTime(boolean set) {
        isNight = set;
    }
}

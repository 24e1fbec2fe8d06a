package com.torlarex.carlauncher.view.activity.launcher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The page indicator under the home pages: one dot per page, the current one opaque.
 */
public class LPagerPostion extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count = 0;
    private int position = 0;

    public LPagerPostion(Context context) {
        super(context);
    }

    public LPagerPostion(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        if (position >= this.count) {
            position = Math.max(0, this.count - 1);
        }
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    public int getPosition() {
        return position;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing to point at with a single page.
        if (count < 2) {
            return;
        }
        float radius = getHeight() / 4f;
        float gap = radius * 3;
        float start = (getWidth() - (count - 1) * gap) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == position ? Color.WHITE : 0x66FFFFFF);
            canvas.drawCircle(start + i * gap, getHeight() / 2f, radius, paint);
        }
    }
}

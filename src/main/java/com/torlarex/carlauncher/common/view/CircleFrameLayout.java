package com.torlarex.carlauncher.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.DeviceUtils;

/**
 * Frame whose children are clipped to a rectangle with rounded corners; the plain form of
 * common/theme/SkinItemCircleFrameLayout. The radius comes from cflRadius (pixels) or setRadius
 * (dp).
 */
public class CircleFrameLayout extends FrameLayout {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private float radius = 10;

    public CircleFrameLayout(Context context) {
        this(context, null);
    }

    public CircleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleFrameLayout);
        radius = a.getDimensionPixelOffset(R.styleable.CircleFrameLayout_cflRadius, (int) radius);
        a.recycle();
    }

    public void setRadius(float value) {
        this.radius = DeviceUtils.dp2px(getContext(), value);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}

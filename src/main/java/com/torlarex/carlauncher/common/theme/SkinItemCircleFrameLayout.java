/*
 * Frame layout that rounds its four corners by drawing its children into an offscreen layer, then
 * erasing the area outside a quarter circle at each corner. The radius starts from a layout
 * attribute (default 10 px) and is replaced on each applySkin. dispatchDraw runs the four corner
 * helpers after the children, so only the children's pixels are cut.
 */
package com.torlarex.carlauncher.common.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.ex.skin2.ThemeSettings;
import com.torlarex.libs.duduSkin.view.SkinFrameLayout;

public class SkinItemCircleFrameLayout extends SkinFrameLayout {
    private final Paint cutPaint;
    private final Paint layerPaint;
    /**
     * Radius in pixels; zero or less disables all four cuts.
     */
    private float radius = 10;

    public SkinItemCircleFrameLayout(Context context) {
        this(context, null);
    }

    public SkinItemCircleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinItemCircleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleFrameLayout);
        radius = a.getDimensionPixelOffset(0, (int) radius);
        a.recycle();

        cutPaint = new Paint();
        cutPaint.setColor(0xFFFFFFFF);
        cutPaint.setAntiAlias(true);
        cutPaint.setStyle(Paint.Style.FILL);
        // DST_OUT removes destination pixels wherever this paint draws, so filling a path makes
        // that area transparent; only the colour's full alpha matters.
        cutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        layerPaint = new Paint();
        layerPaint.setXfermode(null);
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // Passes ThemeSettings.getColumnCount() as a dp value, so each skin pass overrides the
        // radius read from attributes.
        setRadius(ThemeSettings.getColumnCount());
    }

    public void setRadius(float value) {
        // Stored in pixels after DeviceUtils.dp2px, then redrawn so the new corners show.
        this.radius = DeviceUtils.dp2px(getContext(), value);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The offscreen layer limits DST_OUT to the children's pixels; without it, the cut would
        // also clear whatever the canvas already held under the view. restore composites the layer
        // back.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), layerPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);
        canvas.restore();
    }

    private void drawTopLeftCorner(Canvas canvas) {
        if (radius > 0) {
            //绘制裁剪背景范围
            Path path = new Path();
            path.moveTo(0, radius);// 左上角Y点
            path.lineTo(0, 0);// 左上角
            path.lineTo(radius, 0);// 左上角X点
            // With radius 20 the path runs from (0,20) to the corner (0,0) to (20,0), then the arc
            // in the 40x40 box sweeps counter-clockwise back to (0,20); the closed shape is the
            // sliver outside the curve.
            path.arcTo(new RectF(0, 0, radius * 2, radius * 2), -90,
                    -90);
            path.close();
            canvas.drawPath(path, cutPaint);
        }
    }

    /**
     * 绘制右上角
     */
    private void drawTopRightCorner(Canvas canvas) {
        if (radius > 0) {
            int w = getWidth();
            Path path = new Path();
            path.moveTo(w - radius, 0);
            path.lineTo(w, 0);
            path.lineTo(w, radius);
            // The arc starts at (w, radius) and sweeps back to (w - radius, 0), closing the
            // top-right sliver.
            path.arcTo(new RectF(w - (radius * 2), 0, w, radius * 2), 0, -90);
            path.close();
            canvas.drawPath(path, cutPaint);
        }
    }

    /**
     * 绘制左下角
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        if (radius > 0) {
            int h = getHeight();
            Path path = new Path();
            path.moveTo(0, h - radius);
            path.lineTo(0, h);
            path.lineTo(radius, h);
            // The arc from (radius, h) round to (0, h - radius) bounds the bottom-left sliver.
            path.arcTo(new RectF(0, h - (radius * 2), radius * 2, h), 90, 90);
            path.close();
            canvas.drawPath(path, cutPaint);
        }
    }

    /**
     * 绘制右下角
     */
    private void drawBottomRightCorner(Canvas canvas) {
        if (radius > 0) {
            int h = getHeight();
            int w = getWidth();
            Path path = new Path();
            path.moveTo(w - radius, h);
            path.lineTo(w, h);
            path.lineTo(w, h - radius);
            // The arc from (w, h - radius) to (w - radius, h) bounds the bottom-right sliver.
            path.arcTo(new RectF(w - (radius * 2), h - (radius * 2), w, h), 0, 90);
            path.close();
            canvas.drawPath(path, cutPaint);
        }
    }
}

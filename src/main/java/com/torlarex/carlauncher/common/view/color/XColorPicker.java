package com.torlarex.carlauncher.common.view.color;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour strip: the hues from left to right at full saturation and brightness, with a marker on the
 * colour set last. A touch or drag picks the colour under the finger and reports it.
 */
public class XColorPicker extends View {

    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.RED};

    private final Paint stripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.RED;
    private ColorSelectListener listener;

    public XColorPicker(Context context) {
        this(context, null);
    }

    public XColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(4);
        markerPaint.setColor(Color.WHITE);
    }

    public void setOnColorSelectListener(ColorSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the colour's hue as the selected place; the listener is not told. */
    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    private float hueToX(float hue) {
        return hue / 360f * getWidth();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        stripPaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), stripPaint);
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        float x = hueToX(hsv[0]);
        canvas.drawRect(x - 4, 2, x + 4, getHeight() - 2, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (getWidth() <= 0) {
                    return true;
                }
                int x = (int) Math.max(0, Math.min(event.getX(), getWidth() - 1));
                color = Color.HSVToColor(new float[]{360f * x / getWidth(), 1f, 1f});
                invalidate();
                if (listener != null) {
                    listener.onColorSelect(color, x);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

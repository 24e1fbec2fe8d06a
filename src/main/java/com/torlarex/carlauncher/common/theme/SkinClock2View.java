/*
 * Analog clock drawn from three skin bitmaps: a face scaled to a square around the centre, and
 * minute and hour hands rotated to the current time. onMeasure settles the size, then works out
 * the centre, the radius and the three target rectangles. onDraw reads the clock and paints the
 * face, the minute hand and the hour hand in that order. applySkin reloads all three bitmaps from
 * SkinManager and redraws; it runs once at construction, and the view is registered with the
 * manager only between attach and detach.
 */
package com.torlarex.carlauncher.common.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.torlarex.carlauncher.common.util.BitmapUtils;
import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.libs.duduSkin.Skinnable;
import com.xlsyn.light.R;

import java.util.Calendar;

public class SkinClock2View extends View implements Skinnable {
    private Paint paint;
    private int centerX;
    private int centerY;
    private int radius;
    private RectF minuteRect;
    private RectF hourRect;
    private RectF faceRect;

    private Bitmap minuteBitmap;
    private Bitmap hourBitmap;
    private Bitmap faceBitmap;

    public SkinClock2View(Context context) {
        super(context);
        initView();
    }

    public SkinClock2View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinClock2View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Sides measured AT_MOST, such as wrap_content, fall back to 400 px; if neither side is
     * AT_MOST, the size set by super.onMeasure is kept.
     */
    private void applyDefaultSize(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(400, 400);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(400, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, 400);
        }
    }

    private void initView() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        hourRect = new RectF();
        minuteRect = new RectF();
        faceRect = new RectF();

        // Loads the bitmaps at once, so the first draw can use them before any skin callback.
        applySkin();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SkinManager.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SkinManager.getInstance().unregister(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Calendar calendar = Calendar.getInstance();
        // HOUR runs from 0 to 11, so noon and midnight both read 0; the time is read on each draw,
        // so the hands move only when the view is redrawn.
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);

        if (faceBitmap != null) {
            canvas.save();
            canvas.drawBitmap(faceBitmap, null, faceRect, paint);
            canvas.restore();
        }

        if (minuteBitmap != null) {
            canvas.save();
            // The hand bitmap is laid out pointing straight down from the centre, so 30 extra
            // minutes (180 degrees) turn it upright. For example, minute 15 gives 270 degrees
            // clockwise, which points at 3.
            canvas.rotate((minute + 30) * 6, centerX, centerY);
            canvas.drawBitmap(minuteBitmap, null, minuteRect, paint);
            canvas.restore();
        }

        if (hourBitmap != null) {
            canvas.save();
            // Adds 30 degrees per hour and half a degree per minute, again offset by half a turn.
            // For example, 3:30 gives 9*30 + 15 = 285 degrees, just past 3.
            canvas.rotate((hour + 6) * 30 + minute * 0.5f, centerX, centerY);
            canvas.drawBitmap(hourBitmap, null, hourRect, paint);
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        applyDefaultSize(widthMeasureSpec, heightMeasureSpec);
        int widthSize = getMeasuredWidth();
        int heightSize = getMeasuredHeight();

        // A zero-sized result skips the geometry and leaves the previous centre, radius and
        // rectangles, which are all zero before the first real measure.
        if (widthSize != 0 && heightSize != 0) {
            centerX = widthSize / 2;
            centerY = heightSize / 2;
            // For example, 400 by 300 gives a centre of (200,150) and a radius of 150, which keeps
            // the face square and inside the view.
            radius = Math.min(widthSize, heightSize) / 2;

            // Both hands are 4 px wide and hang down from the centre; the minute hand reaches 80
            // percent of the radius and the hour hand 60 percent.
            minuteRect.left = centerX - 2;
            minuteRect.top = centerY;
            minuteRect.right = centerX + 2;
            minuteRect.bottom = centerY + radius * 0.8f;

            hourRect.left = centerX - 2;
            hourRect.top = centerY;
            hourRect.right = centerX + 2;
            hourRect.bottom = centerY + radius * 0.6f;

            faceRect.left = centerX - radius;
            faceRect.top = centerY - radius;
            faceRect.right = centerX + radius;
            faceRect.bottom = centerY + radius;
        }
    }

    @Override
    public void applySkin() {
        // Any bitmap that ends up null is skipped by onDraw.
        hourBitmap = BitmapUtils.drawableToBitmap(SkinManager.getInstance().getDrawable(R.drawable.ic_skin_hour));
        minuteBitmap = BitmapUtils.drawableToBitmap(SkinManager.getInstance().getDrawable(R.drawable.ic_skin_minute));
        faceBitmap = BitmapUtils.drawableToBitmap(SkinManager.getInstance().getDrawable(R.drawable.ic_skin_clock));
        invalidate();
    }
}

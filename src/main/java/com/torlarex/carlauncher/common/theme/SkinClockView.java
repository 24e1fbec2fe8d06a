/*
 * Analog clock painted mostly in code: a filled circle for the face, twelve tick marks, and short
 * minute and hour bars taken from skin bitmaps. The bars sit near the rim and are rotated to the
 * current time. onMeasure settles the size and works out the centre, the radius and the two bar
 * rectangles; onDraw uses them with the paints built in initView. applySkin pulls the bar bitmaps
 * and the face and tick colours from SkinManager and redraws. The view is registered with the
 * manager only between attach and detach.
 */
package com.torlarex.carlauncher.common.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.torlarex.carlauncher.common.util.BitmapUtils;
import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.libs.duduSkin.Skinnable;
import com.xlsyn.light.R;

import java.util.Calendar;

public class SkinClockView extends View implements Skinnable {
    private Paint facePaint;
    /**
     * Field initialisers run before the constructor body, so initView gives this value to
     * facePaint; applySkin then replaces it with the skin colour.
     */
    private int faceColor = Color.parseColor("#22ffffff");

    private Paint bitmapPaint;
    private Paint tickPaint;
    private int centerX;
    private int centerY;
    private int radius;
    private RectF minuteRect;
    private RectF hourRect;

    private Bitmap minuteBitmap;
    private Bitmap hourBitmap;

    private int quarterMarkColor = Color.WHITE;
    private int minuteMarkColor = Color.parseColor("#66ffffff");

    /**
     * These setters only store the colour, and nothing here redraws; the next applySkin overwrites
     * both tick colours.
     */
    public void setmMinuteMarkColor(int mMinuteMarkColor) {
        this.minuteMarkColor = mMinuteMarkColor;
    }

    public void setmQuarterMarkColor(int mQuarterMarkColor) {
        this.quarterMarkColor = mQuarterMarkColor;
    }

    public SkinClockView(Context context) {
        super(context);
        initView();
    }

    public SkinClockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinClockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Sides measured AT_MOST become 400 px; if neither side is AT_MOST, the size set by
     * super.onMeasure is kept.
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

        facePaint = new Paint();
        facePaint.setAntiAlias(true);
        facePaint.setStyle(Paint.Style.FILL);
        facePaint.setColor(faceColor);

        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setStyle(Paint.Style.FILL);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeWidth(4);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);

        hourRect = new RectF();
        minuteRect = new RectF();

        // This must come after the paints are built, because applySkin sets the colour on
        // facePaint.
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
        canvas.drawCircle(centerX, centerY, radius, facePaint);
        // Each tick is 6 px long and starts 2 px in from the rim at 12 o'clock. The canvas turns
        // 30 degrees after each tick, so i = 0, 3, 6 and 9 land on 12, 3, 6 and 9 o'clock and get
        // the quarter colour.
        for (int i = 0; i < 12; i++) {
            if (i % 3 == 0) {
                tickPaint.setColor(quarterMarkColor);
            } else {
                tickPaint.setColor(minuteMarkColor);
            }
            canvas.drawLine(centerX, centerY - radius + 2, centerX, centerY - radius + 2 + 6, tickPaint);
            // Twelve turns of 30 degrees add up to 360, so the loop leaves the canvas in its
            // original orientation without a save and restore; the bars below rely on this.
            canvas.rotate(30, centerX, centerY);
        }

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);

        if (minuteBitmap != null) {
            canvas.save();
            // The bars are laid out below the centre near the rim, so half a turn is added. For
            // example, minute 0 gives 180 degrees, which puts the bar at the top.
            canvas.rotate((minute + 30) * 6, centerX, centerY);
            canvas.drawBitmap(minuteBitmap, null, minuteRect, bitmapPaint);
            canvas.restore();
        }

        if (hourBitmap != null) {
            canvas.save();
            // For example, hour 9 and minute 45 give 15*30 + 22.5 = 472.5 degrees, which is 112.5
            // degrees, three quarters of the way from 9 to 10.
            canvas.rotate((hour + 6) * 30 + minute * 0.5f, centerX, centerY);
            canvas.drawBitmap(hourBitmap, null, hourRect, bitmapPaint);
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        applyDefaultSize(widthMeasureSpec, heightMeasureSpec);
        int widthSize = getMeasuredWidth();
        int heightSize = getMeasuredHeight();

        if (widthSize != 0 && heightSize != 0) {
            centerX = widthSize / 2;
            centerY = heightSize / 2;
            radius = Math.min(widthSize, heightSize) / 2;

            // With a radius of 200, markLen is 80. The minute bar spans 106 to 186 px below the
            // centre and the hour bar 106 to 174 px, so both end inside the ticks, which lie 192
            // to 198 px out.
            int markLen = (int) (radius * 0.4);
            minuteRect.left = centerX - 2;
            minuteRect.top = centerY + radius - markLen - 6 - 8;
            minuteRect.right = centerX + 2;
            minuteRect.bottom = centerY + radius - 6 - 8;

            hourRect.left = centerX - 2;
            hourRect.top = centerY + radius - markLen - 6 - 8;
            hourRect.right = centerX + 2;
            hourRect.bottom = centerY + radius - 18 - 8;
        }
    }

    @Override
    public void applySkin() {
        hourBitmap = BitmapUtils.drawableToBitmap(SkinManager.getInstance().getDrawable(R.drawable.ic_skin_hour));
        minuteBitmap = BitmapUtils.drawableToBitmap(SkinManager.getInstance().getDrawable(R.drawable.ic_skin_minute));

        // The colour is set on the paint here because onDraw draws with facePaint, not with the
        // field.
        faceColor = SkinManager.getInstance().getColor(R.color.skin_clock_face);
        facePaint.setColor(faceColor);
        // These override any colours given through the setters.
        minuteMarkColor = SkinManager.getInstance().getColor(R.color.skin_clock_small_tick_color);
        quarterMarkColor = SkinManager.getInstance().getColor(R.color.skin_clock_quarter_tick_color);
        invalidate();
    }
}

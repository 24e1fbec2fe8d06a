/*
 * Draws a skinnable compass: a dial bitmap turned about the view centre by the current heading,
 * with a fixed overlay bitmap drawn on top. setDirection records a target heading, and
 * updateRotation steps the shown heading toward it one degree per posted callback, invalidating
 * after each step so onDraw paints every intermediate value. onMeasure computes the centre and
 * both destination rectangles that onDraw reads. applySkin swaps both bitmaps from SkinManager,
 * which can call it again while the view is attached.
 */
package com.torlarex.carlauncher.common.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.BitmapUtils;
import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.libs.duduSkin.Skinnable;

public class SkinCompassView extends View implements Skinnable {

    private Paint paint;

    /**
     * Chooses the second set of skin drawables in applySkin; only the boolean constructor can set
     * it true.
     */
    private boolean alternate = false;
    /**
     * Read from the first attribute of the SkinCompassView styleable; 0 selects the smaller
     * overlay size in onMeasure, and any other value selects the larger one.
     */
    private int style = 0;

    private Bitmap rotatingBitmap;
    private RectF rotatingRect;
    /**
     * targetDirection is the whole-degree heading last passed to setDirection; currentDirection is
     * the heading actually drawn, which trails it while the animation runs.
     */
    private int targetDirection;
    private int currentDirection;
    private int centerX;
    private int centerY;

    private Bitmap staticBitmap;
    private RectF staticRect;

    public SkinCompassView(Context context) {
        this(context, null);
    }

    public SkinCompassView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(false, attrs);
    }

    /**
     * Programmatic constructor; attrs is null here, so style keeps its default 0.
     */
    public SkinCompassView(Context context, boolean alternate) {
        super(context);
        init(alternate, null);
    }

    private void init(boolean alternate, AttributeSet attrs) {
        this.alternate = alternate;
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SkinCompassView);
            style = typedArray.getInt(0, 0);
            typedArray.recycle();
        }

        setLayerType(LAYER_TYPE_SOFTWARE, null);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        rotatingRect = new RectF();
        staticRect = new RectF();

        // Loads the bitmaps at once so the first draw already has images, before any skin change.
        applySkin();
    }

    public void setDirection(float direction) {
        // The cast drops the fraction, e.g. 89.7 becomes 89, so the stepping below can land
        // exactly on the target.
        targetDirection = (int) direction;
        updateRotation();
    }

    // Moves the shown direction one degree at a time toward the target, taking the short way across 0/360.
    private void updateRotation() {
        // Downward wrap case: the current heading is near 0 and the target lies within 120 degrees
        // going backward past 0. E.g. current 10, target 300: 10 + 360 - 300 = 70, so it counts
        // 10, 9, ... 1, jumps to 360, and then the plain branch takes it down to 300.
        if (currentDirection < 45 && currentDirection + 360 - targetDirection < 120) {
            if (currentDirection - 1 <= 0) {
                currentDirection = currentDirection + 360 - 1;
            } else {
                currentDirection -= 1;
            }
            // Each step posts the next with a 1 ms delay, so the dial advances about as fast as
            // the main thread handles messages and redraws after every degree.
            postDelayed(() -> {
                invalidate();
                updateRotation();
            }, 1);
        } else if (currentDirection > 315 && targetDirection + 360 - currentDirection < 120) {
            if (currentDirection + 1 >= 360) {
                currentDirection = currentDirection - 360 + 1;
            } else {
                currentDirection += 1;
            }
            postDelayed(() -> {
                invalidate();
                updateRotation();
            }, 1);
        } else if (currentDirection < targetDirection) {
            currentDirection += 1;
            postDelayed(() -> {
                invalidate();
                updateRotation();
            }, 1);
        } else if (currentDirection > targetDirection) {
            currentDirection -= 1;
            postDelayed(() -> {
                invalidate();
                updateRotation();
            }, 1);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // While attached, SkinManager holds this view so a skin change can reach applySkin;
        // detaching removes it.
        SkinManager.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SkinManager.getInstance().unregister(this);
    }

    @Override
    public void applySkin() {
        if (alternate) {
            // Each mode takes a dial drawable and an overlay drawable from SkinManager and
            // converts them to bitmaps for drawBitmap.
            rotatingBitmap = BitmapUtils.drawableToBitmap(SkinManager.getInstance().getDrawable(2131231393));
            staticBitmap = BitmapUtils.drawableToBitmap(SkinManager.getInstance().getDrawable(2131231395));
        } else {
            rotatingBitmap = BitmapUtils.drawableToBitmap(SkinManager.getInstance().getDrawable(2131231391));
            staticBitmap = BitmapUtils.drawableToBitmap(SkinManager.getInstance().getDrawable(2131231396));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rotatingBitmap != null) {
            canvas.save();
            // The negative angle turns the dial against the heading about the centre from
            // onMeasure, e.g. a heading of 90 turns the dial 90 degrees counter-clockwise.
            canvas.rotate(-currentDirection, centerX, centerY);
            canvas.drawBitmap(rotatingBitmap, null, rotatingRect, paint);
            canvas.restore();
        }
        // The overlay is drawn last and never rotated, so it stays fixed above the turning dial.
        if (staticBitmap != null) {
            canvas.save();
            canvas.drawBitmap(staticBitmap, null, staticRect, paint);
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super so its 400 px default replaces the measured size whenever a dimension
        // is AT_MOST, as with wrap_content.
        applyDefaultSize(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Skipped for a zero size, which leaves the previous centre and rectangles in place. E.g.
        // 400x300 gives centre (200,150) and r = 150, so the dial rect is 50..350 by 0..300; with
        // style 0 the overlay spans 200 ± 13.5 by 150 ± 81.
        if (width != 0 && height != 0) {
            centerX = width / 2;
            centerY = height / 2;
            int r = Math.min(width, height) / 2;
            rotatingRect.left = centerX - r;
            rotatingRect.top = centerY - r;
            rotatingRect.right = centerX + r;
            rotatingRect.bottom = centerY + r;

            // The style 0 overlay is an upright strip 0.18 r wide and 1.08 r tall; other styles
            // use 0.248 r by 1.44 r.
            if (style == 0) {
                staticRect.left = (float) (centerX - r * 0.09);
                staticRect.top = (float) (centerY - r * 0.54);
                staticRect.right = (float) (centerX + r * 0.09);
                staticRect.bottom = (float) (centerY + r * 0.54);
            } else {
                staticRect.left = (float) (centerX - r * 0.124);
                staticRect.top = (float) (centerY - r * 0.72);
                staticRect.right = (float) (centerX + r * 0.124);
                staticRect.bottom = (float) (centerY + r * 0.72);
            }
        }
    }

    private void applyDefaultSize(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // When both dimensions are AT_MOST the view is 400 by 400 px; when only one is, that one
        // becomes 400 and the other keeps its spec size. Specs with no AT_MOST leave super's
        // result unchanged.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(400, 400);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(400, measureHeight);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(measureWidth, 400);
        }
    }
}

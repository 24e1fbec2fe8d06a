/*
 * Image view that clips its skinned image to a rounded rectangle with four separately set corner
 * radii, or to a circle after setCircular(true). readAttributes loads the radii, and onLayout
 * builds one square bounding rect per corner whenever the size changes. onDraw traces edges and
 * arcs through those rects into a clip path before letting the superclass draw inside it.
 */
package com.torlarex.carlauncher.common.theme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;

import com.torlarex.carlauncher.R;
import com.torlarex.libs.duduSkin.view.SkinImageView;

public class SkinCustomRoundAngleImageView extends SkinImageView {
    private Path clipPath;
    private int radiusTopLeft;
    private int radiusTopRight;
    private int radiusBottomRight;
    private int radiusBottomLeft;
    private RectF topRightRect;
    private RectF bottomRightRect;
    private RectF bottomLeftRect;
    private RectF topLeftRect;
    /**
     * Size at the last layout; onLayout compares against it so the corner rects are rebuilt only
     * when the view is resized.
     */
    private float viewWidth;
    private float viewHeight;


    private Path circlePath;
    /**
     * When true, the circle clip replaces the corner clip in onDraw; it starts false and only
     * setCircular changes it.
     */
    private boolean circular;
    private PaintFlagsDrawFilter drawFilter;

    public SkinCustomRoundAngleImageView(Context context) {
        this(context, null);
        readAttributes(context, null);
    }

    public SkinCustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        readAttributes(context, attrs);
    }

    public SkinCustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @SuppressLint("CustomViewStyleable")
    private void readAttributes(Context context, AttributeSet attrs) {
        // Before API 18, canvas.clipPath with a path is not supported on hardware-accelerated
        // canvases, so older devices fall back to a software layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Custom_Round_Image_View);
        // Attribute index 2 is the shared radius, used for any corner whose own value is 0 or
        // missing. E.g. radius 8 with only top-right set to 12 gives top-left 8, top-right 12,
        // bottom-right 8 and bottom-left 8.
        int radius = typedArray.getDimensionPixelOffset(2, 0);
        radiusTopLeft = typedArray.getDimensionPixelOffset(1, 0);
        radiusTopRight = typedArray.getDimensionPixelOffset(4, 0);
        radiusBottomRight = typedArray.getDimensionPixelOffset(3, 0);
        radiusBottomLeft = typedArray.getDimensionPixelOffset(0, 0);
        if (radiusTopLeft == 0) radiusTopLeft = radius;
        if (radiusTopRight == 0) radiusTopRight = radius;
        if (radiusBottomRight == 0) radiusBottomRight = radius;
        if (radiusBottomLeft == 0) radiusBottomLeft = radius;
        typedArray.recycle();
        circular = false;
        circlePath = new Path();
        clipPath = new Path();
        // Clears no flags and adds anti-aliasing and bitmap filtering to every paint drawn while
        // the filter is set, which softens the clipped edge.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.setDrawFilter(drawFilter);
        if (circular) {
            circlePath.reset();
            // The radius is half the width, so in a non-square view the circle fits the width and
            // the height is not considered.
            circlePath.addCircle(viewWidth / 2f, viewHeight / 2f, viewWidth / 2f, Path.Direction.CCW);
            canvas.clipPath(circlePath);
        } else {
            // This branch needs the corner rects from onLayout, which are null until the first
            // layout. Each arcTo first adds a straight line from the current point to the arc
            // start, so the edges meet the corners. The path runs clockwise from the top edge, and
            // clipPath treats it as a closed region.
            clipPath.reset();
            clipPath.moveTo(radiusTopLeft, 0);
            clipPath.lineTo(viewWidth - radiusTopRight - radiusTopLeft, 0);
            clipPath.arcTo(topRightRect, 270, 90);
            clipPath.lineTo(viewWidth, viewHeight - radiusBottomRight);
            clipPath.arcTo(bottomRightRect, 0, 90);
            clipPath.lineTo(radiusBottomLeft, viewHeight);
            clipPath.arcTo(bottomLeftRect, 90, 90);
            clipPath.lineTo(0, radiusTopLeft);
            clipPath.arcTo(topLeftRect, 180, 90);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (viewWidth != getWidth() || viewHeight != getHeight()) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            // Each corner rect is a square, twice the radius on a side, tucked into its corner;
            // e.g. width 200 and top-right radius 10 give (180,0)-(200,20).
            topRightRect = new RectF(viewWidth - radiusTopRight * 2, 0, viewWidth, radiusTopRight * 2);
            bottomRightRect = new RectF(viewWidth - radiusBottomRight * 2, viewHeight - radiusBottomRight * 2, viewWidth, viewHeight);
            bottomLeftRect = new RectF(0, viewHeight - radiusBottomLeft * 2, radiusBottomLeft * 2, viewHeight);
            topLeftRect = new RectF(0, 0, radiusTopLeft * 2, radiusTopLeft * 2);
        }
    }

    public void setCircular(boolean circular) {
        // Redraws at once so the new clip shape applies.
        this.circular = circular;
        invalidate();
    }
}

/*
 * View that draws audio visuals into an offscreen bitmap the size of the view. On each onDraw,
 * every renderer draws the waveform and then the spectrum into that bitmap. The whole bitmap is
 * then darkened with a multiply paint, an optional one-time white overlay is added, and the bitmap
 * is copied to the screen. The bitmap is never cleared, so earlier frames stay and fade a little
 * each frame, which leaves trails.
 */
package com.torlarex.carlauncher.common.view.visualizer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.torlarex.libs.duduSkin.view.SkinView;

import java.util.HashSet;
import java.util.Set;

/**
 * Renders waveform and spectrum data with a set of renderers into an
 * offscreen bitmap, which is then drawn onto the view.
 */
public class VisualizerView extends SkinView {
    private byte[] waveform;
    private byte[] spectrum;

    /**
     * A HashSet gives no set order, so renderers may draw in any order between frames, and adding
     * the same renderer twice has no effect.
     */
    private Set<VisualizerRenderer> renderers;
    private Rect bounds = new Rect();
    private Paint overlayPaint = new Paint();
    /**
     * Multiply with white at alpha 192 scales each pixel's color and alpha by about 192/255. A
     * channel at 200 drops to about 150 after one frame.
     */
    private Paint multiplyPaint = new Paint();
    private Matrix matrix = new Matrix();
    private Bitmap buffer;
    private Canvas bufferCanvas;
    /**
     * One-shot flag. onDraw resets it before drawing the overlay, so each request brightens a
     * single frame.
     */
    private boolean flashPending = false;

    public VisualizerView(Context context, AttributeSet attrs, int defStyle) {
        // Only context and attrs go to the superclass; defStyle is not passed on.
        super(context, attrs);
        initPaints();
    }


    private void initPaints() {
        waveform = null;
        spectrum = null;

        overlayPaint.setColor(Color.argb(122, 255, 255, 255));

        multiplyPaint.setColor(Color.argb(192, 255, 255, 255));
        multiplyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));

        renderers = new HashSet<>();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        bounds.set(0, 0, getWidth(), getHeight());

        // The bitmap is rebuilt when its size differs from the view's size. Bitmap.createBitmap
        // throws for a zero width or height, so this needs a laid-out, non-empty view.
        if (buffer == null || buffer.getWidth() != bounds.width() || buffer.getHeight() != bounds.height()) {
            if (buffer != null) {
                buffer.recycle();
            }
            buffer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            // Cleared so a new Canvas is made on the new bitmap. Otherwise drawing would go to the
            // old, recycled bitmap.
            bufferCanvas = null;
        }

        if (bufferCanvas == null) {
            bufferCanvas = new Canvas(buffer);
        }

        // A null array skips its pass, so a frame with neither array only fades what is already in
        // the bitmap.
        if (waveform != null) {
            for (VisualizerRenderer r : renderers) {
                r.drawWaveform(bufferCanvas, waveform, bounds);
            }
        }

        if (spectrum != null) {
            for (VisualizerRenderer r : renderers) {
                r.drawSpectrum(bufferCanvas, spectrum, bounds);
            }
        }

        // Applied after the renderers, so this frame's drawing is darkened once right away, and
        // older drawing keeps fading each frame.
        bufferCanvas.drawPaint(multiplyPaint);

        if (flashPending) {
            flashPending = false;
            bufferCanvas.drawPaint(overlayPaint);
        }

        // The matrix is never changed, so it stays identity and the bitmap is drawn unscaled at
        // the view's origin.
        canvas.drawBitmap(buffer, matrix, null);
    }

    public VisualizerView(Context context) {
        this(context, null, 0);
    }
}

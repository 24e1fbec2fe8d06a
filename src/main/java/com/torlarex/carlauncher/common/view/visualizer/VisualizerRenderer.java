/*
 * Base class for visualizer drawing. The final drawWaveform and drawSpectrum methods make sure the
 * matching float buffer holds at least four floats per input byte, then hand off to the subclass's
 * render method. Subclasses can fill these buffers without resizing them.
 */
package com.torlarex.carlauncher.common.view.visualizer;

import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class VisualizerRenderer {
    /**
     * Grows only and is never shrunk. For example, a 1024-byte waveform allocates 4096 floats, and
     * a later 512-byte waveform reuses that array.
     */
    protected float[] waveformBuffer;
    protected float[] spectrumBuffer;

    public final void drawSpectrum(Canvas canvas, byte[] spectrum, Rect dirty) {
        // Make sure buffers are allocated
        if (spectrumBuffer == null || spectrumBuffer.length < spectrum.length * 4) {
            // This runs only when the buffer is null or too small. A null spectrum array throws
            // NullPointerException at its length check.
            spectrumBuffer = new float[spectrum.length * 4];
        }
        renderSpectrum(canvas, spectrum, dirty);
    }

    public final void drawWaveform(Canvas canvas, byte[] waveForm, Rect dirty) {
        // Make sure buffers are allocated
        if (waveformBuffer == null || waveformBuffer.length < waveForm.length * 4) {
            waveformBuffer = new float[waveForm.length * 4];
        }
        // Runs after the buffer check, so the waveform buffer holds at least waveForm.length * 4
        // floats.
        renderWaveform(canvas, waveForm, dirty);
    }

    abstract public void renderWaveform(Canvas canvas, byte[] bytes, Rect dirty);

    abstract public void renderSpectrum(Canvas canvas, byte[] bytes, Rect dirty);
}

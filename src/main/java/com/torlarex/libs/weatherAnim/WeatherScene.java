package com.torlarex.libs.weatherAnim;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An animated weather picture, shown as the drawable of a WeatherAnimView. Each time the bounds
 * change, subclasses lay out their fixed sprites (drawn in list order, first at the back) and their
 * emitters; while the scene runs, every emitter adds one particle per getRate() milliseconds, drawn
 * over the fixed sprites, and a sprite that has stopped itself is dropped. A running scene asks
 * for its next frame about 60 times a second; it runs while visible.
 */
public abstract class WeatherScene extends Drawable implements Animatable {

    private static final long FRAME_MS = 16;
    /**
     * After a pause longer than this (scene stopped, device asleep) emitters start afresh instead
     * of making up every missed particle at once.
     */
    private static final long MAX_CATCH_UP_MS = 1000;

    private final List<Sprite> sprites = new ArrayList<>();
    private final List<Sprite> particles = new ArrayList<>();
    private final List<Emitter> emitters = new ArrayList<>();
    private long[] nextEmit = new long[0];
    private final Paint paint = new Paint();
    private ColorFilter colorFilter;
    private int alpha = 255;
    private boolean running = true;
    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            invalidateSelf();
        }
    };

    protected abstract void addSprites(List<Sprite> sprites, Rect bounds);

    protected void addEmitters(List<Emitter> emitters, Rect bounds) {
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        sprites.clear();
        particles.clear();
        emitters.clear();
        nextEmit = new long[0];
        if (bounds.isEmpty()) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // The emitters keep this rect, so it must not follow later changes of the drawable's own.
        Rect r = new Rect(bounds);
        addSprites(sprites, r);
        for (Sprite sprite : sprites) {
            start(sprite, now);
        }
        addEmitters(emitters, r);
        nextEmit = new long[emitters.size()];
        java.util.Arrays.fill(nextEmit, now);
    }

    private static void start(Sprite sprite, long timeMs) {
        if (sprite instanceof AnimatedSprite) {
            ((AnimatedSprite) sprite).start(timeMs);
        }
    }

    private void emit(long now) {
        for (int i = 0; i < emitters.size(); i++) {
            Emitter emitter = emitters.get(i);
            int rate = Math.max(1, emitter.getRate());
            if (now - nextEmit[i] > MAX_CATCH_UP_MS) {
                nextEmit[i] = now;
            }
            while (nextEmit[i] <= now) {
                Sprite sprite = emitter.createSprite();
                start(sprite, nextEmit[i]);
                particles.add(sprite);
                nextEmit[i] += rate;
            }
        }
    }

    private void drawAll(List<Sprite> list, Canvas canvas, long now) {
        for (Iterator<Sprite> it = list.iterator(); it.hasNext(); ) {
            Sprite sprite = it.next();
            paint.reset();
            paint.setAntiAlias(true);
            paint.setColorFilter(colorFilter);
            sprite.draw(canvas, paint, now);
            if (sprite instanceof AnimatedSprite && ((AnimatedSprite) sprite).isStopped()) {
                it.remove();
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        if (running) {
            emit(now);
        }
        Rect b = getBounds();
        int count = alpha < 255 ? canvas.saveLayerAlpha(b.left, b.top, b.right, b.bottom, alpha) : canvas.save();
        canvas.clipRect(b);
        drawAll(sprites, canvas, now);
        drawAll(particles, canvas, now);
        canvas.restoreToCount(count);
        if (running) {
            unscheduleSelf(nextFrame);
            scheduleSelf(nextFrame, now + FRAME_MS);
        }
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (visible) {
            start();
        } else {
            stop();
        }
        return changed;
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(nextFrame);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

package com.torlarex.libs.weatherAnim.impl.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.torlarex.libs.weatherAnim.AnimatedSprite;

/**
 * A forked lightning bolt that strikes once every 8 s and flickers for 400 ms. Bolt 0 strikes at
 * a third of the width, bolt 1 at two thirds and 3 s later, so two bolts take turns.
 */
public class LightningBolt extends AnimatedSprite {

    private static final int CYCLE_MS = 8000;
    private static final int STRIKE_MS = 400;
    /**
     * Zigzag of the main stroke: x offsets, in units of 6 percent of the bounds height, of points
     * evenly spaced down the bolt; the fork leaves from the fourth point.
     */
    private static final float[] ZIGZAG = {0f, -0.4f, 0.3f, -0.2f, 0.5f, 0.1f, 0.6f};
    private static final float[] FORK = {0.8f, 1.4f, 1.3f};

    private final int index;
    private final Path path = new Path();

    public LightningBolt(int index) {
        this.index = index;
    }

    @Override
    public void draw(Canvas canvas, Paint p, long systemTimeMs) {
        long t = (systemTimeMs - getStartTime() + CYCLE_MS - 3000L * index) % CYCLE_MS;
        if (t >= STRIKE_MS) {
            return;
        }
        // Two bright flashes with a dim moment between them.
        float light = t < 120 || t > 220 ? 1f : 0.3f;
        // The bolt reaches 60 percent of the way down.
        float segment = bounds.height() * 0.6f / (ZIGZAG.length - 1);
        float unit = bounds.height() * 0.06f;
        float x0 = bounds.left + bounds.width() * (index == 0 ? 1f / 3f : 2f / 3f);
        path.reset();
        path.moveTo(x0, bounds.top);
        for (int i = 1; i < ZIGZAG.length; i++) {
            path.lineTo(x0 + ZIGZAG[i] * unit, bounds.top + i * segment);
        }
        path.moveTo(x0 + ZIGZAG[3] * unit, bounds.top + 3 * segment);
        for (int i = 0; i < FORK.length; i++) {
            path.lineTo(x0 + FORK[i] * unit, bounds.top + (3 + i + 1) * segment * 0.8f);
        }
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeWidth(Math.max(2f, bounds.width() / 300f));
        p.setColor(0xFFFFFFFF);
        p.setAlpha((int) (255 * light));
        canvas.drawPath(path, p);
    }
}

/*
 * Draws a vertical strip split into stacked colored bands, one per LukuangModel. Each band's
 * height is its share of the summed distance, and its color comes from its status. setLukuangs
 * copies the given models, totals their distances, sorts them by number in descending order and
 * requests a redraw. applySkin fills the six-entry color table from SkinManager. onDraw draws
 * nothing until applySkin has supplied colors, and the view is registered with the duduSkin
 * SkinManager while attached.
 */
package com.torlarex.carlauncher.common.theme;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.libs.duduSkin.Skinnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SkinLukuangView extends View implements Skinnable {
    private Paint paint;
    private List<LukuangModel> lukuangs;
    private int total;
    /**
     * Six skin colors indexed by status: indices 0 to 4 match statuses of the same value, and
     * index 5 is used for any status outside that range.
     */
    private int[] colors;

    public SkinLukuangView(Context context) {
        super(context);
        initialize();
    }

    public SkinLukuangView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lukuangs = new ArrayList<>();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        com.torlarex.libs.duduSkin.SkinManager.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        com.torlarex.libs.duduSkin.SkinManager.getInstance().unregister(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (lukuangs == null || colors == null) {
            return;
        }
        int distance = 0;
        for (LukuangModel model : lukuangs) {
            // Statuses outside 0..4 are rewritten to 5 on the model object itself, so the color
            // lookup stays inside the six-entry array.
            if (model.status < 0 || model.status > 4) {
                model.status = 5;
            }
            paint.setColor(colors[model.status]);
            // Example: distances 30 and 70 give a total of 100, so on a 200 px tall view the bands
            // are 60 and 140 px. The int cast truncates, so the bands can end a few pixels short
            // of the bottom.
            int drawDistance = (int) (getHeight() * (model.distance * 1.0f / total));
            canvas.drawRect(0, distance, getWidth(), distance + drawDistance, paint);
            distance += drawDistance;
        }
    }

    public void setLukuangs(List<LukuangModel> lukuangs) {
        if (lukuangs == null) {
            return;
        }
        // The list is rebuilt in place and the total reset, so a second call replaces the previous
        // data rather than adding to it. A null argument returns early and keeps the old data.
        this.lukuangs.clear();
        total = 0;
        for (LukuangModel model : lukuangs) {
            total += model.distance;
            this.lukuangs.add(model);
        }

        // Sorted by number with the largest first, which sets the top-to-bottom order of bands in
        // onDraw.
        Collections.sort(this.lukuangs, (o1, o2) -> o2.number - o1.number);
        invalidate();
    }

    @Override
    public void applySkin() {
        colors = new int[]{
                SkinManager.getInstance().getColor(2131099937),
                SkinManager.getInstance().getColor(2131099938),
                SkinManager.getInstance().getColor(2131099939),
                SkinManager.getInstance().getColor(2131099940),
                SkinManager.getInstance().getColor(2131099941),
                SkinManager.getInstance().getColor(2131099942),
        };
    }

    public static class LukuangModel {
        private int status;
        private int number;
        private int distance;

        /**
         * Each setter returns this, so a model can be built in one chained expression.
         */
        public LukuangModel setNumber(int number) {
            this.number = number;
            return this;
        }

        public LukuangModel setStatus(int status) {
            this.status = status;
            return this;
        }

        public LukuangModel setDistance(int distance) {
            this.distance = distance;
            return this;
        }

        @Override
        public String toString() {
            return "LukuangModel{" +
                    "status=" + status +
                    ", number=" + number +
                    ", distance=" + distance +
                    '}';
        }
    }

}

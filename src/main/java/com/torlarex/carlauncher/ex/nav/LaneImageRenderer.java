/*
 * Builds one horizontal lane-strip bitmap from the segments of a TrafficInfo and can skew it into
 * a trapezoid. Each usable segment is drawn into its own 58-pixel-high bitmap. The slots are then
 * composited left to right with one-pixel gaps and split lines, and each intermediate bitmap is
 * recycled as it is used. Any exception yields null.
 */
package com.torlarex.carlauncher.ex.nav;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.nav.model.TrafficInfo;
import com.torlarex.carlauncher.ex.skin.SkinManager;

public class LaneImageRenderer {
    public static Bitmap render(TrafficInfo laneInfo, int coefficient) {
        Bitmap lane;
        Bitmap[] laneBitmaps;
        Drawable drawable;
        int w = 0;
        try {
            laneBitmaps = new Bitmap[laneInfo.getSize()];

            for (int i = 0; i < laneBitmaps.length; i++) {
                TrafficInfo.TrafficSegment segment = laneInfo.getTmcSegments().get(i);
                // The segment length value is passed as the drawable key to SkinManager; a slot
                // whose length is not positive, or that gets no drawable, stays null and is
                // skipped when compositing.
                if (segment.getLength() > 0 && (drawable = SkinManager.getInstance().getDrawable(segment.getLength())) != null) {
                    // Each drawable is scaled to 58 px high; integer division truncates. A 40x80
                    // drawable adds 29.
                    int sw = 58 * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
                    w += sw;
                    laneBitmaps[i] = Bitmap.createBitmap(sw, 58, drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                    drawable.setBounds(0, 0, sw, 58);
                    drawable.draw(new Canvas(laneBitmaps[i]));
                }
            }
            if (w == 0) {
                return null;
            }

            // Reserves one pixel per boundary between slots, null slots included: three slots of
            // width 29 give 87 + 2 = 89.
            w += laneBitmaps.length - 1;
            lane = Bitmap.createBitmap(w, 58, Bitmap.Config.ARGB_8888);
            Canvas mCanvas = new Canvas(lane);
            int mWidth = 0;
            boolean first = true;
            Paint p = new Paint();
            p.setColor(SkinManager.getInstance().getColor(R.color.lane_split));
            p.setStrokeWidth(1F);
            for (Bitmap bp : laneBitmaps) {
                if (bp != null) {
                    if (first) {
                        first = false;
                    } else {
                        // The split line runs from y 5 down to the height minus 10, which is 48
                        // for the 58-pixel slots.
                        mCanvas.drawLine(mWidth, 5, mWidth, bp.getHeight() - 10, p);
                    }
                    mCanvas.drawBitmap(bp, (float) mWidth, 0F, null);
                    mWidth += bp.getWidth() + 1;
                    // Each slot bitmap is freed right after it is drawn, so laneBitmaps must not
                    // be used after this loop.
                    bp.recycle();
                }
            }
            if (coefficient == 0)
                return lane;
            if (!PrefUtils.getBoolean("SDATA_AMAP_CHEDAO_QINGXIE", true)) {
                return lane;
            }
            // The top corners stay fixed while the bottom corners move outward by coefficient
            // pixels; with width 89 and coefficient 10 they land at x -10 and x 99.
            Matrix m = new Matrix();
            int mw = lane.getWidth();
            int mh = lane.getHeight();//变换矩阵
            float[] src = new float[8];
            src[0] = 0F;
            src[1] = 0F;
            src[2] = 0F;
            src[3] = (float) mh;
            src[4] = (float) mw;
            src[5] = (float) mh;
            src[6] = (float) mw;
            src[7] = 0F;
            float[] dst = new float[8];
            dst[0] = 0F;
            dst[1] = 0F;
            dst[2] = -coefficient;//左下角x
            dst[3] = (float) mh;
            dst[4] = mw + coefficient;//右下角x
            dst[5] = (float) mh;
            dst[6] = (float) mw;
            dst[7] = 0F;
            m.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
            // createBitmap with a matrix sizes the result to the bounds of the mapped image, so
            // coefficient 10 turns width 89 into 109; the flat strip is recycled once this copy
            // exists.
            Bitmap b2 = Bitmap.createBitmap(lane, 0, 0, lane.getWidth(), lane.getHeight(), m, true);

            lane.recycle();
            return b2;
        } catch (Exception e) {
            return null;
        }
    }
}

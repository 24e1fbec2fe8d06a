// Stand-in for the percent layout library's com.zhy.android.percent.support.PercentLayoutHelper (not
// served by any reachable registry): the percent margins a child's layout params carry, which the
// percent layouts turn into pixel margins before measuring. No XML attribute is read: every value
// starts unset (a negative percent) and only what the code sets applies.
package com.zhy.android.percent.support;

import android.view.View;
import android.view.ViewGroup;

public class PercentLayoutHelper {

    public interface PercentLayoutParams {
        PercentLayoutInfo getPercentLayoutInfo();
    }

    public static class PercentLayoutInfo {
        public static class PercentVal {
            public float percent = -1f;
            public boolean isBaseWidth;

            public PercentVal(boolean isBaseWidth) {
                this.isBaseWidth = isBaseWidth;
            }
        }

        public final PercentVal leftMarginPercent = new PercentVal(true);
        public final PercentVal topMarginPercent = new PercentVal(false);
        public final PercentVal rightMarginPercent = new PercentVal(true);
        public final PercentVal bottomMarginPercent = new PercentVal(false);

        private int left = -1;
        private int top = -1;
        private int right = -1;
        private int bottom = -1;

        /** Sets the margins whose percent is set from the parent's size, keeping the written ones aside. */
        void fillMargins(ViewGroup.MarginLayoutParams params, int width, int height) {
            if (left < 0) {
                left = params.leftMargin;
                top = params.topMargin;
                right = params.rightMargin;
                bottom = params.bottomMargin;
            }
            params.leftMargin = margin(leftMarginPercent, width, height, left);
            params.topMargin = margin(topMarginPercent, width, height, top);
            params.rightMargin = margin(rightMarginPercent, width, height, right);
            params.bottomMargin = margin(bottomMarginPercent, width, height, bottom);
        }

        private static int margin(PercentVal val, int width, int height, int written) {
            if (val.percent < 0) {
                return written;
            }
            return (int) (val.percent * (val.isBaseWidth ? width : height));
        }
    }

    private final ViewGroup host;

    public PercentLayoutHelper(ViewGroup host) {
        this.host = host;
    }

    /** Applies the children's percent margins for the given parent measure specs. */
    public void adjustChildren(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec) - host.getPaddingLeft() - host.getPaddingRight();
        int height = View.MeasureSpec.getSize(heightMeasureSpec) - host.getPaddingTop() - host.getPaddingBottom();
        for (int i = 0; i < host.getChildCount(); i++) {
            ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
            if (params instanceof PercentLayoutParams && params instanceof ViewGroup.MarginLayoutParams) {
                ((PercentLayoutParams) params).getPercentLayoutInfo()
                        .fillMargins((ViewGroup.MarginLayoutParams) params, width, height);
            }
        }
    }
}

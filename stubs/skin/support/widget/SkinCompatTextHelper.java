// Stand-in for the skin library's skin.support.widget.SkinCompatTextHelper (not served by any
// reachable registry): remembers a text view's text colour and compound drawable resources (from its
// attributes, text appearances and setters) and sets them again from the current resources on applySkin.
package skin.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

public class SkinCompatTextHelper {
    private final TextView view;
    private int textColorResId;
    private int textColorHintResId;
    private int left;
    private int top;
    private int right;
    private int bottom;
    private boolean relative;

    protected SkinCompatTextHelper(TextView view) {
        this.view = view;
    }

    public static SkinCompatTextHelper create(TextView textView) {
        return new SkinCompatTextHelper(textView);
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        int[] ids = {android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.drawableLeft,
                android.R.attr.drawableTop, android.R.attr.drawableRight, android.R.attr.drawableBottom};
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, ids, defStyleAttr, 0);
        try {
            textColorResId = a.getResourceId(0, 0);
            textColorHintResId = a.getResourceId(1, 0);
            left = a.getResourceId(2, 0);
            top = a.getResourceId(3, 0);
            right = a.getResourceId(4, 0);
            bottom = a.getResourceId(5, 0);
        } finally {
            a.recycle();
        }
    }

    public void onSetTextAppearance(Context context, int resId) {
        TypedArray a = context.obtainStyledAttributes(resId, new int[]{android.R.attr.textColor, android.R.attr.textColorHint});
        try {
            if (a.hasValue(0)) {
                textColorResId = a.getResourceId(0, 0);
            }
            if (a.hasValue(1)) {
                textColorHintResId = a.getResourceId(1, 0);
            }
        } finally {
            a.recycle();
        }
    }

    public void onSetCompoundDrawablesRelativeWithIntrinsicBounds(int start, int top, int end, int bottom) {
        setDrawables(start, top, end, bottom, true);
    }

    public void onSetCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        setDrawables(left, top, right, bottom, false);
    }

    private void setDrawables(int left, int top, int right, int bottom, boolean relative) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.relative = relative;
    }

    public void applySkin() {
        Context context = view.getContext();
        if (textColorResId != 0) {
            view.setTextColor(context.getColorStateList(textColorResId));
        }
        if (textColorHintResId != 0) {
            view.setHintTextColor(context.getColorStateList(textColorHintResId));
        }
        if (left != 0 || top != 0 || right != 0 || bottom != 0) {
            if (relative) {
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable(left), drawable(top), drawable(right), drawable(bottom));
            } else {
                view.setCompoundDrawablesWithIntrinsicBounds(drawable(left), drawable(top), drawable(right), drawable(bottom));
            }
        }
    }

    private android.graphics.drawable.Drawable drawable(int id) {
        return id == 0 ? null : view.getContext().getDrawable(id);
    }
}

package com.torlarex.libs.duduSkin.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Keeps a text view's text and hint colour resources (from its attributes or a text appearance)
 * and sets them from the current skin on applySkin.
 */
public class TextSkinHelper extends SkinHelper {

    private static final int[] ATTRS = {android.R.attr.textColor, android.R.attr.textColorHint};

    private int textColorResId;
    private int hintColorResId;

    public TextSkinHelper(TextView view) {
        super(view);
    }

    @Override
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        try {
            textColorResId = a.getResourceId(0, 0);
            hintColorResId = a.getResourceId(1, 0);
        } finally {
            a.recycle();
        }
    }

    public void onSetTextAppearance(Context context, int resId) {
        TypedArray a = context.obtainStyledAttributes(resId, ATTRS);
        try {
            if (a.hasValue(0)) {
                textColorResId = a.getResourceId(0, 0);
            }
            if (a.hasValue(1)) {
                hintColorResId = a.getResourceId(1, 0);
            }
        } finally {
            a.recycle();
        }
        applySkin();
    }

    @Override
    public void applySkin() {
        TextView textView = (TextView) view;
        if (textColorResId != 0) {
            textView.setTextColor(getColorStateList(textColorResId));
        }
        if (hintColorResId != 0) {
            textView.setHintTextColor(getColorStateList(hintColorResId));
        }
    }
}

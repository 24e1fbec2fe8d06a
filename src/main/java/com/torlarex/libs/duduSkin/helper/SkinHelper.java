package com.torlarex.libs.duduSkin.helper;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.torlarex.libs.duduSkin.SkinManager;

/**
 * Keeps a view's background resource (android:background or a later setBackgroundResource) and
 * sets it again from the current skin on applySkin. A colour resource becomes a background colour,
 * anything else a drawable.
 */
public class SkinHelper {

    protected final View view;
    private int backgroundResId;

    public SkinHelper(View view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        backgroundResId = readResourceId(attrs, defStyleAttr, android.R.attr.background);
    }

    public void onSetBackgroundResource(int resId) {
        backgroundResId = resId;
        applySkin();
    }

    public void applySkin() {
        if (backgroundResId == 0) {
            return;
        }
        if ("color".equals(view.getResources().getResourceTypeName(backgroundResId))) {
            view.setBackgroundColor(getColor(backgroundResId));
        } else {
            view.setBackground(getDrawable(backgroundResId));
        }
    }

    protected int readResourceId(AttributeSet attrs, int defStyleAttr, int attr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, new int[]{attr}, defStyleAttr, 0);
        try {
            return a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
    }

    /** The skin's drawable for the app's resource id; the app's own until the skin manager is set up. */
    protected android.graphics.drawable.Drawable getDrawable(int resId) {
        SkinManager manager = SkinManager.getInstance();
        return manager.isInitialized() ? manager.getDrawable(resId) : view.getContext().getDrawable(resId);
    }

    protected int getColor(int resId) {
        SkinManager manager = SkinManager.getInstance();
        return manager.isInitialized() ? manager.getColor(resId) : view.getContext().getColor(resId);
    }

    protected android.content.res.ColorStateList getColorStateList(int resId) {
        SkinManager manager = SkinManager.getInstance();
        return manager.isInitialized() ? manager.getColorStateList(resId) : view.getContext().getColorStateList(resId);
    }
}

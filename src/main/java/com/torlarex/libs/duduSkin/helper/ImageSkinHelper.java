package com.torlarex.libs.duduSkin.helper;

import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Keeps an image view's image resource (android:src or a later setImageResource) and sets it from
 * the current skin, at once and again on every applySkin.
 */
public class ImageSkinHelper extends SkinHelper {

    private int imageResId;

    public ImageSkinHelper(ImageView view) {
        super(view);
    }

    @Override
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        imageResId = readResourceId(attrs, defStyleAttr, android.R.attr.src);
        applySkin();
    }

    public void onSetImageResource(int resId) {
        imageResId = resId;
        applySkin();
    }

    @Override
    public void applySkin() {
        if (imageResId != 0) {
            ((ImageView) view).setImageDrawable(getDrawable(imageResId));
        }
    }
}

package com.torlarex.libs.duduSkin.helper;

import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Keeps a progress bar's android:progressDrawable resource and sets it from the current skin on
 * applySkin, keeping the bar's progress.
 */
public class ProgressSkinHelper extends SkinHelper {

    private int progressResId;

    public ProgressSkinHelper(ProgressBar view) {
        super(view);
    }

    @Override
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        progressResId = readResourceId(attrs, defStyleAttr, android.R.attr.progressDrawable);
    }

    @Override
    public void applySkin() {
        if (progressResId != 0) {
            ProgressBar bar = (ProgressBar) view;
            bar.setProgressDrawable(getDrawable(progressResId));
        }
    }
}

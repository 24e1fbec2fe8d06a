package com.torlarex.libs.duduSkin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.torlarex.libs.duduSkin.helper.ProgressSkinHelper;
import com.torlarex.libs.duduSkin.SkinManager;
import com.torlarex.libs.duduSkin.Skinnable;
import com.torlarex.libs.duduSkin.helper.SkinHelper;

/**
 * A horizontal progress bar whose background and progress drawable follow the active skin.
 */
public class SkinProgressBar extends ProgressBar implements Skinnable {

    // Created after the super constructor; setters it calls find the helpers still null.
    private SkinHelper backgroundHelper;
    private ProgressSkinHelper progressHelper;

    public SkinProgressBar(Context context) {
        this(context, null);
    }

    public SkinProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public SkinProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundHelper = new SkinHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        progressHelper = new ProgressSkinHelper(this);
        progressHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
        if (progressHelper != null) {
            progressHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SkinManager.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SkinManager.getInstance().unregister(this);
    }
}

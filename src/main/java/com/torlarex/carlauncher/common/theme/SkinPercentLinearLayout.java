/*
 * Percent-based linear layout with a skin-driven background. It offers only the two-argument
 * constructor used for inflation from XML, which passes 0 as the default style to the helper. Its
 * SkinHelper records background ids and re-applies them in applySkin, ignoring any exception. The
 * layout is registered with SkinManager only while attached.
 */
package com.torlarex.carlauncher.common.theme;

import android.content.Context;
import android.util.AttributeSet;

import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.libs.duduSkin.Skinnable;
import com.torlarex.libs.duduSkin.helper.SkinHelper;
import com.zhy.android.percent.support.PercentLinearLayout;

public class SkinPercentLinearLayout extends PercentLinearLayout implements Skinnable {
    public SkinPercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        skinHelper.loadFromAttributes(attrs, 0);
    }

    private SkinHelper skinHelper = new SkinHelper(this);

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            try {
                skinHelper.applySkin();
            } catch (Exception e) {
            }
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

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        // skinHelper is still null while the super constructor runs, so this guard covers any
        // background call made at that point.
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resid);
        }
    }

}

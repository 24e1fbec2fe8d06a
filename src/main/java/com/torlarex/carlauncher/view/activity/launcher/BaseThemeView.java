/*
 * Abstract base view that joins the skin system only while attached: attaching registers it with
 * the SkinManager singleton and detaching unregisters it, so subclasses just override applySkin.
 */
package com.torlarex.carlauncher.view.activity.launcher;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.carlauncher.view.base.BaseView;
import com.torlarex.libs.duduSkin.Skinnable;

public abstract class BaseThemeView extends BaseView implements Skinnable {
    public BaseThemeView(Context context) {
        super(context);
    }

    public BaseThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The cast throws ClassCastException when the view's context is not an Activity itself, such
     * as an application context.
     */
    protected Activity getActivity(){
        return (Activity) getContext();
    }

    /**
     * Empty by default, so subclasses that need no restyling can leave it alone.
     */
    @Override
    public void applySkin() {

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

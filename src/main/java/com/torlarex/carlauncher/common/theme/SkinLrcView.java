/*
 * Lyric view whose current-line and normal-line colors follow the active skin. It registers with
 * SkinManager while attached to a window and unregisters on detach. On each applySkin call it
 * reads both colors from the manager and passes them to the LrcView color setters.
 */
package com.torlarex.carlauncher.common.theme;

import android.content.Context;
import android.util.AttributeSet;

import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.libs.duduSkin.Skinnable;
import com.torlarex.libs.lrcview.LrcView;

public class SkinLrcView extends LrcView implements Skinnable {
    public SkinLrcView(Context context) {
        super(context);
    }

    public SkinLrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinLrcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        setCurrentColor(SkinManager.getInstance().getColor(2131099935));
        setNormalColor(SkinManager.getInstance().getColor(2131099936));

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

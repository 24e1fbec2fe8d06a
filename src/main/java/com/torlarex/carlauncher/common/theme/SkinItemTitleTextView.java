/*
 * Marquee title text view whose gravity is reset from ThemeSettings.getTitleGravity() each time a
 * skin is applied.
 */
package com.torlarex.carlauncher.common.theme;

import android.content.Context;
import android.util.AttributeSet;

import com.torlarex.carlauncher.ex.skin2.ThemeSettings;

public class SkinItemTitleTextView extends SkinAutoMarqueeTextView {
    public SkinItemTitleTextView(Context context) {
        super(context);
    }

    public SkinItemTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinItemTitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // Set after super.applySkin, so this gravity is the last one applied in the skin pass.
        setGravity(ThemeSettings.getTitleGravity());
    }
}

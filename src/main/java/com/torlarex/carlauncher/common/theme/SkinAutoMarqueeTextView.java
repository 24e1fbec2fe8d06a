/*
 * Skinned text view that always acts as if it has focus. A TextView runs a marquee only while
 * focused, so reporting focus keeps the text scrolling without real focus. isFocused returns true,
 * and both focus callbacks are given true whatever value arrives.
 */
package com.torlarex.carlauncher.common.theme;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.torlarex.libs.duduSkin.view.SkinTextView;

public class SkinAutoMarqueeTextView extends SkinTextView {
    public SkinAutoMarqueeTextView(Context context) {
        super(context);
        setFocusable(true);
    }

    public SkinAutoMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(true);
    }

    public SkinAutoMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int pixels) {
        return false;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(true, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        super.onWindowFocusChanged(true);
    }
}

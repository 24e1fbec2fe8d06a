/*
 * Makes the third-party ScaleTextView reskinnable through the skin-support library. Each
 * constructor creates a background helper and a text helper that read skin-related attributes. The
 * overridden setters for background, text appearance and compound drawables pass the resource ids
 * on to the matching helper so they can be resolved again later. applySkin has both helpers
 * reapply their resources and then requests a redraw, while setText sends plain strings through
 * the scale animation.
 */
package com.torlarex.carlauncher.common.theme;

import android.content.Context;
import android.util.AttributeSet;

import com.hanks.htextview.scale.ScaleTextView;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.SkinCompatTextHelper;

public class NScaleTextView extends ScaleTextView implements SkinCompatSupportable {

    /**
     * Both helpers stay null until initHelpers runs after super() returns, so an overridden setter
     * called from inside the superclass constructor sees null; that is why every setter checks for
     * null first.
     */
    private SkinCompatBackgroundHelper backgroundHelper;
    private SkinCompatTextHelper textHelper;

    public NScaleTextView(Context context) {
        super(context);
        initHelpers(null, android.R.attr.textViewStyle);
    }

    /**
     * This overloads TextView.setText(CharSequence) rather than overriding it, so only calls whose
     * argument is typed as String animate, and CharSequence calls skip the animation.
     */
    public void setText(String text) {
        animateText(text);
    }

    /**
     * attrs is null when called from the one-argument constructor; both helpers receive the same
     * attrs and style attribute, so they resolve against the same source.
     */
    private void initHelpers(AttributeSet attrs, int attrStyleId) {
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, attrStyleId);
        textHelper = SkinCompatTextHelper.create(this);
        textHelper.loadFromAttributes(attrs, attrStyleId);
    }

    @Override
    public void applySkin() {
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }

        if (textHelper != null) {
            textHelper.applySkin();
        }
        // postInvalidate can be called from any thread, so a skin change delivered off the UI
        // thread still schedules a redraw.
        postInvalidate();
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setTextAppearance(int resId) {
        // This forwards to the two-argument overload so that the helper is notified in one place
        // only.
        setTextAppearance(getContext(), resId);
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (textHelper != null) {
            textHelper.onSetTextAppearance(context, resId);
        }
    }

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(int left, int top, int right, int bottom) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, right, bottom);
        if (textHelper != null) {
            textHelper.onSetCompoundDrawablesRelativeWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        if (textHelper != null) {
            textHelper.onSetCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    public NScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The two-argument constructor uses the default textViewStyle attribute for helper lookup,
        // the same as the one-argument constructor.
        initHelpers(attrs, android.R.attr.textViewStyle);
    }

    public NScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelpers(attrs, defStyleAttr);
    }
}

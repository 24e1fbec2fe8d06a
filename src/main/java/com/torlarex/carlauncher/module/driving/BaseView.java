/*
 * Abstract FrameLayout that, while being constructed, inflates the layout id from getContent into
 * itself at full size, binds ButterKnife fields, then calls onCreated.
 */
package com.torlarex.carlauncher.module.driving;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * Class: 基础视图
 */
public abstract class BaseView extends FrameLayout {
    public BaseView(Context context) {
        super(context);
        init();
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs inside the superclass constructor, so a subclass's own field initializers have not yet
     * run when getContent and onCreated are called.
     */
    private void init() {
        addView(View.inflate(getContext(), getContent(), null), FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        onCreated();
    }

    protected abstract int getContent();

    protected void onCreated() {

    }
}

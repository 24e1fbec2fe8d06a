/*
 * Frame view base that, during construction, inflates the subclass layout from getContent into
 * itself, binds ButterKnife fields to it and calls initView. It registers with EventBus while
 * attached to a window and unregisters on detach. A class with a canonical name registers if
 * Services has subscriber info for it. A class without one, such as an anonymous class, registers
 * if any public method carries @Subscribe.
 */
package com.torlarex.carlauncher.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.Services;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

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
     * Runs from the constructors, so getContent and initView execute before the subclass's own
     * field initializers.
     */
    private void init() {
        View view = inflate(getContext(), getContent(), null);
        addView(view, -1, -1);
        ButterKnife.bind(this, view);
        initView();
    }

    protected abstract int getContent();

    protected void initView() {
        Logger.log(this, "initView!!!!!");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // getCanonicalName is null for anonymous and local classes. For those, getMethods is
        // scanned, and it returns only public methods, inherited ones included.
        if (getClass().getCanonicalName() == null) {
            boolean found = false;
            for (Method method : getClass().getMethods()) {
                Subscribe annotation = method.getAnnotation(Subscribe.class);
                if (annotation != null) {
                    found = true;
                    break;
                }
            }
            if (found) {
                EventBus.getDefault().register(this);
            }
        } else {
            if (Services.getInstance().getSubscriberInfo(getClass()) != null) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

/*
 * Connects the clickView in an LPipView's layout to the view's clickEvent through a debouncing
 * click listener, and removes that link in unbind. Calling unbind a second time throws an
 * IllegalStateException.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class LPipView_ViewBinding implements Unbinder {
    private LPipView target;

    private View view2131296730;

    public LPipView_ViewBinding(final LPipView target, View source) {
        this.target = target;

        View view;
        // A missing clickView id makes findRequiredView throw, and the message names the
        // clickEvent method.
        view = Utils.findRequiredView(source, R.id.clickView, "method 'clickEvent'");
        view2131296730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LPipView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        view2131296730.setOnClickListener(null);
        view2131296730 = null;
    }
}

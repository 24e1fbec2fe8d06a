/*
 * Binds HomeItemSetDialog to its view with Butter Knife. The DragListView goes into lv_list, and
 * three required views, kept as resetView, confirmView and cancelView, each get a
 * DebouncingOnClickListener. Each listener forwards to the one clickEvent method, which tells the
 * views apart by id. A lookup fails if its view is missing or of the wrong type. unbind runs once;
 * a second call throws because target is nulled first.
 */
package com.torlarex.carlauncher.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.common.view.dragListView.DragListView;

public class HomeItemSetDialog_ViewBinding implements Unbinder {
    private HomeItemSetDialog target;

    private View resetView;
    private View confirmView;
    private View cancelView;

    public HomeItemSetDialog_ViewBinding(final HomeItemSetDialog target, View source) {
        this.target = target;

        target.lv_list = Utils.findRequiredViewAsType(source, 2131296637, "field 'lv_list'", DragListView.class);
        View view;
        // Each view is kept in a field so unbind can remove its listener later.
        view = Utils.findRequiredView(source, 2131296314, "method 'clickEvent'");
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131296320, "method 'clickEvent'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131296310, "method 'clickEvent'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeItemSetDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_list = null;

        // Every listener is cleared so a click after unbinding cannot call clickEvent on the
        // released dialog.
        resetView.setOnClickListener(null);
        resetView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}

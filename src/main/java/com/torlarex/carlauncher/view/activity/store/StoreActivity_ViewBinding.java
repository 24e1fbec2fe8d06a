/*
 * Connects StoreActivity's layout to its fields and its click handler. The constructor looks up
 * each required view in source, fills the annotated fields, and routes clicks from four views to
 * clickEvent through DebouncingOnClickListener. Those four views are also kept in private fields
 * so that unbind can remove their listeners. unbind clears everything and works once: a second
 * call throws IllegalStateException because target is already null.
 */
package com.torlarex.carlauncher.view.activity.store;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.common.view.PullToRefreshView;
import com.xlsyn.light.R;

public class StoreActivity_ViewBinding implements Unbinder {
    private StoreActivity target;

    private View btnBackView;
    private View fbDownView;
    private View btnCloseView;
    private View btnDownloadManagerView;

    public StoreActivity_ViewBinding(StoreActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method, so a missing id fails with a
        // readable message.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'clickEvent'");
        target.btn_back = view;
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        target.appinfo = Utils.findRequiredViewAsType(source, R.id.appinfo, "field 'appinfo'", AppInfoView.class);
        target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
        target.refresh_view = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refresh_view'", PullToRefreshView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
        target.errorView = Utils.findRequiredView(source, R.id.errorView, "field 'errorView'");
        view = Utils.findRequiredView(source, R.id.fb_down, "field 'fb_down' and method 'clickEvent'");
        // castView checks that the found view really is a FloatingActionButton before it is
        // stored.
        target.fb_down = Utils.castView(view, R.id.fb_down, "field 'fb_down'", FloatingActionButton.class);
        fbDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        // btn_close is only a click source; no field of the activity receives it.
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'clickEvent'");
        btnCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        // Raw id with no activity field; its click reaches the matching raw-id case in clickEvent.
        view = Utils.findRequiredView(source, 2131296486, "method 'clickEvent'");
        btnDownloadManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StoreActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled first, so a repeated unbind fails at the check above.
        this.target = null;

        target.btn_back = null;
        target.appinfo = null;
        target.tv_app_name = null;
        target.refresh_view = null;
        target.list = null;
        target.errorView = null;
        target.fb_down = null;

        // Removing the listeners stops these views from holding a reference to the activity.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        fbDownView.setOnClickListener(null);
        fbDownView = null;
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
        btnDownloadManagerView.setOnClickListener(null);
        btnDownloadManagerView = null;
    }
}

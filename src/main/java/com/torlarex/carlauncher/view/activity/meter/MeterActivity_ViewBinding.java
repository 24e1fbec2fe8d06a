/*
 * Connects MeterActivity's view fields and click handlers to the views inside a given root view,
 * and undoes this in unbind. The constructor looks up each required id, casts it to the field's
 * type and stores it on the activity. It attaches debounced click listeners: fb_syn, header_back
 * and header_menu call onClick, while tv_zjgx and tv_xzzd call selectClick. unbind clears the
 * fields and listeners, and it may run only once, because a second call throws.
 */
package com.torlarex.carlauncher.view.activity.meter;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.PullToRefreshView;

public class MeterActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. A null value marks the bindings as already cleared.
     */
    private MeterActivity target;

    /**
     * These are the views that received click listeners, kept so unbind can detach them.
     * btErrorView holds header_back and btError1View holds header_menu.
     */
    private View fbSynView;
    private View btErrorView;
    private View btError1View;
    private View tvZjgxView;
    private View tvXzzdView;

    public MeterActivity_ViewBinding(final MeterActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing or the view has another type, the lookup fails, and the quoted
        // description names the field in that error.
        target.gv_online_refresh = Utils.findRequiredViewAsType(source, R.id.gv_online_refresh, "field 'gv_online_refresh'", PullToRefreshView.class);
        target.gv_local = Utils.findRequiredViewAsType(source, R.id.gv_local, "field 'gv_local'", GridView.class);
        target.gv_online = Utils.findRequiredViewAsType(source, R.id.gv_online, "field 'gv_online'", GridView.class);
        // The view is looked up once and used twice: as the source of clicks and, after a separate
        // typed cast, as the fb_syn field.
        view = Utils.findRequiredView(source, R.id.fb_syn, "field 'fb_syn' and method 'onClick'");
        target.fb_syn = Utils.castView(view, R.id.fb_syn, "field 'fb_syn'", FloatingActionButton.class);
        fbSynView = view;
        // The debouncing listener drops repeated clicks that arrive while one is being handled, so
        // onClick is not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.list_tab = Utils.findRequiredViewAsType(source, R.id.list_tab, "field 'list_tab'", TabLayout.class);
        target.fl_online = Utils.findRequiredViewAsType(source, R.id.fl_online, "field 'fl_online'", FrameLayout.class);
        target.online_error = Utils.findRequiredView(source, R.id.online_error, "field 'online_error'");
        // tv_zjgx and tv_xzzd share selectClick, which receives the clicked view and can tell them
        // apart by it.
        view = Utils.findRequiredView(source, R.id.tv_zjgx, "field 'tv_zjgx' and method 'selectClick'");
        target.tv_zjgx = Utils.castView(view, R.id.tv_zjgx, "field 'tv_zjgx'", TextView.class);
        tvZjgxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xzzd, "field 'tv_xzzd' and method 'selectClick'");
        target.tv_xzzd = Utils.castView(view, R.id.tv_xzzd, "field 'tv_xzzd'", TextView.class);
        tvXzzdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectClick(v);
            }
        });
        // header_back and header_menu only receive clicks and are never assigned to a field of
        // the target. The references kept here exist solely for unbind.
        view = Utils.findRequiredView(source, R.id.header_back, "method 'onClick'");
        btErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.header_menu, "method 'onClick'");
        btError1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MeterActivity target = this.target;
        // The target is read into a local and then nulled, so a second unbind call hits this check
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gv_online_refresh = null;
        target.gv_local = null;
        target.gv_online = null;
        target.fb_syn = null;
        target.list_tab = null;
        target.fl_online = null;
        target.online_error = null;
        target.tv_zjgx = null;
        target.tv_xzzd = null;

        // Removing the listeners stops the detached views from calling back into an activity whose
        // fields are now null.
        fbSynView.setOnClickListener(null);
        fbSynView = null;
        tvZjgxView.setOnClickListener(null);
        tvZjgxView = null;
        tvXzzdView.setOnClickListener(null);
        tvXzzdView = null;
        btErrorView.setOnClickListener(null);
        btErrorView = null;
        btError1View.setOnClickListener(null);
        btError1View = null;
    }
}

/*
 * Connects a SkinActivity to its views. The constructor finds each required view in the source
 * view, assigns it to the activity's fields and wires click handlers to onClick or selectClick.
 * unbind later clears those fields and detaches every listener. The two must be used in order,
 * bind once and then unbind once, and the views kept here are what let unbind reach the listeners.
 */
package com.torlarex.carlauncher.view.activity.skin;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.common.view.PullToRefreshView;
import com.xlsyn.light.R;

public class SkinActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private SkinActivity target;

    /**
     * The clickable views are kept separately from the target's fields so their listeners can
     * still be removed after the fields are nulled.
     */
    private View fbSynskinView;
    private View btnBackView;
    private View btnFwView;
    private View tvZjgxView;
    private View tvXzzdView;
    private View tvPfzgView;

    public SkinActivity_ViewBinding(final SkinActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredViewAsType throws when the id is missing from the layout or
        // the view has another type. A layout without one of these ids therefore fails at bind
        // time, not later.
        target.gv_online_refresh = Utils.findRequiredViewAsType(source, R.id.gv_online_refresh, "field 'gv_online_refresh'", PullToRefreshView.class);
        target.gv_local = Utils.findRequiredViewAsType(source, R.id.gv_local, "field 'gv_local'", GridView.class);
        target.gv_online = Utils.findRequiredViewAsType(source, R.id.gv_online, "field 'gv_online'", GridView.class);
        // The same view serves as both a field and a click source, so it is found once, cast for
        // the field and kept for listener removal.
        view = Utils.findRequiredView(source, R.id.fb_synskin, "field 'fb_synskin' and method 'onClick'");
        target.fb_synskin = Utils.castView(view, R.id.fb_synskin, "field 'fb_synskin'", FloatingActionButton.class);
        fbSynskinView = view;
        // DebouncingOnClickListener drops rapid repeat clicks. A double tap therefore reaches
        // onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.list_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'list_tab'", TabLayout.class);
        target.fl_online = Utils.findRequiredViewAsType(source, R.id.fl_online, "field 'fl_online'", FrameLayout.class);
        target.online_error = Utils.findRequiredView(source, R.id.online_error, "field 'online_error'");
        target.gv_online_center = Utils.findRequiredView(source, R.id.gv_online_center, "field 'gv_online_center'");
        view = Utils.findRequiredView(source, R.id.tv_zjgx, "field 'tv_zjgx' and method 'selectClick'");
        target.tv_zjgx = Utils.castView(view, R.id.tv_zjgx, "field 'tv_zjgx'", TextView.class);
        tvZjgxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three filter tabs go to selectClick. The handler tells them apart by the
                // clicked view.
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
        view = Utils.findRequiredView(source, R.id.tv_pfzg, "field 'tv_pfzg' and method 'selectClick'");
        target.tv_pfzg = Utils.castView(view, R.id.tv_pfzg, "field 'tv_pfzg'", TextView.class);
        tvPfzgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectClick(v);
            }
        });
        // close and ll_downloadmanager have no field in the activity; only their views are kept so
        // unbind can detach the listeners.
        view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_downloadmanager, "method 'onClick'");
        btnFwView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SkinActivity target = this.target;
        // Stops a second unbind, which would otherwise hit the already-nulled view fields with a
        // NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gv_online_refresh = null;
        target.gv_local = null;
        target.gv_online = null;
        target.fb_synskin = null;
        target.list_tab = null;
        target.fl_online = null;
        target.online_error = null;
        target.gv_online_center = null;
        target.tv_zjgx = null;
        target.tv_xzzd = null;
        target.tv_pfzg = null;

        // Removing the listeners releases the anonymous listener objects, which hold the activity
        // through the captured target.
        fbSynskinView.setOnClickListener(null);
        fbSynskinView = null;
        tvZjgxView.setOnClickListener(null);
        tvZjgxView = null;
        tvXzzdView.setOnClickListener(null);
        tvXzzdView = null;
        tvPfzgView.setOnClickListener(null);
        tvPfzgView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnFwView.setOnClickListener(null);
        btnFwView = null;
    }
}

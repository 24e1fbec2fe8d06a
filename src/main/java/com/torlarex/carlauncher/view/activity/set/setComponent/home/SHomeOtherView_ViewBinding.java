/*
 * Connects SHomeOtherView's eight row fields to views found under a source view, and clears them
 * again. Each id is looked up and cast to SetItemView; a missing view or one of another type stops
 * construction with an error naming the field. unbind hands every field back as null and can be
 * called only once.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SHomeOtherView_ViewBinding implements Unbinder {
    private SHomeOtherView target;

    public SHomeOtherView_ViewBinding(SHomeOtherView target, View source) {
        this.target = target;

        // The lookup order has no effect on behaviour, but a failure at any id leaves the fields
        // after it unassigned.
        target.sv_home_orientation = Utils.findRequiredViewAsType(source, R.id.sv_home_orientation, "field 'sv_home_orientation'", SetItemView.class);
        target.sv_home_full = Utils.findRequiredViewAsType(source, R.id.sv_home_full, "field 'sv_home_full'", SetItemView.class);
        target.sv_launcher_show_dock_label = Utils.findRequiredViewAsType(source, R.id.sv_launcher_show_dock_label, "field 'sv_launcher_show_dock_label'", SetItemView.class);
        target.sv_dock_tiaojieyinliang = Utils.findRequiredViewAsType(source, R.id.sv_dock_tiaojieyinliang, "field 'sv_dock_tiaojieyinliang'", SetItemView.class);
        target.sv_item_tran = Utils.findRequiredViewAsType(source, R.id.sv_item_tran, "field 'sv_item_tran'", SetItemView.class);
        target.sv_home_lock = Utils.findRequiredViewAsType(source, R.id.sv_home_lock, "field 'sv_home_lock'", SetItemView.class);
        target.sv_home_qiehuan = Utils.findRequiredViewAsType(source, R.id.sv_home_qiehuan, "field 'sv_home_qiehuan'", SetItemView.class);
        target.sv_applist_style = Utils.findRequiredViewAsType(source, R.id.sv_applist_style, "field 'sv_applist_style'", SetItemView.class);
    }

    @Override
    public void unbind() {
        SHomeOtherView target = this.target;
        // The target is dropped on the first call, so repeating unbind throws instead of silently
        // succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sv_home_orientation = null;
        target.sv_home_full = null;
        target.sv_launcher_show_dock_label = null;
        target.sv_dock_tiaojieyinliang = null;
        target.sv_item_tran = null;
        target.sv_home_lock = null;
        target.sv_home_qiehuan = null;
        target.sv_applist_style = null;
    }
}

/*
 * Connects SHomeLayoutView's eight row fields to views found under a source view, and clears them
 * again. The constructor looks up each id and casts the view to SetItemView, stopping with an
 * error that names the field if a view is absent or of another type. unbind nulls every field and
 * may run only once per binding.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SHomeLayoutView_ViewBinding implements Unbinder {
    private SHomeLayoutView target;

    public SHomeLayoutView_ViewBinding(SHomeLayoutView target, View source) {
        this.target = target;

        // A missing id throws during construction, leaving this field and the fields after it
        // unset; the earlier fields are already assigned.
        target.sv_home_layout = Utils.findRequiredViewAsType(source, R.id.sv_home_layout, "field 'sv_home_layout'", SetItemView.class);
        target.sv_prompt_show = Utils.findRequiredViewAsType(source, R.id.sv_prompt_show, "field 'sv_prompt_show'", SetItemView.class);
        target.sv_dock_show = Utils.findRequiredViewAsType(source, R.id.sv_dock_show, "field 'sv_dock_show'", SetItemView.class);
        target.sv_allapp_show = Utils.findRequiredViewAsType(source, R.id.sv_allapp_show, "field 'sv_allapp_show'", SetItemView.class);
        target.sv_postion_show = Utils.findRequiredViewAsType(source, R.id.sv_postion_show, "field 'sv_postion_show'", SetItemView.class);
        target.sv_item_interval = Utils.findRequiredViewAsType(source, R.id.sv_item_interval, "field 'sv_item_interval'", SetItemView.class);
        target.sv_launcher_item_num = Utils.findRequiredViewAsType(source, R.id.sv_launcher_item_num, "field 'sv_launcher_item_num'", SetItemView.class);
        target.sv_launcher_app_num = Utils.findRequiredViewAsType(source, R.id.sv_launcher_app_num, "field 'sv_launcher_app_num'", SetItemView.class);
    }

    @Override
    public void unbind() {
        SHomeLayoutView target = this.target;
        // target is cleared just below, so a second unbind call fails here instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sv_home_layout = null;
        target.sv_prompt_show = null;
        target.sv_dock_show = null;
        target.sv_allapp_show = null;
        target.sv_postion_show = null;
        target.sv_item_interval = null;
        target.sv_launcher_item_num = null;
        target.sv_launcher_app_num = null;
    }
}

/*
 * Butter Knife binding for SQuickAppAddView. The constructor looks up the three setting rows in
 * the given source view and assigns them to the target's fields, and unbind clears them again.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.quickapp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.common.view.SetItemView;
import com.xlsyn.light.R;

/**
 * 快捷方式添加.
 */

public class SQuickAppAddView_ViewBinding implements Unbinder {
    private SQuickAppAddView target;

    public SQuickAppAddView_ViewBinding(SQuickAppAddView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when an id is missing or has the wrong
        // type, so a layout without these rows cannot bind.
        target.sv_select_app = Utils.findRequiredViewAsType(source, R.id.sv_select_app, "field 'sv_select_app'", SetItemView.class);
        target.sv_select_activity = Utils.findRequiredViewAsType(source, R.id.sv_select_activity, "field 'sv_select_activity'", SetItemView.class);
        target.sv_name = Utils.findRequiredViewAsType(source, R.id.sv_name, "field 'sv_name'", SetItemView.class);
    }

    /**
     * Works once per binding: target is nulled first, so a second call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        SQuickAppAddView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.sv_select_app = null;
        target.sv_select_activity = null;
        target.sv_name = null;
    }
}

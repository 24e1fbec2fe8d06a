/*
 * Assigns SHomeAppIconConfigAdd's three SetItemView fields from the views with matching ids under
 * source, and sets them back to null on unbind. findRequiredViewAsType fails when any of these ids
 * is missing.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.common.view.SetItemView;
import com.xlsyn.light.R;

public class SHomeAppIconConfigAdd_ViewBinding implements Unbinder {
    /**
     * Set to null once unbound, so a second unbind sees null and throws IllegalStateException.
     */
    private SHomeAppIconConfigAdd target;

    public SHomeAppIconConfigAdd_ViewBinding(SHomeAppIconConfigAdd target, View source) {
        this.target = target;

        target.sv_select_app = Utils.findRequiredViewAsType(source, R.id.sv_select_app, "field 'sv_select_app'", SetItemView.class);
        target.sv_select_icon = Utils.findRequiredViewAsType(source, R.id.sv_select_icon, "field 'sv_select_icon'", SetItemView.class);
        target.sv_night_use = Utils.findRequiredViewAsType(source, R.id.sv_night_use, "field 'sv_night_use'", SetItemView.class);
    }

    @Override
    public void unbind() {
        SHomeAppIconConfigAdd target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sv_select_app = null;
        target.sv_select_icon = null;
        target.sv_night_use = null;
    }
}

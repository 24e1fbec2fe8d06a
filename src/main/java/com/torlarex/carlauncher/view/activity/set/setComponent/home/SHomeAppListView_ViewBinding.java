/*
 * Assigns SHomeAppListView's three SetItemView fields from the views with matching ids under
 * source, and sets them to null on unbind. findRequiredViewAsType fails if an id is missing or the
 * view has another type.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.common.view.SetItemView;
import com.xlsyn.light.R;

public class SHomeAppListView_ViewBinding implements Unbinder {
    /**
     * Set to null after unbind, so calling unbind twice throws IllegalStateException instead of
     * clearing again.
     */
    private SHomeAppListView target;

    public SHomeAppListView_ViewBinding(SHomeAppListView target, View source) {
        this.target = target;

        target.sv_delay_refresh = Utils.findRequiredViewAsType(source, R.id.sv_delay_refresh, "field 'sv_delay_refresh'", SetItemView.class);
        target.sv_apps_hides = Utils.findRequiredViewAsType(source, R.id.sv_apps_hides, "field 'sv_apps_hides'", SetItemView.class);
        target.sv_sanfangapp = Utils.findRequiredViewAsType(source, R.id.sv_sanfangapp, "field 'sv_sanfangapp'", SetItemView.class);
    }

    @Override
    public void unbind() {
        SHomeAppListView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sv_delay_refresh = null;
        target.sv_apps_hides = null;
        target.sv_sanfangapp = null;
    }
}

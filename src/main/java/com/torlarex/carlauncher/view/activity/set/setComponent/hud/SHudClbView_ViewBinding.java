/*
 * Binds the four rows of SHudClbView from its inflated view and clears them on unbind, as a
 * ButterKnife unbinder.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.hud;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SHudClbView_ViewBinding implements Unbinder {
    private SHudClbView target;

    /**
     * Each lookup throws if its id is missing or its view is not a SetItemView. The order differs
     * from the field order, which does not matter because each lookup is independent.
     */
    public SHudClbView_ViewBinding(SHudClbView target, View source) {
        this.target = target;

        target.sv_clb_ble1_light = Utils.findRequiredViewAsType(source, R.id.sv_clb_ble1_light, "", SetItemView.class);
        target.sv_clb_ble1_speed = Utils.findRequiredViewAsType(source, R.id.sv_clb_ble1_speed, "", SetItemView.class);
        target.sv_clb_ble1_autolight = Utils.findRequiredViewAsType(source, R.id.sv_clb_ble1_autolight, "field 'sv_clb_ble1_autolight'", SetItemView.class);
        target.sv_clb_ble1_type = Utils.findRequiredViewAsType(source, R.id.sv_clb_ble1_type, "", SetItemView.class);
    }

    @Override
    public void unbind() {
        SHudClbView target = this.target;
        // unbind works once; after it this.target is null, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sv_clb_ble1_light = null;
        target.sv_clb_ble1_speed = null;
        target.sv_clb_ble1_autolight = null;
        target.sv_clb_ble1_type = null;
    }
}

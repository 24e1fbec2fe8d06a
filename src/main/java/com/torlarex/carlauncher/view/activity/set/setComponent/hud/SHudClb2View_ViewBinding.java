/*
 * Binds the eight setting rows of SHudClb2View from its inflated view and releases them, as a
 * ButterKnife unbinder. The constructor must run before SHudClb2View.initView touches any row, and
 * unbind may run only once.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.hud;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SHudClb2View_ViewBinding implements Unbinder {
    private SHudClb2View target;

    /**
     * findRequiredViewAsType throws when an id is absent from source or its view is not a
     * SetItemView, so every id here must exist in the inflated layout. sv_speed_qujian is bound
     * last, in the same way as the rest.
     */
    public SHudClb2View_ViewBinding(SHudClb2View target, View source) {
        this.target = target;

        target.sv_close_screen = Utils.findRequiredViewAsType(source, R.id.sv_close_screen, "field 'sv_close_screen'", SetItemView.class);
        target.sv_light = Utils.findRequiredViewAsType(source, R.id.sv_light, "field 'sv_light'", SetItemView.class);
        target.sv_speed1 = Utils.findRequiredViewAsType(source, R.id.sv_speed1, "field 'sv_speed1'", SetItemView.class);
        target.sv_speed2 = Utils.findRequiredViewAsType(source, R.id.sv_speed2, "field 'sv_speed2'", SetItemView.class);
        target.sv_speed3 = Utils.findRequiredViewAsType(source, R.id.sv_speed3, "field 'sv_speed3'", SetItemView.class);
        target.sv_clb_ble2_show_lrc = Utils.findRequiredViewAsType(source, R.id.sv_clb_ble2_show_lrc, "", SetItemView.class);
        target.sv_ui_style = Utils.findRequiredViewAsType(source, R.id.sv_ui_style, "field 'sv_ui_style'", SetItemView.class);
        target.sv_speed_qujian = Utils.findRequiredViewAsType(source, R.id.sv_speed_qujian, "field 'sv_speed_qujian'", SetItemView.class);
    }

    @Override
    public void unbind() {
        SHudClb2View target = this.target;
        // Clearing this.target first makes a repeated unbind throw instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the view references held by the settings view. Any click
        // handler that reads these fields would then see null.
        target.sv_close_screen = null;
        target.sv_light = null;
        target.sv_speed1 = null;
        target.sv_speed2 = null;
        target.sv_speed3 = null;
        target.sv_clb_ble2_show_lrc = null;
        target.sv_ui_style = null;
        target.sv_speed_qujian = null;
    }
}

/*
 * Fills the ten SetView fields of an STimeCheckView from a source view and clears them again on
 * unbind. Each lookup uses findRequiredViewAsType, so a layout missing any of the ten ids fails
 * when binding instead of later in initSettings. The field names in the message strings are used
 * only to report which field failed.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetView;

public class STimeCheckView_ViewBinding implements Unbinder {
    private STimeCheckView target;

    public STimeCheckView_ViewBinding(STimeCheckView target, View source) {
        this.target = target;

        target.sv_open = Utils.findRequiredViewAsType(source, R.id.sv_open, "field 'sv_open'", SetView.class);
        target.sv_obd = Utils.findRequiredViewAsType(source, R.id.sv_obd, "field 'sv_obd'", SetView.class);
        target.sv_fangkong = Utils.findRequiredViewAsType(source, R.id.sv_fangkong, "field 'sv_fangkong'", SetView.class);
        target.sv_hud = Utils.findRequiredViewAsType(source, R.id.sv_hud, "field 'sv_hud'", SetView.class);
        target.sv_check_time = Utils.findRequiredViewAsType(source, R.id.sv_check_time, "field 'sv_check_time'", SetView.class);
        target.sv_wifi_open = Utils.findRequiredViewAsType(source, R.id.sv_wifi_open, "field 'sv_wifi_open'", SetView.class);
        target.sv_wifi_check_time = Utils.findRequiredViewAsType(source, R.id.sv_wifi_check_time, "field 'sv_wifi_check_time'", SetView.class);
        target.sv_wifi_ssid = Utils.findRequiredViewAsType(source, R.id.sv_wifi_ssid, "field 'sv_wifi_ssid'", SetView.class);
        target.sv_wifi_password = Utils.findRequiredViewAsType(source, R.id.sv_wifi_password, "field 'sv_wifi_password'", SetView.class);
        target.sv_wifi_type = Utils.findRequiredViewAsType(source, R.id.sv_wifi_type, "field 'sv_wifi_type'", SetView.class);
    }

    @Override
    public void unbind() {
        STimeCheckView target = this.target;
        // A second unbind throws, because the stored target is set to null on the first call,
        // before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All ten fields are reset to null, matching the ten lookups in the constructor. A new
        // bound field therefore needs a line in both places.
        target.sv_open = null;
        target.sv_obd = null;
        target.sv_fangkong = null;
        target.sv_hud = null;
        target.sv_check_time = null;
        target.sv_wifi_open = null;
        target.sv_wifi_check_time = null;
        target.sv_wifi_ssid = null;
        target.sv_wifi_password = null;
        target.sv_wifi_type = null;
    }
}

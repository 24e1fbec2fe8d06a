/*
 * Connects SDevView's eight SetItemView fields to child views of source by id, and clears them on
 * unbind. Every lookup is required, so the source layout must contain all eight ids as SetItemView
 * views, or construction throws. The binder holds its target only from construction until the
 * first unbind.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SDevView_ViewBinding implements Unbinder {
    private SDevView target;

    public SDevView_ViewBinding(SDevView target, View source) {
        // The target is kept so that unbind can later clear the same eight fields.
        this.target = target;

        target.sv_jisuan_speed = Utils.findRequiredViewAsType(source, R.id.sv_jisuan_speed, "field 'sv_jisuan_speed'", SetItemView.class);
        target.sv_update_receive_debug = Utils.findRequiredViewAsType(source, R.id.sv_update_receive_debug, "field 'sv_update_receive_debug'", SetItemView.class);
        target.sv_skin_make = Utils.findRequiredViewAsType(source, R.id.sv_skin_make, "field 'sv_skin_make'", SetItemView.class);
        target.sv_obd_dy_jz = Utils.findRequiredViewAsType(source, R.id.sv_obd_dy_jz, "field 'sv_obd_dy_jz'", SetItemView.class);
        target.sv_speed_handle1 = Utils.findRequiredViewAsType(source, R.id.sv_speed_handle1, "field 'sv_speed_handle1'", SetItemView.class);
        target.sv_install_app = Utils.findRequiredViewAsType(source, R.id.sv_install_app, "field 'sv_install_app'", SetItemView.class);
        target.sv_anzhuang_app = Utils.findRequiredViewAsType(source, R.id.sv_anzhuang_app, "field 'sv_anzhuang_app'", SetItemView.class);
        target.set_amap_clazz = Utils.findRequiredViewAsType(source, R.id.set_amap_clazz, "field 'set_amap_clazz'", SetItemView.class);
    }

    @Override
    public void unbind() {
        SDevView target = this.target;
        // The first unbind nulls target, so any later call throws IllegalStateException instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on every bound field of SDevView is null. Its listeners and onConfirm, which
        // read these fields, must not run after unbind.
        target.sv_jisuan_speed = null;
        target.sv_update_receive_debug = null;
        target.sv_skin_make = null;
        target.sv_obd_dy_jz = null;
        target.sv_speed_handle1 = null;
        target.sv_install_app = null;
        target.sv_anzhuang_app = null;
        target.set_amap_clazz = null;
    }
}

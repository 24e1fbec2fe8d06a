/*
 * Connects the six SetItemView fields of SFwdSceneEditTrionesView to the views with matching ids
 * inside source, and unbind releases them again by nulling them.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.fwd;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.common.view.SetItemView;
import com.xlsyn.light.R;

public class SFwdSceneEditTrionesView_ViewBinding implements Unbinder {
    private SFwdSceneEditTrionesView target;

    public SFwdSceneEditTrionesView_ViewBinding(SFwdSceneEditTrionesView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when an id is missing or has another
        // view type, so a layout lacking any of these rows stops construction.
        target.sv_icon = Utils.findRequiredViewAsType(source, R.id.sv_icon, "field 'sv_icon'", SetItemView.class);
        target.sv_name = Utils.findRequiredViewAsType(source, R.id.sv_name, "field 'sv_name'", SetItemView.class);
        target.sv_work_type = Utils.findRequiredViewAsType(source, R.id.sv_work_type, "field 'sv_work_type'", SetItemView.class);
        target.sv_mod = Utils.findRequiredViewAsType(source, R.id.sv_mod, "field 'sv_mod'", SetItemView.class);
        target.sv_mod_speed = Utils.findRequiredViewAsType(source, R.id.sv_mod_speed, "field 'sv_mod_speed'", SetItemView.class);
        target.sv_color = Utils.findRequiredViewAsType(source, R.id.sv_color, "field 'sv_color'", SetItemView.class);
    }

    @Override
    public void unbind() {
        SFwdSceneEditTrionesView target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sv_icon = null;
        target.sv_name = null;
        target.sv_work_type = null;
        target.sv_mod = null;
        target.sv_mod_speed = null;
        target.sv_color = null;
    }
}

/*
 * Links the eight SetItemView fields of an SFwdView to views looked up by id under the given root,
 * and clears them again in unbind. Utils.findRequiredViewAsType fails when a view is missing or
 * has another type, so the layout must contain all eight ids as SetItemView. unbind may run only
 * once; a second call throws IllegalStateException, because target is already null.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SFwdView_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set to null by unbind, so a null value marks the bindings as
     * cleared.
     */
    private SFwdView target;

    public SFwdView_ViewBinding(SFwdView target, View source) {
        this.target = target;
        target.sv_fwd_select = Utils.findRequiredViewAsType(source, R.id.sv_fwd_select, "field 'sv_fwd_select'", SetItemView.class);
        target.sv_fwd_impl_select = Utils.findRequiredViewAsType(source, R.id.sv_fwd_impl_select, "field 'sv_fwd_impl_select'", SetItemView.class);
        target.sv_fwd_disconnect = Utils.findRequiredViewAsType(source, R.id.sv_fwd_disconnect, "field 'sv_fwd_disconnect'", SetItemView.class);
        target.sv_fwd_open = Utils.findRequiredViewAsType(source, R.id.sv_fwd_open, "field 'sv_fwd_open'", SetItemView.class);
        target.sv_fwd_triones_type = Utils.findRequiredViewAsType(source, R.id.sv_fwd_triones_type, "field 'sv_fwd_triones_type'", SetItemView.class);
        target.sv_fwd_triones_mod = Utils.findRequiredViewAsType(source, R.id.sv_fwd_triones_mod, "field 'sv_fwd_triones_mod'", SetItemView.class);
        target.sv_fwd_triones_mod_speed = Utils.findRequiredViewAsType(source, R.id.sv_fwd_triones_mod_speed, "field 'sv_fwd_triones_mod_speed'", SetItemView.class);
        target.sv_fwd_triones_color = Utils.findRequiredViewAsType(source, R.id.sv_fwd_triones_color, "field 'sv_fwd_triones_color'", SetItemView.class);
    }

    @Override
    public void unbind() {
        SFwdView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so a repeat call is caught by the check above.
        this.target = null;

        target.sv_fwd_select = null;
        target.sv_fwd_impl_select = null;
        target.sv_fwd_disconnect = null;
        target.sv_fwd_open = null;
        target.sv_fwd_triones_type = null;
        target.sv_fwd_triones_mod = null;
        target.sv_fwd_triones_mod_speed = null;
        target.sv_fwd_triones_color = null;
    }
}

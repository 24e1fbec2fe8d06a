/*
 * Connects the six SetItemView fields of SFwdView to the views with matching ids under a source
 * view, and clears them again on unbind. Utils.findRequiredViewAsType fails when an id is missing
 * or the view has another type. Every row that SFwdView.initView uses must therefore exist in its
 * layout.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.fwd;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.common.view.SetItemView;
import com.xlsyn.light.R;

public class SFwdView_ViewBinding implements Unbinder {
    /**
     * Set to null after unbind. It also acts as the guard that makes a second unbind throw
     * IllegalStateException instead of clearing again.
     */
    private SFwdView target;

    public SFwdView_ViewBinding(SFwdView target, View source) {
        this.target = target;

        target.sv_fwd_select = Utils.findRequiredViewAsType(source, R.id.sv_fwd_select, "field 'sv_fwd_select'", SetItemView.class);
        target.sv_fwd_impl_select = Utils.findRequiredViewAsType(source, R.id.sv_fwd_impl_select, "field 'sv_fwd_impl_select'", SetItemView.class);
        target.sv_fwd_disconnect = Utils.findRequiredViewAsType(source, R.id.sv_fwd_disconnect, "field 'sv_fwd_disconnect'", SetItemView.class);
        target.sv_fwd_open = Utils.findRequiredViewAsType(source, R.id.sv_fwd_open, "field 'sv_fwd_open'", SetItemView.class);
        target.sv_fwd_scene = Utils.findRequiredViewAsType(source, R.id.sv_fwd_scene, "field 'sv_fwd_scene'", SetItemView.class);
        target.sv_fwd_default_scene = Utils.findRequiredViewAsType(source, R.id.sv_fwd_default_scene, "field 'sv_fwd_default_scene'", SetItemView.class);
    }

    @Override
    public void unbind() {
        SFwdView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first. The fields are then set to null so the page no longer holds its
        // row views.
        this.target = null;

        target.sv_fwd_select = null;
        target.sv_fwd_impl_select = null;
        target.sv_fwd_disconnect = null;
        target.sv_fwd_open = null;
        target.sv_fwd_scene = null;
        target.sv_fwd_default_scene = null;
    }
}

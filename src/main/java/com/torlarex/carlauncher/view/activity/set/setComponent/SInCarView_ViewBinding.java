/*
 * Connects SInCarView's three SetItemView fields to child views of source by id, and clears them
 * on unbind. The binder keeps the target only from construction until the first unbind.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SInCarView_ViewBinding implements Unbinder {
    private SInCarView target;

    public SInCarView_ViewBinding(SInCarView target, View source) {
        this.target = target;

        // Each lookup is required, so source must contain all three ids as SetItemView, or
        // construction throws.
        target.sv_incar_select = Utils.findRequiredViewAsType(source, R.id.sv_incar_select, "field 'sv_incar_select'", SetItemView.class);
        target.sv_incar_impl_select = Utils.findRequiredViewAsType(source, R.id.sv_incar_impl_select, "field 'sv_incar_impl_select'", SetItemView.class);
        target.sv_incar_disconnect = Utils.findRequiredViewAsType(source, R.id.sv_incar_disconnect, "field 'sv_incar_disconnect'", SetItemView.class);
    }

    @Override
    public void unbind() {
        SInCarView target = this.target;
        // The first unbind nulls target, so any later call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sv_incar_select = null;
        target.sv_incar_impl_select = null;
        target.sv_incar_disconnect = null;
    }
}

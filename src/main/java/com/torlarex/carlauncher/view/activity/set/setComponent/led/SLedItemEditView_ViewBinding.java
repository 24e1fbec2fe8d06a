/*
 * Binds the two SetItemView rows of an SLedItemEditView from its inflated layout, failing if
 * either id is missing or holds another type. unbind() nulls both fields and drops the target, so
 * a second unbind() throws.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.led;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SLedItemEditView_ViewBinding implements Unbinder {
    private SLedItemEditView target;

    public SLedItemEditView_ViewBinding(SLedItemEditView target, View source) {
        this.target = target;

        target.sv_icon = Utils.findRequiredViewAsType(source, R.id.sv_icon, "field 'sv_icon'", SetItemView.class);
        target.sv_name = Utils.findRequiredViewAsType(source, R.id.sv_name, "field 'sv_name'", SetItemView.class);
    }

    @Override
    public void unbind() {
        SLedItemEditView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sv_icon = null;
        target.sv_name = null;
    }
}

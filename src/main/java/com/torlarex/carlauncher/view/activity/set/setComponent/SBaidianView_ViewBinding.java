/*
 * Fills the five SetView fields of an SBaidianView from a source view and clears them again on
 * unbind. Every lookup uses findRequiredViewAsType, so a missing id fails at bind time instead of
 * leaving a null field.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetView;

public class SBaidianView_ViewBinding implements Unbinder {
    private SBaidianView target;

    public SBaidianView_ViewBinding(SBaidianView target, View source) {
        this.target = target;

        target.sv_open = Utils.findRequiredViewAsType(source, R.id.sv_open, "field 'sv_open'", SetView.class);
        target.sv_size = Utils.findRequiredViewAsType(source, R.id.sv_size, "field 'sv_size'", SetView.class);
        target.sv_touming = Utils.findRequiredViewAsType(source, R.id.sv_touming, "field 'sv_touming'", SetView.class);
        target.sv_click = Utils.findRequiredViewAsType(source, R.id.sv_click, "field 'sv_click'", SetView.class);
        target.sv_long_click = Utils.findRequiredViewAsType(source, R.id.sv_long_click, "field 'sv_long_click'", SetView.class);
    }

    @Override
    public void unbind() {
        SBaidianView target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the panel's references to the views after unbinding.
        target.sv_open = null;
        target.sv_size = null;
        target.sv_touming = null;
        target.sv_click = null;
        target.sv_long_click = null;
    }
}

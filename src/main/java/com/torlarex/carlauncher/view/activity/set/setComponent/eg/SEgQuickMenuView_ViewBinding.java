/*
 * Binds SEgQuickMenuView's ten row fields from a source view and clears them again on unbind. The
 * constructor looks up each id as a required SetItemView, so a missing or wrongly typed view fails
 * at bind time with the quoted field name in its message, rather than showing up later as a null
 * field. unbind may run once: it drops its target reference before nulling the fields, and a
 * second call throws IllegalStateException.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.eg;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SEgQuickMenuView_ViewBinding implements Unbinder {
    private SEgQuickMenuView target;

    /**
     * Lookups run in field order, and the first one that fails stops the rest, leaving any later
     * fields unset.
     */
    public SEgQuickMenuView_ViewBinding(SEgQuickMenuView target, View source) {
        this.target = target;

        target.set_dock1 = Utils.findRequiredViewAsType(source, R.id.set_dock1, "field 'set_dock1'", SetItemView.class);
        target.set_dock2 = Utils.findRequiredViewAsType(source, R.id.set_dock2, "field 'set_dock2'", SetItemView.class);
        target.set_dock3 = Utils.findRequiredViewAsType(source, R.id.set_dock3, "field 'set_dock3'", SetItemView.class);
        target.set_dock4 = Utils.findRequiredViewAsType(source, R.id.set_dock4, "field 'set_dock4'", SetItemView.class);
        target.set_dock5 = Utils.findRequiredViewAsType(source, R.id.set_dock5, "field 'set_dock5'", SetItemView.class);
        target.set_dock6 = Utils.findRequiredViewAsType(source, R.id.set_dock6, "field 'set_dock6'", SetItemView.class);
        target.set_dock7 = Utils.findRequiredViewAsType(source, R.id.set_dock7, "field 'set_dock7'", SetItemView.class);
        target.set_dock8 = Utils.findRequiredViewAsType(source, R.id.set_dock8, "field 'set_dock8'", SetItemView.class);
        target.sv_app_num = Utils.findRequiredViewAsType(source, R.id.sv_app_num, "field 'sv_app_num'", SetItemView.class);
        target.set_auto_close_timeout = Utils.findRequiredViewAsType(source, R.id.set_auto_close_timeout, "field 'set_auto_close_timeout'", SetItemView.class);
    }

    @Override
    public void unbind() {
        SEgQuickMenuView target = this.target;
        // Because the target reference is cleared before the fields, a repeated unbind is detected
        // here instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.set_dock1 = null;
        target.set_dock2 = null;
        target.set_dock3 = null;
        target.set_dock4 = null;
        target.set_dock5 = null;
        target.set_dock6 = null;
        target.set_dock7 = null;
        target.set_dock8 = null;
        target.sv_app_num = null;
        target.set_auto_close_timeout = null;
    }
}

/*
 * Butter Knife binder for SHldView: the constructor finds the five required views by id in the
 * source hierarchy and assigns them to the target's fields, and unbind sets them back to null. A
 * missing id or a wrong view type makes findRequiredViewAsType fail during construction, so each
 * id must appear in the layouts that SHldView inflates.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.lib;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SHldView_ViewBinding implements Unbinder {
    private SHldView target;

    public SHldView_ViewBinding(SHldView target, View source) {
        this.target = target;

        target.sv_open = Utils.findRequiredViewAsType(source, R.id.sv_open, "field 'sv_open'", SetItemView.class);
        target.sv_check = Utils.findRequiredViewAsType(source, R.id.sv_check, "field 'sv_check'", SetItemView.class);
        target.sv_log = Utils.findRequiredViewAsType(source, R.id.sv_log, "field 'sv_log'", SetItemView.class);
        target.sv_popup = Utils.findRequiredViewAsType(source, R.id.sv_popup, "field 'sv_popup'", SetItemView.class);
        target.sv_popup_launcher = Utils.findRequiredViewAsType(source, R.id.sv_popup_launcher, "field 'sv_popup_launcher'", SetItemView.class);
    }

    @Override
    public void unbind() {
        SHldView target = this.target;
        // Calling unbind a second time throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sv_open = null;
        target.sv_check = null;
        target.sv_log = null;
        target.sv_popup = null;
        target.sv_popup_launcher = null;
    }
}

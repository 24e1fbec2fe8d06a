/*
 * Wires the five setting rows of SHomeWarnView to their views and releases them again, as a
 * ButterKnife unbinder. The constructor fills each target field from the inflated source view.
 * unbind clears those fields and may run only once per binding.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SHomeWarnView_ViewBinding implements Unbinder {
    private SHomeWarnView target;

    /**
     * Each lookup throws if the id is missing from source or its view is not a SetItemView, so the
     * layout must contain all five rows.
     */
    public SHomeWarnView_ViewBinding(SHomeWarnView target, View source) {
        this.target = target;

        target.sv_ty_warn_open = Utils.findRequiredViewAsType(source, R.id.sv_ty_warn_open, "field 'sv_ty_warn_open'", SetItemView.class);
        target.sv_yl_warn_open = Utils.findRequiredViewAsType(source, R.id.sv_yl_warn_open, "field 'sv_yl_warn_open'", SetItemView.class);
        target.sv_speed_warn_open = Utils.findRequiredViewAsType(source, R.id.sv_speed_warn_open, "field 'sv_speed_warn_open'", SetItemView.class);
        target.sv_warn_voice = Utils.findRequiredViewAsType(source, R.id.sv_warn_voice, "field 'sv_warn_voice'", SetItemView.class);
        target.sv_warn_voice_path = Utils.findRequiredViewAsType(source, R.id.sv_warn_voice_path, "field 'sv_warn_voice_path'", SetItemView.class);
    }

    @Override
    public void unbind() {
        SHomeWarnView target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sv_ty_warn_open = null;
        target.sv_yl_warn_open = null;
        target.sv_speed_warn_open = null;
        target.sv_warn_voice = null;
        target.sv_warn_voice_path = null;
    }
}

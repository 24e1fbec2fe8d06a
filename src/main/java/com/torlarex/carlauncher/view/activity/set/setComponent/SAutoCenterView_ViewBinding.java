/*
 * Connects SAutoCenterView's three SetItemView fields to child views of source by id, and clears
 * them on unbind. The binder keeps the target only from construction until the first unbind.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SAutoCenterView_ViewBinding implements Unbinder {
    private SAutoCenterView target;

    public SAutoCenterView_ViewBinding(SAutoCenterView target, View source) {
        this.target = target;

        // Each lookup is required, so source must hold all three ids as SetItemView or
        // construction fails.
        target.sv_open = Utils.findRequiredViewAsType(source, R.id.sv_open, "field 'sv_open'", SetItemView.class);
        target.sv_datacenter_pass = Utils.findRequiredViewAsType(source, R.id.sv_datacenter_pass, "field 'sv_datacenter_pass'", SetItemView.class);
        target.sv_share_obd = Utils.findRequiredViewAsType(source, R.id.sv_share_obd, "field 'sv_share_obd'", SetItemView.class);
    }

    @Override
    public void unbind() {
        SAutoCenterView target = this.target;
        // The first unbind nulls target, so any second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sv_open = null;
        target.sv_datacenter_pass = null;
        target.sv_share_obd = null;
    }
}

/*
 * Connects the three SetItemView fields of a SDuduHelperView to the views with ids sv_open,
 * sv_datacenter_pass and sv_down under source. A missing view, or one of another type, fails the
 * binding.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SDuduHelperView_ViewBinding implements Unbinder {
    private SDuduHelperView target;

    public SDuduHelperView_ViewBinding(SDuduHelperView target, View source) {
        this.target = target;

        target.sv_open = Utils.findRequiredViewAsType(source, R.id.sv_open, "field 'sv_open'", SetItemView.class);
        target.sv_datacenter_pass = Utils.findRequiredViewAsType(source, R.id.sv_datacenter_pass, "field 'sv_datacenter_pass'", SetItemView.class);
        target.sv_down = Utils.findRequiredViewAsType(source, R.id.sv_down, "field 'sv_down'", SetItemView.class);
    }

    @Override
    public void unbind() {
        // unbind may run only once: it nulls the stored target first, so a second call finds null
        // and throws, and then it clears all three fields.
        SDuduHelperView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sv_open = null;
        target.sv_datacenter_pass = null;
        target.sv_down = null;
    }
}

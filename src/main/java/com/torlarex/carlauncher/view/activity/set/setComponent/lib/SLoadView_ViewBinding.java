/*
 * Binds the single path row of an SLoadView by id, failing if it is absent or not a SetItemView.
 * unbind() nulls the field, and a second call throws because the target is already dropped.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.lib;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SLoadView_ViewBinding implements Unbinder {
    private SLoadView target;

    public SLoadView_ViewBinding(SLoadView target, View source) {
        this.target = target;

        target.sv_load_path = Utils.findRequiredViewAsType(source, R.id.sv_load_path, "field 'sv_load_path'", SetItemView.class);
    }

    @Override
    public void unbind() {
        SLoadView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sv_load_path = null;
    }
}

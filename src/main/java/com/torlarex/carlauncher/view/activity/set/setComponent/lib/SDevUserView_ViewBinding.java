/*
 * Butter Knife binder: the constructor finds each required view by id in the source hierarchy and
 * assigns it to the matching package-private field of the target, and unbind clears those fields.
 * findRequiredViewAsType fails when a view is missing or has the wrong type, so the ids must be
 * present in the inflated layouts. unbind works once per binder.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.lib;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SDevUserView_ViewBinding implements Unbinder {
    private SDevUserView target;

    public SDevUserView_ViewBinding(SDevUserView target, View source) {
        this.target = target;

        target.sv_item_dev_user_info = Utils.findRequiredViewAsType(source, R.id.sv_item_dev_user_info, "field 'sv_item_dev_user_info'", SetItemView.class);
        target.sv_open_dev_user = Utils.findRequiredViewAsType(source, R.id.sv_open_dev_user, "field 'sv_open_dev_user'", SetItemView.class);
        target.sv_popup_amap = Utils.findRequiredViewAsType(source, R.id.sv_popup_amap, "field 'sv_popup_amap'", SetItemView.class);
        target.sv_popup_amap_clazz = Utils.findRequiredViewAsType(source, R.id.sv_popup_amap_clazz, "field 'sv_popup_amap_clazz'", SetItemView.class);
    }

    @Override
    public void unbind() {
        SDevUserView target = this.target;
        // A second unbind call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binder's reference is cleared before the fields, so any later call fails at the
        // check above.
        this.target = null;

        target.sv_item_dev_user_info = null;
        target.sv_open_dev_user = null;
        target.sv_popup_amap = null;
        target.sv_popup_amap_clazz = null;
    }
}

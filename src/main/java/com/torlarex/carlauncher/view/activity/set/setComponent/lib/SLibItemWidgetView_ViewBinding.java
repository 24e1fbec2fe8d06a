/*
 * Butter Knife binder for SLibItemWidgetView: the constructor finds the seven required views by id
 * in the source hierarchy and assigns them to the target's package-private fields, and unbind
 * clears every one of them. findRequiredViewAsType fails during construction if a view is missing
 * or is not a SetItemView, so all six widget slot ids and the background switch id must appear
 * among the four layouts the section inflates. One binder instance supports a single unbind; after
 * that its target reference is gone.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.lib;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SLibItemWidgetView_ViewBinding implements Unbinder {
    private SLibItemWidgetView target;

    public SLibItemWidgetView_ViewBinding(SLibItemWidgetView target, View source) {
        this.target = target;

        target.sv_litem_widget1 = Utils.findRequiredViewAsType(source, R.id.sv_litem_widget1, "field 'sv_litem_widget1'", SetItemView.class);
        target.sv_litem_widget2 = Utils.findRequiredViewAsType(source, R.id.sv_litem_widget2, "field 'sv_litem_widget2'", SetItemView.class);
        target.sv_litem_widget1_mini = Utils.findRequiredViewAsType(source, R.id.sv_litem_widget1_mini, "field 'sv_litem_widget1_mini'", SetItemView.class);
        target.sv_litem_widget2_mini = Utils.findRequiredViewAsType(source, R.id.sv_litem_widget2_mini, "field 'sv_litem_widget2_mini'", SetItemView.class);
        target.sv_litem_widget1_max = Utils.findRequiredViewAsType(source, R.id.sv_litem_widget1_max, "field 'sv_litem_widget1_max'", SetItemView.class);
        target.sv_litem_widget2_max = Utils.findRequiredViewAsType(source, R.id.sv_litem_widget2_max, "field 'sv_litem_widget2_max'", SetItemView.class);
        target.sv_widget_use_bg = Utils.findRequiredViewAsType(source, R.id.sv_widget_use_bg, "field 'sv_widget_use_bg'", SetItemView.class);
    }

    @Override
    public void unbind() {
        SLibItemWidgetView target = this.target;
        // Once target is null, a repeated unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so the check above guards any
        // later call.
        this.target = null;

        target.sv_litem_widget1 = null;
        target.sv_litem_widget2 = null;
        target.sv_litem_widget1_mini = null;
        target.sv_litem_widget2_mini = null;
        target.sv_litem_widget1_max = null;
        target.sv_litem_widget2_max = null;
        target.sv_widget_use_bg = null;
    }
}

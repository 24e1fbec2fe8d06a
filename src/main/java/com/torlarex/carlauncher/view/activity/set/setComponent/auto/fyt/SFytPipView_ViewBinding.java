/*
 * ButterKnife binder for SFytPipView: the constructor looks up sv_app and sv_show_yc from the
 * source view, and unbind clears them.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.auto.fyt;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SFytPipView_ViewBinding implements Unbinder {
    private SFytPipView target;

    public SFytPipView_ViewBinding(SFytPipView target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not a SetItemView.
        target.sv_app = Utils.findRequiredViewAsType(source, R.id.sv_app, "field 'sv_app'", SetItemView.class);
        target.sv_show_yc = Utils.findRequiredViewAsType(source, R.id.sv_show_yc, "field 'sv_show_yc'", SetItemView.class);
    }

    @Override
    public void unbind() {
        SFytPipView target = this.target;
        // Calling unbind twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sv_app = null;
        target.sv_show_yc = null;
    }
}

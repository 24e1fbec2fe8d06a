/*
 * Fills the eight SetView fields of SLoadAppView from the views with the same ids under source,
 * casting each to SetView through ButterKnife's findRequiredViewAsType, which throws when a view
 * is missing or of another type. unbind reverses this by nulling all eight fields and dropping the
 * target reference. Calling unbind a second time throws IllegalStateException.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetView;

public class SLoadAppView_ViewBinding implements Unbinder {
    private SLoadAppView target;

    public SLoadAppView_ViewBinding(SLoadAppView target, View source) {
        this.target = target;

        // The lookups run in order, so the first missing id stops construction and later fields
        // stay unset.
        target.sv_load_use = Utils.findRequiredViewAsType(source, R.id.sv_load_use, "field 'sv_load_use'", SetView.class);
        target.sv_open1 = Utils.findRequiredViewAsType(source, R.id.sv_open1, "field 'sv_open1'", SetView.class);
        target.sv_open2 = Utils.findRequiredViewAsType(source, R.id.sv_open2, "field 'sv_open2'", SetView.class);
        target.sv_open3 = Utils.findRequiredViewAsType(source, R.id.sv_open3, "field 'sv_open3'", SetView.class);
        target.sv_open4 = Utils.findRequiredViewAsType(source, R.id.sv_open4, "field 'sv_open4'", SetView.class);
        target.sv_clear = Utils.findRequiredViewAsType(source, R.id.sv_clear, "field 'sv_clear'", SetView.class);
        target.sv_back_yanchi = Utils.findRequiredViewAsType(source, R.id.sv_back_yanchi, "field 'sv_back_yanchi'", SetView.class);
        target.sv_open_system_launcher = Utils.findRequiredViewAsType(source, R.id.sv_open_system_launcher, "field 'sv_open_system_launcher'", SetView.class);
    }

    @Override
    public void unbind() {
        SLoadAppView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this line the binder holds no target, so any later unbind fails at the check
        // above.
        this.target = null;

        // Fields are nulled so the page's views are not reachable through SLoadAppView after
        // unbinding.
        target.sv_load_use = null;
        target.sv_open1 = null;
        target.sv_open2 = null;
        target.sv_open3 = null;
        target.sv_open4 = null;
        target.sv_clear = null;
        target.sv_back_yanchi = null;
        target.sv_open_system_launcher = null;
    }
}

/*
 * A ButterKnife Unbinder for SDrivingView. The constructor finds the four SetView children by id
 * under the source view and assigns them to the target's fields, and unbind clears them again.
 * Utils.findRequiredViewAsType throws when an id is absent or has the wrong type, and the quoted
 * field name appears in the message.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetView;

public class SDrivingView_ViewBinding implements Unbinder {
    private SDrivingView target;

    public SDrivingView_ViewBinding(SDrivingView target, View source) {
        this.target = target;
        target.sv_driving_type = Utils.findRequiredViewAsType(source, R.id.sv_driving_type, "field 'sv_driving_type'", SetView.class);
        target.sv_driving_time_bg = Utils.findRequiredViewAsType(source, R.id.sv_driving_time_bg, "field 'sv_driving_time_bg'", SetView.class);
        target.sv_driving_time_gravity = Utils.findRequiredViewAsType(source, R.id.sv_driving_time_gravity, "field 'sv_driving_time_gravity'", SetView.class);
        target.sv_driving_time_color = Utils.findRequiredViewAsType(source, R.id.sv_driving_time_color, "field 'sv_driving_time_color'", SetView.class);
    }

    @Override
    public void unbind() {
        SDrivingView target = this.target;
        // A second unbind call throws here, because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes this binding single-use; the fields below are then released
        // so the views can be collected.
        this.target = null;
        target.sv_driving_type = null;
        target.sv_driving_time_bg = null;
        target.sv_driving_time_gravity = null;
        target.sv_driving_time_color = null;
    }
}

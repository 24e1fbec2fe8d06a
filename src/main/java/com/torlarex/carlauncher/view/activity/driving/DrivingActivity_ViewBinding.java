/*
 * Binds DrivingActivity's content field to the R.id.content FrameLayout in a given view tree and
 * clears that field again on unbind.
 */
package com.torlarex.carlauncher.view.activity.driving;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class DrivingActivity_ViewBinding implements Unbinder {
    private DrivingActivity target;

    public DrivingActivity_ViewBinding(DrivingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is absent or is not a FrameLayout, and the
        // quoted field name appears in that error.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        DrivingActivity target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
    }
}

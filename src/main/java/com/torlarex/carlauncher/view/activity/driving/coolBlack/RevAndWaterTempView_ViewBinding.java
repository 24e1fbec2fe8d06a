/*
 * Fills four fields of a RevAndWaterTempView, two ImageViews and two TextViews, from views under
 * the given root. Any missing id or wrong view type makes the constructor throw. unbind() nulls
 * those four fields and is allowed once.
 */
package com.torlarex.carlauncher.view.activity.driving.coolBlack;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarex.carlauncher.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RevAndWaterTempView_ViewBinding implements Unbinder {
    private RevAndWaterTempView target;

    public RevAndWaterTempView_ViewBinding(RevAndWaterTempView target, View view) {
        this.target = target;

        target.iv_cursor = Utils.findRequiredViewAsType(view, R.id.iv_cursor, "field 'iv_cursor'", ImageView.class);
        target.iv_water_temp = Utils.findRequiredViewAsType(view, R.id.iv_water_temp, "field 'iv_water_temp'", ImageView.class);
        target.tv_rev = Utils.findRequiredViewAsType(view, R.id.tv_rev, "field 'tv_rev'", TextView.class);
        target.tv_wt = Utils.findRequiredViewAsType(view, R.id.tv_wt, "field 'tv_wt'", TextView.class);
    }

    @Override
    public void unbind() {
        RevAndWaterTempView target = this.target;
        // Reached on a second unbind(), since the first cleared this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated call throws instead of silently re-running.
        this.target = null;

        target.iv_cursor = null;
        target.iv_water_temp = null;
        target.tv_rev = null;
        target.tv_wt = null;
    }
}

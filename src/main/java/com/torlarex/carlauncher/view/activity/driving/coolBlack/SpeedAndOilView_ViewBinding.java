/*
 * Binds four SpeedAndOilView fields, two ImageViews and two TextViews, to views inside the given
 * root. Any missing id or view of the wrong class throws in the constructor. unbind() sets the
 * four fields back to null and may run only once.
 */
package com.torlarex.carlauncher.view.activity.driving.coolBlack;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarex.carlauncher.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpeedAndOilView_ViewBinding implements Unbinder {
    private SpeedAndOilView target;

    public SpeedAndOilView_ViewBinding(SpeedAndOilView target, View view) {
        this.target = target;

        target.iv_cursor = Utils.findRequiredViewAsType(view, R.id.iv_cursor, "field 'iv_cursor'", ImageView.class);
        target.iv_oil = Utils.findRequiredViewAsType(view, R.id.iv_oil, "field 'iv_oil'", ImageView.class);
        target.tv_speed = Utils.findRequiredViewAsType(view, R.id.tv_speed, "field 'tv_speed'", TextView.class);
        target.tv_oil = Utils.findRequiredViewAsType(view, R.id.tv_oil, "field 'tv_oil'", TextView.class);
    }

    @Override
    public void unbind() {
        SpeedAndOilView target = this.target;
        // Thrown when unbind() repeats, because this.target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so later calls fail at the check above.
        this.target = null;

        target.iv_cursor = null;
        target.iv_oil = null;
        target.tv_speed = null;
        target.tv_oil = null;
    }
}

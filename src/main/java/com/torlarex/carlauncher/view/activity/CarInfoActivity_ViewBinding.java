/*
 * Assigns CarInfoActivity's ten text views from the given root view by id and releases them in
 * unbind. The binding keeps its own reference to the target only so unbind can reach the fields,
 * and the first unbind drops that reference.
 */
package com.torlarex.carlauncher.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class CarInfoActivity_ViewBinding implements Unbinder {
    private CarInfoActivity target;

    public CarInfoActivity_ViewBinding(CarInfoActivity target, View source) {
        this.target = target;

        // These four labels are looked up first, then the four tv_tp_ labels, then the two titles.
        // Any missing id aborts construction with an exception, leaving the fields assigned so far
        // set and the rest untouched.
        target.tv_info_speed = Utils.findRequiredViewAsType(source, R.id.tv_info_speed, "field 'tv_info_speed'", TextView.class);
        target.tv_info_rev = Utils.findRequiredViewAsType(source, R.id.tv_info_rev, "field 'tv_info_rev'", TextView.class);
        target.tv_info_wtemp = Utils.findRequiredViewAsType(source, R.id.tv_info_wtemp, "field 'tv_info_wtemp'", TextView.class);
        target.tv_info_oil = Utils.findRequiredViewAsType(source, R.id.tv_info_oil, "field 'tv_info_oil'", TextView.class);
        // The four tv_tp_ views share one lookup pattern and differ only in id and field name.
        // Adding a label means adding a line here and a matching null line in unbind.
        target.tv_tp_lf = Utils.findRequiredViewAsType(source, R.id.tv_tp_lf, "field 'tv_tp_lf'", TextView.class);
        target.tv_tp_rf = Utils.findRequiredViewAsType(source, R.id.tv_tp_rf, "field 'tv_tp_rf'", TextView.class);
        target.tv_tp_lb = Utils.findRequiredViewAsType(source, R.id.tv_tp_lb, "field 'tv_tp_lb'", TextView.class);
        target.tv_tp_rb = Utils.findRequiredViewAsType(source, R.id.tv_tp_rb, "field 'tv_tp_rb'", TextView.class);
        target.tv_tp_title = Utils.findRequiredViewAsType(source, R.id.tv_tp_title, "field 'tv_tp_title'", TextView.class);
        target.tv_obd_title = Utils.findRequiredViewAsType(source, R.id.tv_obd_title, "field 'tv_obd_title'", TextView.class);
    }

    @Override
    public void unbind() {
        CarInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the stored target first means a repeated unbind hits the IllegalStateException
        // above rather than clearing fields twice.
        this.target = null;

        // Clearing every field drops the activity's references to the view tree. Code that reads
        // these fields after unbind sees null.
        target.tv_info_speed = null;
        target.tv_info_rev = null;
        target.tv_info_wtemp = null;
        target.tv_info_oil = null;
        target.tv_tp_lf = null;
        target.tv_tp_rf = null;
        target.tv_tp_lb = null;
        target.tv_tp_rb = null;
        target.tv_tp_title = null;
        target.tv_obd_title = null;
    }
}

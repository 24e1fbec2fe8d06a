/*
 * Connects MeterUpdateDialog's list view field to the lv_list view under a root view, and unbind
 * nulls it again, throwing if the bindings were already cleared.
 */
package com.torlarex.carlauncher.view.activity.meter;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class MeterUpdateDialog_ViewBinding implements Unbinder {
    private MeterUpdateDialog target;

    public MeterUpdateDialog_ViewBinding(MeterUpdateDialog target, View source) {
        this.target = target;

        target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    }

    @Override
    public void unbind() {
        MeterUpdateDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_list = null;
    }
}

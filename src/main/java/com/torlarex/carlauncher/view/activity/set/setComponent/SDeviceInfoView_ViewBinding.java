/*
 * Connects SDeviceInfoView's three TextView fields and one ListView field to child views of source
 * by id, and clears them on unbind. The binder keeps the target only until the first unbind.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class SDeviceInfoView_ViewBinding implements Unbinder {
    private SDeviceInfoView target;

    public SDeviceInfoView_ViewBinding(SDeviceInfoView target, View source) {
        this.target = target;

        // Each lookup is required, so source must contain all four ids with matching view types,
        // or construction throws.
        target.tv_cname = Utils.findRequiredViewAsType(source, R.id.tv_cname, "field 'tv_cname'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.tv_dname = Utils.findRequiredViewAsType(source, R.id.tv_dname, "field 'tv_dname'", TextView.class);
        target.lv_top = Utils.findRequiredViewAsType(source, R.id.lv_top, "field 'lv_top'", ListView.class);
    }

    @Override
    public void unbind() {
        SDeviceInfoView target = this.target;
        // The first unbind nulls target, so a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_cname = null;
        target.tv_count = null;
        target.tv_dname = null;
        target.lv_top = null;
    }
}

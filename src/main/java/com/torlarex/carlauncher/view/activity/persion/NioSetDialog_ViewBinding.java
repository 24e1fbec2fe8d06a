/*
 * Fills NioSetDialog's four PersionItemView toggle fields from the inflated view by id, and nulls
 * them on unbind. Both layout variants that NioSetDialog may inflate must contain all four ids
 * with views of type PersionItemView. Otherwise findRequiredViewAsType throws while the dialog is
 * binding.
 */
package com.torlarex.carlauncher.view.activity.persion;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.common.view.PersionItemView;
import com.xlsyn.light.R;

public class NioSetDialog_ViewBinding implements Unbinder {
    private NioSetDialog target;

    public NioSetDialog_ViewBinding(NioSetDialog target, View source) {
        this.target = target;

        target.tv_allow_trip_start_notice = Utils.findRequiredViewAsType(source, R.id.tv_allow_trip_start_notice, "field 'tv_allow_trip_start_notice'", PersionItemView.class);
        target.tv_allow_trip_info_notice = Utils.findRequiredViewAsType(source, R.id.tv_allow_trip_info_notice, "field 'tv_allow_trip_info_notice'", PersionItemView.class);
        target.tv_allow_nio = Utils.findRequiredViewAsType(source, R.id.tv_allow_nio, "field 'tv_allow_nio'", PersionItemView.class);
        target.tv_use_server_time = Utils.findRequiredViewAsType(source, R.id.tv_use_server_time, "field 'tv_use_server_time'", PersionItemView.class);
    }

    @Override
    public void unbind() {
        NioSetDialog target = this.target;
        // A second unbind throws, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_allow_trip_start_notice = null;
        target.tv_allow_trip_info_notice = null;
        target.tv_allow_nio = null;
        target.tv_use_server_time = null;
    }
}

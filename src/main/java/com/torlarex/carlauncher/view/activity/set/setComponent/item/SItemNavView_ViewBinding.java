/*
 * Assigns SItemNavView's seven @BindView fields from the source view by id, and clears them and
 * the target on unbind.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.item;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SItemNavView_ViewBinding implements Unbinder {
    private SItemNavView target;

    /**
     * Each lookup throws if its id is missing or the view is not a SetItemView. The quoted name
     * appears only in the error.
     */
    public SItemNavView_ViewBinding(SItemNavView target, View source) {
        this.target = target;

        // One line for each @BindView field. A field without a line here stays null, and initView
        // would fail on it.
        target.sv_gaode_chajian = Utils.findRequiredViewAsType(source, R.id.sv_gaode_chajian, "field 'sv_gaode_chajian'", SetItemView.class);
        target.sv_use_navc_popup = Utils.findRequiredViewAsType(source, R.id.sv_use_navc_popup, "field 'sv_use_navc_popup'", SetItemView.class);
        target.sv_amap_open_lukuang = Utils.findRequiredViewAsType(source, R.id.sv_amap_open_lukuang, "field 'sv_amap_open_lukuang'", SetItemView.class);
        target.sv_amap_open_chedao = Utils.findRequiredViewAsType(source, R.id.sv_amap_open_chedao, "field 'sv_amap_open_chedao'", SetItemView.class);
        target.sv_nav_info_min_time = Utils.findRequiredViewAsType(source, R.id.sv_nav_info_min_time, "field 'sv_nav_info_min_time'", SetItemView.class);
        target.sv_amap_chedao_qingxie = Utils.findRequiredViewAsType(source, R.id.sv_amap_chedao_qingxie, "field 'sv_amap_chedao_qingxie'", SetItemView.class);
        target.sv_sync_skin_to_amap = Utils.findRequiredViewAsType(source, R.id.sv_sync_skin_to_amap, "field 'sv_sync_skin_to_amap'", SetItemView.class);
    }

    @Override
    public void unbind() {
        SItemNavView target = this.target;
        // Calling unbind twice throws, because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the page's listeners must not touch the rows, because each field
        // is null.
        target.sv_gaode_chajian = null;
        target.sv_use_navc_popup = null;
        target.sv_amap_open_lukuang = null;
        target.sv_amap_open_chedao = null;
        target.sv_nav_info_min_time = null;
        target.sv_amap_chedao_qingxie = null;
        target.sv_sync_skin_to_amap = null;
    }
}

/*
 * ButterKnife binder for SFytCommonView: the constructor resolves the six SetItemView fields from
 * the source view, and unbind nulls them again.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.auto.fyt;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SFytCommonView_ViewBinding implements Unbinder {
    private SFytCommonView target;

    public SFytCommonView_ViewBinding(SFytCommonView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a SetItemView,
        // naming the field in its message.
        target.sv_ty_fs = Utils.findRequiredViewAsType(source, R.id.sv_ty_fs, "field 'sv_ty_fs'", SetItemView.class);
        target.sv_ty_rjld = Utils.findRequiredViewAsType(source, R.id.sv_ty_rjld, "field 'sv_ty_rjld'", SetItemView.class);
        target.sv_ty_yjld = Utils.findRequiredViewAsType(source, R.id.sv_ty_yjld, "field 'sv_ty_yjld'", SetItemView.class);
        target.sv_ty_accgj = Utils.findRequiredViewAsType(source, R.id.sv_ty_accgj, "field 'sv_ty_accgj'", SetItemView.class);
        target.sv_ty_dcjx = Utils.findRequiredViewAsType(source, R.id.sv_ty_dcjx, "field 'sv_ty_dcjx'", SetItemView.class);
        target.sv_ty_ycxm = Utils.findRequiredViewAsType(source, R.id.sv_ty_ycxm, "field 'sv_ty_ycxm'", SetItemView.class);
    }

    @Override
    public void unbind() {
        SFytCommonView target = this.target;
        // A second unbind call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sv_ty_fs = null;
        target.sv_ty_rjld = null;
        target.sv_ty_yjld = null;
        target.sv_ty_accgj = null;
        target.sv_ty_dcjx = null;
        target.sv_ty_ycxm = null;
    }
}

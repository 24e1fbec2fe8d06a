/*
 * Binds and unbinds the seven SetItemView fields of an STyView. The constructor looks up each
 * field by id inside the given source view, and findRequiredViewAsType checks the type and names
 * the field in its error. unbind clears the target reference and every field so the views can be
 * released.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class STyView_ViewBinding implements Unbinder {
  private STyView target;

  public STyView_ViewBinding(STyView target, View source) {
    this.target = target;

    target.sv_ty_select = Utils.findRequiredViewAsType(source, R.id.sv_ty_select, "field 'sv_ty_select'", SetItemView.class);
    target.sv_tp_lf = Utils.findRequiredViewAsType(source, R.id.sv_tp_lf, "field 'sv_tp_lf'", SetItemView.class);
    target.sv_tp_rf = Utils.findRequiredViewAsType(source, R.id.sv_tp_rf, "field 'sv_tp_rf'", SetItemView.class);
    target.sv_tp_lb = Utils.findRequiredViewAsType(source, R.id.sv_tp_lb, "field 'sv_tp_lb'", SetItemView.class);
    target.sv_tp_rb = Utils.findRequiredViewAsType(source, R.id.sv_tp_rb, "field 'sv_tp_rb'", SetItemView.class);
    target.sv_ty_jinggaozhi_min = Utils.findRequiredViewAsType(source, R.id.sv_ty_jinggaozhi_min, "field 'sv_ty_jinggaozhi_min'", SetItemView.class);
    target.sv_ty_jinggaozhi_max = Utils.findRequiredViewAsType(source, R.id.sv_ty_jinggaozhi_max, "field 'sv_ty_jinggaozhi_max'", SetItemView.class);
  }

  @Override
  public void unbind() {
    STyView target = this.target;
    // A second unbind finds target already null and throws, so unbind may be called at most once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_ty_select = null;
    target.sv_tp_lf = null;
    target.sv_tp_rf = null;
    target.sv_tp_lb = null;
    target.sv_tp_rb = null;
    target.sv_ty_jinggaozhi_min = null;
    target.sv_ty_jinggaozhi_max = null;
  }
}

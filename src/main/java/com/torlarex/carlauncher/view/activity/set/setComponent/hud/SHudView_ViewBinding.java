/*
 * Connects the six SetItemView fields of an SHudView to views found by id under a source view, and
 * sets them back to null on unbind. ButterKnife's findRequiredViewAsType throws if a view is
 * missing or has the wrong type, and the quoted field name appears in that error.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.hud;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SHudView_ViewBinding implements Unbinder {
  private SHudView target;

  public SHudView_ViewBinding(SHudView target, View source) {
    this.target = target;

    target.sv_hud_select = Utils.findRequiredViewAsType(source, R.id.sv_hud_select, "field 'sv_hud_select'", SetItemView.class);
    target.sv_hud_impl_select = Utils.findRequiredViewAsType(source, R.id.sv_hud_impl_select, "field 'sv_hud_impl_select'", SetItemView.class);
    target.sv_hud_disconnect = Utils.findRequiredViewAsType(source, R.id.sv_hud_disconnect, "field 'sv_hud_disconnect'", SetItemView.class);
    target.sv_clb = Utils.findRequiredViewAsType(source, R.id.sv_clb, "field 'sv_clb'", SetItemView.class);
    target.sv_clb2 = Utils.findRequiredViewAsType(source, R.id.sv_clb2, "field 'sv_clb2'", SetItemView.class);
    target.sv_yj = Utils.findRequiredViewAsType(source, R.id.sv_yj, "field 'sv_yj'", SetItemView.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken so the fields can still be cleared after this.target is set to null.
    SHudView target = this.target;
    // unbind may run only once for each binding; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_hud_select = null;
    target.sv_hud_impl_select = null;
    target.sv_hud_disconnect = null;
    target.sv_clb = null;
    target.sv_clb2 = null;
    target.sv_yj = null;
  }
}

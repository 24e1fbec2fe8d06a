/*
 * Looks up the three SetItemView rows of SHomeTopSetView in the inflated source, stores them in
 * its fields, and clears them on unbind.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SHomeTopSetView_ViewBinding implements Unbinder {
  private SHomeTopSetView target;

  public SHomeTopSetView_ViewBinding(SHomeTopSetView target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the quoted field when the id is absent or the view is
    // not a SetItemView.
    target.sv_hide_center = Utils.findRequiredViewAsType(source, R.id.sv_hide_center, "field 'sv_hide_center'", SetItemView.class);
    target.sv_hide_fxhb = Utils.findRequiredViewAsType(source, R.id.sv_hide_fxhb, "field 'sv_hide_fxhb'", SetItemView.class);
    target.sv_center_type = Utils.findRequiredViewAsType(source, R.id.sv_center_type, "field 'sv_center_type'", SetItemView.class);
  }

  @Override
  public void unbind() {
    SHomeTopSetView target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_hide_center = null;
    target.sv_hide_fxhb = null;
    target.sv_center_type = null;
  }
}

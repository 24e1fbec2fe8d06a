/*
 * Binds the seven rows of the floating dot settings page. Each field is looked up by its id in the
 * root view with ButterKnife's findRequiredViewAsType, which throws with the field's name in the
 * message if the view is missing or of another type. unbind reverses this once, nulling the
 * binder's target and then every field.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.lib;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.common.view.SetItemView;
import com.xlsyn.light.R;

public class SBaidianView_ViewBinding implements Unbinder {
  private SBaidianView target;

  public SBaidianView_ViewBinding(SBaidianView target, View source) {
    this.target = target;

    target.sv_open = Utils.findRequiredViewAsType(source, R.id.sv_open, "field 'sv_open'", SetItemView.class);
    target.sv_size = Utils.findRequiredViewAsType(source, R.id.sv_size, "field 'sv_size'", SetItemView.class);
    target.sv_touming = Utils.findRequiredViewAsType(source, R.id.sv_touming, "field 'sv_touming'", SetItemView.class);
    target.sv_click = Utils.findRequiredViewAsType(source, R.id.sv_click, "field 'sv_click'", SetItemView.class);
    target.sv_long_click = Utils.findRequiredViewAsType(source, R.id.sv_long_click, "field 'sv_long_click'", SetItemView.class);
    target.sv_image_path = Utils.findRequiredViewAsType(source, R.id.sv_image_path, "field 'sv_image_path'", SetItemView.class);
    target.sv_biankuang = Utils.findRequiredViewAsType(source, R.id.sv_biankuang, "field 'sv_biankuang'", SetItemView.class);
  }

  @Override
  public void unbind() {
    SBaidianView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a repeat unbind throws instead of nulling the fields a
    // second time.
    this.target = null;

    target.sv_open = null;
    target.sv_size = null;
    target.sv_touming = null;
    target.sv_click = null;
    target.sv_long_click = null;
    target.sv_image_path = null;
    target.sv_biankuang = null;
  }
}

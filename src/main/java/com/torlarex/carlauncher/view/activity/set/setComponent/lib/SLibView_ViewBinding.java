/*
 * Looks up each SetItemView row of an SLibView by id in the inflated source view and stores it in
 * the page's fields, then clears those fields on unbind.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.lib;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SLibView_ViewBinding implements Unbinder {
  private SLibView target;

  /**
   * findRequiredViewAsType throws, naming the field, if an id is absent or its view is not a
   * SetItemView, so the layout must hold all seven rows.
   */
  public SLibView_ViewBinding(SLibView target, View source) {
    this.target = target;

    target.sv_item_widget = Utils.findRequiredViewAsType(source, R.id.sv_item_widget, "field 'sv_item_widget'", SetItemView.class);
    target.sv_baidian = Utils.findRequiredViewAsType(source, R.id.sv_baidian, "field 'sv_baidian'", SetItemView.class);
    target.sv_time_check = Utils.findRequiredViewAsType(source, R.id.sv_time_check, "field 'sv_time_check'", SetItemView.class);
    target.sv_android_set = Utils.findRequiredViewAsType(source, R.id.sv_android_set, "field 'sv_android_set'", SetItemView.class);
    target.sg_auto_pip = Utils.findRequiredViewAsType(source, R.id.sg_auto_pip, "field 'sg_auto_pip'", SetItemView.class);
    target.sv_item_dev_user = Utils.findRequiredViewAsType(source, R.id.sv_item_dev_user, "field 'sv_item_dev_user'", SetItemView.class);
    target.sg_auto_cz = Utils.findRequiredViewAsType(source, R.id.sg_auto_cz, "field 'sg_auto_cz'", SetItemView.class);
  }

  @Override
  public void unbind() {
    SLibView target = this.target;
    // unbind works once: target is nulled first, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the page's row fields are null, and code that still reads them gets null.
    target.sv_item_widget = null;
    target.sv_baidian = null;
    target.sv_time_check = null;
    target.sv_android_set = null;
    target.sg_auto_pip = null;
    target.sv_item_dev_user = null;
    target.sg_auto_cz = null;
  }
}

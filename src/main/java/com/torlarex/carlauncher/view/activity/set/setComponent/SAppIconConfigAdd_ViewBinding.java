/*
 * Fills SAppIconConfigAdd's three SetView fields from its inflated layout and clears them again in
 * unbind. Each lookup throws if its id is missing from source, and unbind throws if called a
 * second time.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetView;

public class SAppIconConfigAdd_ViewBinding implements Unbinder {
  private SAppIconConfigAdd target;

  @UiThread
  public SAppIconConfigAdd_ViewBinding(SAppIconConfigAdd target, View source) {
    this.target = target;

    target.sv_select_app = Utils.findRequiredViewAsType(source, R.id.sv_select_app, "field 'sv_select_app'", SetView.class);
    target.sv_select_icon = Utils.findRequiredViewAsType(source, R.id.sv_select_icon, "field 'sv_select_icon'", SetView.class);
    target.sv_night_use = Utils.findRequiredViewAsType(source, R.id.sv_night_use, "field 'sv_night_use'", SetView.class);
  }

  @Override
  public void unbind() {
    SAppIconConfigAdd target = this.target;
    // this.target doubles as the bound flag: null means unbind has already run, so a repeat call
    // is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_select_app = null;
    target.sv_select_icon = null;
    target.sv_night_use = null;
  }
}

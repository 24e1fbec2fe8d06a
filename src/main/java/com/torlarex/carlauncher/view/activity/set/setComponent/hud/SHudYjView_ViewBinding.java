/*
 * Connects the three SetItemView fields of an SHudYjView to views found by id under a source view,
 * and sets them back to null on unbind. A missing view, or one of the wrong type, makes
 * findRequiredViewAsType throw with the quoted field name in its message.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.hud;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SHudYjView_ViewBinding implements Unbinder {
  private SHudYjView target;

  public SHudYjView_ViewBinding(SHudYjView target, View source) {
    this.target = target;

    target.sv_yj_ble1_autolight = Utils.findRequiredViewAsType(source, R.id.sv_yj_ble1_autolight, "field 'sv_yj_ble1_autolight'", SetItemView.class);
    target.sv_yj_ble1_light = Utils.findRequiredViewAsType(source, R.id.sv_yj_ble1_light, "field 'sv_yj_ble1_light'", SetItemView.class);
    target.sv_yj_ble1_speed = Utils.findRequiredViewAsType(source, R.id.sv_yj_ble1_speed, "field 'sv_yj_ble1_speed'", SetItemView.class);
  }

  @Override
  public void unbind() {
    SHudYjView target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_yj_ble1_autolight = null;
    target.sv_yj_ble1_light = null;
    target.sv_yj_ble1_speed = null;
  }
}

/*
 * Connects the seven SetItemView fields of the LED settings page to views found by id in a given
 * root view, and clears them again on unbind. Each lookup goes through ButterKnife's
 * findRequiredViewAsType, which fails with a message naming the field if the id is absent or the
 * view has another type.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.led;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.common.view.SetItemView;
import com.xlsyn.light.R;

public class SLedView_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is what makes a second unbind throw.
   */
  private SLedView target;

  public SLedView_ViewBinding(SLedView target, View source) {
    this.target = target;

    target.sv_led_select = Utils.findRequiredViewAsType(source, R.id.sv_led_select, "field 'sv_led_select'", SetItemView.class);
    target.sv_led_impl_select = Utils.findRequiredViewAsType(source, R.id.sv_led_impl_select, "field 'sv_led_impl_select'", SetItemView.class);
    target.sv_led_disconnect = Utils.findRequiredViewAsType(source, R.id.sv_led_disconnect, "field 'sv_led_disconnect'", SetItemView.class);
    target.sv_led_open = Utils.findRequiredViewAsType(source, R.id.sv_led_open, "field 'sv_led_open'", SetItemView.class);
    target.sv_led_scene = Utils.findRequiredViewAsType(source, R.id.sv_led_scene, "field 'sv_led_scene'", SetItemView.class);
    target.sv_led_zulian = Utils.findRequiredViewAsType(source, R.id.sv_led_zulian, "field 'sv_led_zulian'", SetItemView.class);
    target.sv_led_default_scene = Utils.findRequiredViewAsType(source, R.id.sv_led_default_scene, "field 'sv_led_default_scene'", SetItemView.class);
  }

  @Override
  public void unbind() {
    SLedView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binder keeps no reference to the page once
    // unbind starts.
    this.target = null;

    target.sv_led_select = null;
    target.sv_led_impl_select = null;
    target.sv_led_disconnect = null;
    target.sv_led_open = null;
    target.sv_led_scene = null;
    target.sv_led_zulian = null;
    target.sv_led_default_scene = null;
  }
}

/*
 * Binds the fourteen SetItemView rows of an STimeCheckView from the inflated source view into its
 * fields, and releases them on unbind.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.lib;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class STimeCheckView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind; null marks the binding as cleared.
   */
  private STimeCheckView target;

  /**
   * Each lookup throws, naming the field, if its id is missing or the view has the wrong type. A
   * layout lacking any of these rows therefore fails here, at bind time, not later in initView.
   */
  public STimeCheckView_ViewBinding(STimeCheckView target, View source) {
    this.target = target;

    target.sv_open = Utils.findRequiredViewAsType(source, R.id.sv_open, "field 'sv_open'", SetItemView.class);
    target.sv_obd = Utils.findRequiredViewAsType(source, R.id.sv_obd, "field 'sv_obd'", SetItemView.class);
    target.sv_fangkong = Utils.findRequiredViewAsType(source, R.id.sv_fangkong, "field 'sv_fangkong'", SetItemView.class);
    target.sv_hud = Utils.findRequiredViewAsType(source, R.id.sv_hud, "field 'sv_hud'", SetItemView.class);
    target.sv_check_time = Utils.findRequiredViewAsType(source, R.id.sv_check_time, "field 'sv_check_time'", SetItemView.class);
    target.sv_wifi_open = Utils.findRequiredViewAsType(source, R.id.sv_wifi_open, "field 'sv_wifi_open'", SetItemView.class);
    target.sv_wifi_check_time = Utils.findRequiredViewAsType(source, R.id.sv_wifi_check_time, "field 'sv_wifi_check_time'", SetItemView.class);
    target.sv_wifi_ssid = Utils.findRequiredViewAsType(source, R.id.sv_wifi_ssid, "field 'sv_wifi_ssid'", SetItemView.class);
    target.sv_wifi_password = Utils.findRequiredViewAsType(source, R.id.sv_wifi_password, "field 'sv_wifi_password'", SetItemView.class);
    target.sv_wifi_type = Utils.findRequiredViewAsType(source, R.id.sv_wifi_type, "field 'sv_wifi_type'", SetItemView.class);
    target.sv_ap_open = Utils.findRequiredViewAsType(source, R.id.sv_ap_open, "field 'sv_ap_open'", SetItemView.class);
    target.sv_ap_ssid = Utils.findRequiredViewAsType(source, R.id.sv_ap_ssid, "field 'sv_ap_ssid'", SetItemView.class);
    target.sv_ap_password = Utils.findRequiredViewAsType(source, R.id.sv_ap_password, "field 'sv_ap_password'", SetItemView.class);
    target.sv_ap_check_time = Utils.findRequiredViewAsType(source, R.id.sv_ap_check_time, "field 'sv_ap_check_time'", SetItemView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the instance field is cleared, so the page's fields can still be
    // nulled below.
    STimeCheckView target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the page's references to its row views. Click lambdas from initView read these
    // fields when they run, so after this point they would see null.
    target.sv_open = null;
    target.sv_obd = null;
    target.sv_fangkong = null;
    target.sv_hud = null;
    target.sv_check_time = null;
    target.sv_wifi_open = null;
    target.sv_wifi_check_time = null;
    target.sv_wifi_ssid = null;
    target.sv_wifi_password = null;
    target.sv_wifi_type = null;
    target.sv_ap_open = null;
    target.sv_ap_ssid = null;
    target.sv_ap_password = null;
    target.sv_ap_check_time = null;
  }
}

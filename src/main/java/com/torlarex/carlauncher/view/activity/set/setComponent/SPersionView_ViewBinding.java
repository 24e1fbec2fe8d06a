/*
 * Fills the eight view fields of an SPersionView from a root view by resource id, checking each
 * one's type, and clears them again on unbind. Utils.findRequiredViewAsType throws when an id is
 * missing or the view has the wrong type. A binding instance can be unbound only once; a second
 * call throws.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetView;

public class SPersionView_ViewBinding implements Unbinder {
  private SPersionView target;

  /**
   * Keeps the target so that unbind can null the same fields later.
   */
  public SPersionView_ViewBinding(SPersionView target, View source) {
    this.target = target;

    target.sv_logout = Utils.findRequiredViewAsType(source, R.id.sv_logout, "field 'sv_logout'", SetView.class);
    target.sv_bind = Utils.findRequiredViewAsType(source, R.id.sv_bind, "field 'sv_bind'", SetView.class);
    target.sv_unbind = Utils.findRequiredViewAsType(source, R.id.sv_unbind, "field 'sv_unbind'", SetView.class);
    target.sv_allow_report_location = Utils.findRequiredViewAsType(source, R.id.sv_allow_report_location, "field 'sv_allow_report_location'", SetView.class);
    target.sv_set_back = Utils.findRequiredViewAsType(source, R.id.sv_set_back, "field 'sv_set_back'", SetView.class);
    target.ll_user = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'll_user'", LinearLayout.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.iv_user_pic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'iv_user_pic'", ImageView.class);
  }

  @Override
  public void unbind() {
    SPersionView target = this.target;
    // The target is nulled on the first unbind, so a repeated call is detected here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_logout = null;
    target.sv_bind = null;
    target.sv_unbind = null;
    target.sv_allow_report_location = null;
    target.sv_set_back = null;
    target.ll_user = null;
    target.tv_nickname = null;
    target.iv_user_pic = null;
  }
}

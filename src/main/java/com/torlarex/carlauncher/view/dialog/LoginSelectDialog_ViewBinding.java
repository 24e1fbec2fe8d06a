/*
 * Fills a LoginSelectDialog's iv_qrcode and tv_msg fields from the views with the same ids in its
 * layout, throwing if either is missing or of another type. unbind nulls both fields and releases
 * the target; calling it again throws IllegalStateException.
 */
package com.torlarex.carlauncher.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xlsyn.light.R;

public class LoginSelectDialog_ViewBinding implements Unbinder {
  private LoginSelectDialog target;

  public LoginSelectDialog_ViewBinding(LoginSelectDialog target, View source) {
    this.target = target;

    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_qrcode = null;
    target.tv_msg = null;
  }
}

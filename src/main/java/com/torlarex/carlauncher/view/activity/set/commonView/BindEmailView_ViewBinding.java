/*
 * Binds the email form of BindEmailView: three text inputs, a send label and a bind button are
 * looked up by id in source and stored on the target, failing if any is missing or has the wrong
 * type. unbind clears the same five fields and throws if called again after the first time.
 */
package com.torlarex.carlauncher.view.activity.set.commonView;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class BindEmailView_ViewBinding implements Unbinder {
  private BindEmailView target;

  public BindEmailView_ViewBinding(BindEmailView target, View source) {
    this.target = target;

    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    // btn_bind is typed as TextView, so a Button in the layout also passes, being a TextView
    // subclass.
    target.btn_bind = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'btn_bind'", TextView.class);
  }

  @Override
  public void unbind() {
    BindEmailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_email = null;
    target.et_pass = null;
    target.et_code = null;
    target.tv_send = null;
    target.btn_bind = null;
  }
}

/*
 * Binds LAppsView's two layout fields by looking each one up by id in the source view, and clears
 * them again on unbind. A missing or wrongly typed view makes the constructor fail through
 * findRequiredViewAsType.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class LAppsView_ViewBinding implements Unbinder {
  private LAppsView target;

  public LAppsView_ViewBinding(LAppsView target, View source) {
    this.target = target;

    target.fl_base = Utils.findRequiredViewAsType(source, R.id.fl_base, "field 'fl_base'", FrameLayout.class);
    target.ll_base = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'll_base'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LAppsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call hits the check above and
    // throws.
    this.target = null;

    target.fl_base = null;
    target.ll_base = null;
  }
}

/*
 * Finds the switch and the two keyword rows of the auto-execution page by id in the root view and
 * assigns them to its fields; unbind nulls them again and may run only once.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.lib;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.common.view.SetItemView;
import com.xlsyn.light.R;

public class SAutoCzView_ViewBinding implements Unbinder {
  private SAutoCzView target;

  public SAutoCzView_ViewBinding(SAutoCzView target, View source) {
    this.target = target;

    target.sv_open = Utils.findRequiredViewAsType(source, R.id.sv_open, "field 'sv_open'", SetItemView.class);
    target.sv_string1 = Utils.findRequiredViewAsType(source, R.id.sv_str1, "field 'sv_string1'", SetItemView.class);
    target.sv_string2 = Utils.findRequiredViewAsType(source, R.id.sv_str2, "field 'sv_string2'", SetItemView.class);
  }

  @Override
  public void unbind() {
    SAutoCzView target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_open = null;
    target.sv_string1 = null;
    target.sv_string2 = null;
  }
}

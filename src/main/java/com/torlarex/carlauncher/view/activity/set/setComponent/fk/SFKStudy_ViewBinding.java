/*
 * Connects an SFKStudy to its layout by looking up one SetItemView in source and storing it on the
 * target; unbind clears that field and the stored target.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.fk;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SFKStudy_ViewBinding implements Unbinder {
  private SFKStudy target;

  public SFKStudy_ViewBinding(SFKStudy target, View source) {
    this.target = target;

    // Throws if the id is absent from source or the view found is not a SetItemView.
    target.sv_fk_type = Utils.findRequiredViewAsType(source, R.id.sv_fk_type, "field 'sv_fk_type'", SetItemView.class);
  }

  @Override
  public void unbind() {
    SFKStudy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_fk_type = null;
  }
}

/*
 * Binds the single protocol row of SFKStudy to its SetView by id and clears it on unbind; a second
 * unbind throws IllegalStateException because the target is already null.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetView;

public class SFKStudy_ViewBinding implements Unbinder {
  private SFKStudy target;

  public SFKStudy_ViewBinding(SFKStudy target, View source) {
    this.target = target;

    // Fails if the layout lacks this id or the view found is not a SetView.
    target.sv_fk_type = Utils.findRequiredViewAsType(source, R.id.sv_fk_type, "field 'sv_fk_type'", SetView.class);
  }

  @Override
  public void unbind() {
    SFKStudy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_fk_type = null;
  }
}

/*
 * Connects an SFKStudyAdd to its layout. The constructor finds three SetItemView views inside
 * source by id and stores them in the target's fields. unbind later drops them, so the target no
 * longer holds the views. unbind must come after construction and works once.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.fk;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SFKStudyAdd_ViewBinding implements Unbinder {
  private SFKStudyAdd target;

  public SFKStudyAdd_ViewBinding(SFKStudyAdd target, View source) {
    this.target = target;

    target.sv_fk_key_code = Utils.findRequiredViewAsType(source, R.id.sv_fk_key_code, "field 'sv_fk_key_code'", SetItemView.class);
    target.sv_fk_action = Utils.findRequiredViewAsType(source, R.id.sv_fk_action, "field 'sv_fk_action'", SetItemView.class);
    target.sv_fk_scene = Utils.findRequiredViewAsType(source, R.id.sv_fk_scene, "field 'sv_fk_scene'", SetItemView.class);
  }

  @Override
  public void unbind() {
    SFKStudyAdd target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_fk_key_code = null;
    target.sv_fk_action = null;
    target.sv_fk_scene = null;
  }
}

/*
 * Connects the four SetView fields of SFKStudyAdd to views in an inflated layout and later
 * releases them. The constructor looks each one up by id and requires it to exist and to be a
 * SetView. unbind nulls the fields and the stored target, so each binder can unbind only once.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetView;

public class SFKStudyAdd_ViewBinding implements Unbinder {
  private SFKStudyAdd target;

  public SFKStudyAdd_ViewBinding(SFKStudyAdd target, View source) {
    this.target = target;

    target.sv_fk_key_code = Utils.findRequiredViewAsType(source, R.id.sv_fk_key_code, "field 'sv_fk_key_code'", SetView.class);
    target.sv_fk_action = Utils.findRequiredViewAsType(source, R.id.sv_fk_action, "field 'sv_fk_action'", SetView.class);
    target.sv_fk_type = Utils.findRequiredViewAsType(source, R.id.sv_fk_type, "field 'sv_fk_type'", SetView.class);
    target.sv_fk_scene = Utils.findRequiredViewAsType(source, R.id.sv_fk_scene, "field 'sv_fk_scene'", SetView.class);
  }

  @Override
  public void unbind() {
    SFKStudyAdd target = this.target;
    // A second unbind finds the target already null and throws instead of silently repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_fk_key_code = null;
    target.sv_fk_action = null;
    target.sv_fk_type = null;
    target.sv_fk_scene = null;
  }
}

/*
 * Binds the seven rows of SFwdSceneEditDcsView. The constructor looks up each row by id in the
 * source view and assigns it to the target's field. unbind drops those references and can succeed
 * only once.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.fwd;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SFwdSceneEditDcsView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, when it is cleared.
   */
  private SFwdSceneEditDcsView target;

  public SFwdSceneEditDcsView_ViewBinding(SFwdSceneEditDcsView target, View source) {
    this.target = target;

    // Each lookup needs the view to exist and be a SetItemView. The quoted field name is used in
    // the error raised when it is not.
    target.sv_icon = Utils.findRequiredViewAsType(source, R.id.sv_icon, "field 'sv_icon'", SetItemView.class);
    target.sv_name = Utils.findRequiredViewAsType(source, R.id.sv_name, "field 'sv_name'", SetItemView.class);
    target.sv_work_type = Utils.findRequiredViewAsType(source, R.id.sv_work_type, "field 'sv_work_type'", SetItemView.class);
    target.sv_brightness = Utils.findRequiredViewAsType(source, R.id.sv_brightness, "field 'sv_brightness'", SetItemView.class);
    target.sv_mod = Utils.findRequiredViewAsType(source, R.id.sv_mod, "field 'sv_mod'", SetItemView.class);
    target.sv_mod_speed = Utils.findRequiredViewAsType(source, R.id.sv_mod_speed, "field 'sv_mod_speed'", SetItemView.class);
    target.sv_color = Utils.findRequiredViewAsType(source, R.id.sv_color, "field 'sv_color'", SetItemView.class);
  }

  @Override
  public void unbind() {
    SFwdSceneEditDcsView target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every row field stops the target holding on to the row views after unbinding.
    target.sv_icon = null;
    target.sv_name = null;
    target.sv_work_type = null;
    target.sv_brightness = null;
    target.sv_mod = null;
    target.sv_mod_speed = null;
    target.sv_color = null;
  }
}

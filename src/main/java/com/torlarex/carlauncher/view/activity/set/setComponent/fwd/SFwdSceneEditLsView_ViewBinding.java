/*
 * Binds the ten rows of SFwdSceneEditLsView. The constructor finds each row by id in the source
 * view and stores it in the matching target field. unbind clears them all and may run only once,
 * because a second call throws.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.fwd;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SFwdSceneEditLsView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind. That null is how unbind detects a
   * repeat call.
   */
  private SFwdSceneEditLsView target;

  public SFwdSceneEditLsView_ViewBinding(SFwdSceneEditLsView target, View source) {
    this.target = target;

    // Each lookup needs a view with that id that is a SetItemView. The quoted field name is used
    // in the error raised when it is missing.
    target.sv_icon = Utils.findRequiredViewAsType(source, R.id.sv_icon, "field 'sv_icon'", SetItemView.class);
    target.sv_name = Utils.findRequiredViewAsType(source, R.id.sv_name, "field 'sv_name'", SetItemView.class);
    target.sv_work_type = Utils.findRequiredViewAsType(source, R.id.sv_work_type, "field 'sv_work_type'", SetItemView.class);
    target.sv_mod_speed = Utils.findRequiredViewAsType(source, R.id.sv_mod_speed, "field 'sv_mod_speed'", SetItemView.class);
    target.sv_lvdong = Utils.findRequiredViewAsType(source, R.id.sv_lvdong, "field 'sv_lvdong'", SetItemView.class);
    target.sv_sub_mod = Utils.findRequiredViewAsType(source, R.id.sv_sub_mod, "field 'sv_sub_mod'", SetItemView.class);
    target.sv_color1 = Utils.findRequiredViewAsType(source, R.id.sv_color1, "field 'sv_color1'", SetItemView.class);
    target.sv_color2 = Utils.findRequiredViewAsType(source, R.id.sv_color2, "field 'sv_color2'", SetItemView.class);
    target.sv_work1_ld = Utils.findRequiredViewAsType(source, R.id.sv_work1_ld, "field 'sv_work1_ld'", SetItemView.class);
    target.sv_work2_ld = Utils.findRequiredViewAsType(source, R.id.sv_work2_ld, "field 'sv_work2_ld'", SetItemView.class);
  }

  @Override
  public void unbind() {
    SFwdSceneEditLsView target = this.target;
    // Without this check a second unbind would run on a null target, so it fails with an explicit
    // message instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten row references are cleared, including sv_sub_mod, whose click handler
    // refreshVisibility replaces over time.
    target.sv_icon = null;
    target.sv_name = null;
    target.sv_work_type = null;
    target.sv_mod_speed = null;
    target.sv_lvdong = null;
    target.sv_sub_mod = null;
    target.sv_color1 = null;
    target.sv_color2 = null;
    target.sv_work1_ld = null;
    target.sv_work2_ld = null;
  }
}

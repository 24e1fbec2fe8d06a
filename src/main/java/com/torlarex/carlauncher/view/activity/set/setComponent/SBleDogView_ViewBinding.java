/*
 * Binds the five SetView fields of SBleDogView to their views in the layout. The constructor finds
 * each id in source and casts it to SetView; ButterKnife's Utils throws if a view is missing or
 * has the wrong type, naming the field in the message. unbind nulls those fields and may run only
 * once.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetView;

public class SBleDogView_ViewBinding implements Unbinder {
  private SBleDogView target;

  public SBleDogView_ViewBinding(SBleDogView target, View source) {
    this.target = target;

    // The quoted text is used only in the error message when this lookup fails.
    target.sv_open = Utils.findRequiredViewAsType(source, R.id.sv_open, "field 'sv_open'", SetView.class);
    target.sv_obd = Utils.findRequiredViewAsType(source, R.id.sv_obd, "field 'sv_obd'", SetView.class);
    target.sv_fangkong = Utils.findRequiredViewAsType(source, R.id.sv_fangkong, "field 'sv_fangkong'", SetView.class);
    target.sv_hud = Utils.findRequiredViewAsType(source, R.id.sv_hud, "field 'sv_hud'", SetView.class);
    target.sv_check_time = Utils.findRequiredViewAsType(source, R.id.sv_check_time, "field 'sv_check_time'", SetView.class);
  }

  @Override
  public void unbind() {
    SBleDogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its target before clearing the fields, so a second unbind fails at the
    // check above.
    this.target = null;

    target.sv_open = null;
    target.sv_obd = null;
    target.sv_fangkong = null;
    target.sv_hud = null;
    target.sv_check_time = null;
  }
}

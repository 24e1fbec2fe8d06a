/*
 * Binds the three SetItemView rows of SLedSceneEditLsView by id in the constructor and nulls them
 * in unbind. The lookups are required, so a missing or wrongly typed view throws. Calling unbind
 * twice throws because target is cleared first.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.led;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.common.view.SetItemView;
import com.xlsyn.light.R;

public class SLedSceneEditLsView_ViewBinding implements Unbinder {
  private SLedSceneEditLsView target;

  public SLedSceneEditLsView_ViewBinding(SLedSceneEditLsView target, View source) {
    this.target = target;

    target.sv_icon = Utils.findRequiredViewAsType(source, R.id.sv_icon, "field 'sv_icon'", SetItemView.class);
    target.sv_name = Utils.findRequiredViewAsType(source, R.id.sv_name, "field 'sv_name'", SetItemView.class);
    target.sv_channel = Utils.findRequiredViewAsType(source, R.id.sv_channel, "field 'sv_channel'", SetItemView.class);
  }

  @Override
  public void unbind() {
    SLedSceneEditLsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the page's row fields are null until the page is bound again.
    target.sv_icon = null;
    target.sv_name = null;
    target.sv_channel = null;
  }
}

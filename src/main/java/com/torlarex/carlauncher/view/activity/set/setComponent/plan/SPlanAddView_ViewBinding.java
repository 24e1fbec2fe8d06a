/*
 * Connects the six SetItemView rows of an SPlanAddView to the views found by id in the given root
 * view. The constructor fills the fields and unbind clears them, after which this binding cannot
 * be used again.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.plan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.common.view.SetItemView;
import com.xlsyn.light.R;

public class SPlanAddView_ViewBinding implements Unbinder {
  private SPlanAddView target;

  public SPlanAddView_ViewBinding(SPlanAddView target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is of another type; the quoted field
    // name appears in that error.
    target.sv_select_trigger = Utils.findRequiredViewAsType(source, R.id.sv_select_trigger, "field 'sv_select_trigger'", SetItemView.class);
    target.sv_select_delay = Utils.findRequiredViewAsType(source, R.id.sv_select_delay, "field 'sv_select_delay'", SetItemView.class);
    target.sv_select_action = Utils.findRequiredViewAsType(source, R.id.sv_select_action, "field 'sv_select_action'", SetItemView.class);
    target.sv_select_trigger_method = Utils.findRequiredViewAsType(source, R.id.sv_select_trigger_method, "field 'sv_select_trigger_method'", SetItemView.class);
    target.sv_select_trigger_value = Utils.findRequiredViewAsType(source, R.id.sv_select_trigger_value, "field 'sv_select_trigger_value'", SetItemView.class);
    target.sv_select_action_value = Utils.findRequiredViewAsType(source, R.id.sv_select_action_value, "field 'sv_select_action_value'", SetItemView.class);
  }

  @Override
  public void unbind() {
    SPlanAddView target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the page's references to its views once the binding is released.
    target.sv_select_trigger = null;
    target.sv_select_delay = null;
    target.sv_select_action = null;
    target.sv_select_trigger_method = null;
    target.sv_select_trigger_value = null;
    target.sv_select_action_value = null;
  }
}

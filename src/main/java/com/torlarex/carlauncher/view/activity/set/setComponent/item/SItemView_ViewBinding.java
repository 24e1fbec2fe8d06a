/*
 * Connects the SItemView fields to views in the inflated source. The constructor looks up all
 * seven by id, and unbind clears them. Each lookup is required, so a missing id or a wrong type
 * throws instead of leaving a null field.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.item;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.common.view.SetItemView;
import com.xlsyn.light.R;

public class SItemView_ViewBinding implements Unbinder {
  private SItemView target;

  public SItemView_ViewBinding(SItemView target, View source) {
    this.target = target;

    target.sv_plugin_music_select = Utils.findRequiredViewAsType(source, R.id.sv_plugin_music_select, "field 'sv_plugin_music_select'", SetItemView.class);
    target.sv_plugin_music_info = Utils.findRequiredViewAsType(source, R.id.sv_plugin_music_info, "field 'sv_plugin_music_info'", SetItemView.class);
    target.sv_console = Utils.findRequiredViewAsType(source, R.id.sv_console, "field 'sv_console'", SetItemView.class);
    target.sv_plugin_nav_select = Utils.findRequiredViewAsType(source, R.id.sv_plugin_nav_select, "field 'sv_plugin_nav_select'", SetItemView.class);
    target.sv_plugin_nav_info = Utils.findRequiredViewAsType(source, R.id.sv_plugin_nav_info, "field 'sv_plugin_nav_info'", SetItemView.class);
    target.sv_plugin_console_info = Utils.findRequiredViewAsType(source, R.id.sv_plugin_console_info, "field 'sv_plugin_console_info'", SetItemView.class);
    target.ll_console = Utils.findRequiredView(source, R.id.ll_console, "field 'll_console'");
  }

  @Override
  public void unbind() {
    SItemView target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The page fields are nulled so the page no longer references these views; reading them
    // afterwards gives null.
    target.sv_plugin_music_select = null;
    target.sv_plugin_music_info = null;
    target.sv_console = null;
    target.sv_plugin_nav_select = null;
    target.sv_plugin_nav_info = null;
    target.sv_plugin_console_info = null;
    target.ll_console = null;
  }
}

/*
 * Attaches five SetItemView rows from an inflated SHomeThemeView layout to the view's fields, and
 * detaches them again. The constructor does all the lookups at once, and unbind reverses them in
 * one pass.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SHomeThemeView_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null here afterwards marks the binding as spent.
   */
  private SHomeThemeView target;

  public SHomeThemeView_ViewBinding(SHomeThemeView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent from source or the view is not a SetItemView, so a layout missing any of these rows
    // fails here.
    target.sv_plugin_theme = Utils.findRequiredViewAsType(source, R.id.sv_plugin_theme, "field 'sv_plugin_theme'", SetItemView.class);
    target.sv_show_liangdu = Utils.findRequiredViewAsType(source, R.id.sv_show_liangdu, "field 'sv_show_liangdu'", SetItemView.class);
    target.sv_change_liangdu = Utils.findRequiredViewAsType(source, R.id.sv_change_liangdu, "field 'sv_change_liangdu'", SetItemView.class);
    target.sv_change_liangdu_fanzhuan = Utils.findRequiredViewAsType(source, R.id.sv_change_liangdu_fanzhuan, "field 'sv_change_liangdu_fanzhuan'", SetItemView.class);
    target.sv_day_qujian = Utils.findRequiredViewAsType(source, R.id.sv_day_qujian, "field 'sv_day_qujian'", SetItemView.class);
  }

  @Override
  public void unbind() {
    SHomeThemeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the fields makes a second unbind throw instead of running twice.
    this.target = null;

    target.sv_plugin_theme = null;
    target.sv_show_liangdu = null;
    target.sv_change_liangdu = null;
    target.sv_change_liangdu_fanzhuan = null;
    target.sv_day_qujian = null;
  }
}

/*
 * Fills the ten SetItemView fields of SHomeView from the inflated source by id, and empties them
 * again on unbind. initView dereferences all ten fields, so none may be left null.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;

public class SHomeView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses a null here to detect a repeated call.
   */
  private SHomeView target;

  public SHomeView_ViewBinding(SHomeView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field name, if the id is missing from
    // source or the view there is not a SetItemView. The first failing lookup stops the rows after
    // it from being bound.
    target.sv_launcher_item_sort = Utils.findRequiredViewAsType(source, R.id.sv_launcher_item_sort, "field 'sv_launcher_item_sort'", SetItemView.class);
    target.sv_theme_set = Utils.findRequiredViewAsType(source, R.id.sv_theme_set, "field 'sv_theme_set'", SetItemView.class);
    target.sv_layout = Utils.findRequiredViewAsType(source, R.id.sv_layout, "field 'sv_layout'", SetItemView.class);
    target.sv_warn = Utils.findRequiredViewAsType(source, R.id.sv_warn, "field 'sv_warn'", SetItemView.class);
    target.sv_other = Utils.findRequiredViewAsType(source, R.id.sv_other, "field 'sv_other'", SetItemView.class);
    target.sv_wallpaper = Utils.findRequiredViewAsType(source, R.id.sv_wallpaper, "field 'sv_wallpaper'", SetItemView.class);
    target.sv_prompt = Utils.findRequiredViewAsType(source, R.id.sv_prompt, "field 'sv_prompt'", SetItemView.class);
    target.sv_app_icon_config = Utils.findRequiredViewAsType(source, R.id.sv_app_icon_config, "field 'sv_app_icon_config'", SetItemView.class);
    target.sv_top_view = Utils.findRequiredViewAsType(source, R.id.sv_top_view, "field 'sv_top_view'", SetItemView.class);
    target.sv_applist = Utils.findRequiredViewAsType(source, R.id.sv_applist, "field 'sv_applist'", SetItemView.class);
  }

  @Override
  public void unbind() {
    SHomeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws rather than repeating the work.
    this.target = null;

    // Dropping these references stops the page from pointing at the detached views.
    target.sv_launcher_item_sort = null;
    target.sv_theme_set = null;
    target.sv_layout = null;
    target.sv_warn = null;
    target.sv_other = null;
    target.sv_wallpaper = null;
    target.sv_prompt = null;
    target.sv_app_icon_config = null;
    target.sv_top_view = null;
    target.sv_applist = null;
  }
}

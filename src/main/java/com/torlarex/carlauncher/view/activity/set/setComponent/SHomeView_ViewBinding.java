/*
 * Assigns SHomeView's seven SetView fields from the inflated layout and nulls them in unbind. Each
 * lookup throws when its id is absent, naming the field in the message, so the home settings
 * layout must contain all seven. Calling unbind twice throws an IllegalStateException.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetView;

public class SHomeView_ViewBinding implements Unbinder {
  private SHomeView target;

  @UiThread
  public SHomeView_ViewBinding(SHomeView target, View source) {
    this.target = target;

    target.sv_launcher_item_sort = Utils.findRequiredViewAsType(source, R.id.sv_launcher_item_sort, "field 'sv_launcher_item_sort'", SetView.class);
    target.sv_plugin_theme = Utils.findRequiredViewAsType(source, R.id.sv_plugin_theme, "field 'sv_plugin_theme'", SetView.class);
    target.sv_layout = Utils.findRequiredViewAsType(source, R.id.sv_layout, "field 'sv_layout'", SetView.class);
    target.sv_warn = Utils.findRequiredViewAsType(source, R.id.sv_warn, "field 'sv_warn'", SetView.class);
    target.sv_item = Utils.findRequiredViewAsType(source, R.id.sv_item, "field 'sv_item'", SetView.class);
    target.sv_other = Utils.findRequiredViewAsType(source, R.id.sv_other, "field 'sv_other'", SetView.class);
    target.sv_app_icon_config = Utils.findRequiredViewAsType(source, R.id.sv_app_icon_config, "field 'sv_app_icon_config'", SetView.class);
  }

  @Override
  public void unbind() {
    SHomeView target = this.target;
    // The null check refuses a second unbind. The target is read into a local before this.target
    // is cleared, so the fields below can still be reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_launcher_item_sort = null;
    target.sv_plugin_theme = null;
    target.sv_layout = null;
    target.sv_warn = null;
    target.sv_item = null;
    target.sv_other = null;
    target.sv_app_icon_config = null;
  }
}

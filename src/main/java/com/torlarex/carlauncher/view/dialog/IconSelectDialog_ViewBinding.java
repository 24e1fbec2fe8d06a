/*
 * Attaches the views of an IconSelectDialog's inflated layout to its fields and detaches them
 * again. The constructor looks up six views by id in the source view and casts each one to its
 * field's type. unbind nulls the same six fields and can run only once per binding.
 */
package com.torlarex.carlauncher.view.dialog;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.libs.filepicker2.LFilePickerView;
import com.xlsyn.light.R;

public class IconSelectDialog_ViewBinding implements Unbinder {
  private IconSelectDialog target;

  /**
   * Each lookup throws an exception naming the field if the id is absent or the view has another
   * type, so the layout must contain all six views.
   */
  public IconSelectDialog_ViewBinding(IconSelectDialog target, View source) {
    this.target = target;

    target.filePickerView = Utils.findRequiredViewAsType(source, R.id.fileListView, "field 'filePickerView'", LFilePickerView.class);
    target.gv_icon = Utils.findRequiredViewAsType(source, R.id.gv_icon, "field 'gv_icon'", GridView.class);
    target.fl_icon = Utils.findRequiredViewAsType(source, R.id.fl_icon, "field 'fl_icon'", LinearLayout.class);
    target.list_tab = Utils.findRequiredViewAsType(source, R.id.list_tab, "field 'list_tab'", TabLayout.class);
    target.sw_model = Utils.findRequiredViewAsType(source, R.id.sw_model, "field 'sw_model'", Switch.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
  }

  @Override
  public void unbind() {
    IconSelectDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filePickerView = null;
    target.gv_icon = null;
    target.fl_icon = null;
    target.list_tab = null;
    target.sw_model = null;
    target.tv_model = null;
  }
}

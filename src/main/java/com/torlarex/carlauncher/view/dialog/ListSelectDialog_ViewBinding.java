/*
 * Binds the ListSelectDialog's lv_list field to the lv_list view of its layout and throws if that
 * view is missing or not a ListView. unbind clears the field once, and a second call throws
 * IllegalStateException.
 */
package com.torlarex.carlauncher.view.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xlsyn.light.R;

public class ListSelectDialog_ViewBinding implements Unbinder {
  private ListSelectDialog target;

  public ListSelectDialog_ViewBinding(ListSelectDialog target, View source) {
    this.target = target;

    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
  }

  @Override
  public void unbind() {
    ListSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;
  }
}

/*
 * Looks up the dialog's ListView in the inflated layout when constructed and clears the field on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.torlarex.carlauncher.view.activity.set.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class GroupListSelectExDialog_ViewBinding implements Unbinder {
  private GroupListSelectExDialog target;

  public GroupListSelectExDialog_ViewBinding(GroupListSelectExDialog target, View source) {
    this.target = target;

    // Throws if the layout has no lv_list view or if that view is not a ListView.
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
  }

  @Override
  public void unbind() {
    GroupListSelectExDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;
  }
}

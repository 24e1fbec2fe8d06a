/*
 * Looks up the lv_list view in a LocalThemeUpdateDialog's layout and stores it in the dialog's
 * lv_list field, failing if the view is absent or not a ListView. unbind nulls that field and
 * throws IllegalStateException if it is called a second time.
 */
package com.torlarex.carlauncher.view.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xlsyn.light.R;

public class LocalThemeUpdateDialog_ViewBinding implements Unbinder {
  private LocalThemeUpdateDialog target;

  public LocalThemeUpdateDialog_ViewBinding(LocalThemeUpdateDialog target, View source) {
    this.target = target;

    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
  }

  @Override
  public void unbind() {
    LocalThemeUpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;
  }
}

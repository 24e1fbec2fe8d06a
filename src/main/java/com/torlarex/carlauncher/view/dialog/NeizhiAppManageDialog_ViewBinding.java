/*
 * Binds lv_list and routes clicks on the tv_ok view to NeizhiAppManageDialog.clickEvent. The ok
 * view is kept in okView so that unbind can remove its click listener as well as null the field.
 * unbind works once and then throws IllegalStateException.
 */
package com.torlarex.carlauncher.view.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xlsyn.light.R;

public class NeizhiAppManageDialog_ViewBinding implements Unbinder {
  private NeizhiAppManageDialog target;

  private View okView;

  public NeizhiAppManageDialog_ViewBinding(NeizhiAppManageDialog target, View source) {
    this.target = target;

    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'clickEvent'");
    okView = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a quick double
    // tap does not run clickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    NeizhiAppManageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;

    okView.setOnClickListener(null);
    okView = null;
  }
}

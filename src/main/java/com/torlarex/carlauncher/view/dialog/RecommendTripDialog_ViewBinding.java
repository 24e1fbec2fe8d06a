/*
 * Binds the ListView with id lv_list into a RecommendTripDialog field and clears it on unbind. The
 * constructor fails if the view is absent, and a second unbind throws because target is already
 * null.
 */
package com.torlarex.carlauncher.view.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xlsyn.light.R;

public class RecommendTripDialog_ViewBinding implements Unbinder {
  private RecommendTripDialog target;

  public RecommendTripDialog_ViewBinding(RecommendTripDialog target, View source) {
    this.target = target;

    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
  }

  @Override
  public void unbind() {
    RecommendTripDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;
  }
}

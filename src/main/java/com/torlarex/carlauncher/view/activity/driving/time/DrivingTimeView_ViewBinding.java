/*
 * Fills the clock view's text, root and background fields from the views in source by id, failing
 * if one is missing or has the wrong type; unbind nulls the same three fields.
 */
package com.torlarex.carlauncher.view.activity.driving.time;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class DrivingTimeView_ViewBinding implements Unbinder {
  private DrivingTimeView target;

  public DrivingTimeView_ViewBinding(DrivingTimeView target, View source) {
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    DrivingTimeView target = this.target;
    // Clearing the stored target first means a repeated unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.root = null;
    target.iv_bg = null;
  }
}

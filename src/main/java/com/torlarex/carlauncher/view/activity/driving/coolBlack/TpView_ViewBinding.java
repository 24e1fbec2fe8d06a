/*
 * Connects a TpView to the views of an inflated layout and later releases them. The constructor
 * looks up seven views by id in source and stores them in the target's fields, throwing if any
 * required view is missing or has the wrong type. unbind nulls those same fields so the views can
 * be released, and it may run only once.
 */
package com.torlarex.carlauncher.view.activity.driving.coolBlack;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class TpView_ViewBinding implements Unbinder {
  private TpView target;

  public TpView_ViewBinding(TpView target, View source) {
    this.target = target;

    target.tv_lf = Utils.findRequiredViewAsType(source, R.id.tv_lf, "field 'tv_lf'", TextView.class);
    target.tv_lb = Utils.findRequiredViewAsType(source, R.id.tv_lb, "field 'tv_lb'", TextView.class);
    target.tv_rf = Utils.findRequiredViewAsType(source, R.id.tv_rf, "field 'tv_rf'", TextView.class);
    target.tv_rb = Utils.findRequiredViewAsType(source, R.id.tv_rb, "field 'tv_rb'", TextView.class);
    target.music_iv_cover = Utils.findRequiredViewAsType(source, R.id.music_iv_cover, "field 'music_iv_cover'", ImageView.class);
    // ll_cover and ll_tp are bound as plain View, so no type check is made for them.
    target.ll_cover = Utils.findRequiredView(source, R.id.ll_cover, "field 'll_cover'");
    target.ll_tp = Utils.findRequiredView(source, R.id.ll_tp, "field 'll_tp'");
  }

  @Override
  public void unbind() {
    TpView target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_lf = null;
    target.tv_lb = null;
    target.tv_rf = null;
    target.tv_rb = null;
    target.music_iv_cover = null;
    target.ll_cover = null;
    target.ll_tp = null;
  }
}

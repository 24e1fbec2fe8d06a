/*
 * Connects LTaiyaMiniView's fields to the views under a source view and sends long presses on one
 * view to longClickEvent. unbind clears those fields and the listener, and can succeed only once.
 * The four text views, iv_img, ll_ty and ll_msg use required lookups. The four iv_ images use
 * optional lookups and may stay null, which is why LTaiyaMiniView checks them before use.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LTaiyaMiniView_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second call throws.
   */
  private LTaiyaMiniView target;

  /**
   * Keeps the view carrying the long-click listener so unbind can detach it; no target field holds
   * this view.
   */
  private View longClickView;

  public LTaiyaMiniView_ViewBinding(final LTaiyaMiniView target, View source) {
    this.target = target;

    target.tv_lt = Utils.findRequiredViewAsType(source, 2131297254, "field 'tv_lt'", TextView.class);
    target.tv_rt = Utils.findRequiredViewAsType(source, 2131297287, "field 'tv_rt'", TextView.class);
    target.tv_lb = Utils.findRequiredViewAsType(source, 2131297249, "field 'tv_lb'", TextView.class);
    target.tv_rb = Utils.findRequiredViewAsType(source, 2131297284, "field 'tv_rb'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, 2131296497, "field 'iv_img'", ImageView.class);
    target.ll_ty = Utils.findRequiredView(source, 2131296628, "field 'll_ty'");
    target.ll_msg = Utils.findRequiredView(source, 2131296610, "field 'll_msg'");
    // Optional lookups give null when the layout lacks the view instead of failing, so layouts
    // without these images still bind.
    target.iv_rb = Utils.findOptionalViewAsType(source, 2131296534, "field 'iv_rb'", ImageView.class);
    target.iv_lb = Utils.findOptionalViewAsType(source, 2131296502, "field 'iv_lb'", ImageView.class);
    target.iv_rf = Utils.findOptionalViewAsType(source, 2131296535, "field 'iv_rf'", ImageView.class);
    target.iv_lf = Utils.findOptionalViewAsType(source, 2131296504, "field 'iv_lf'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, 2131296730, "method 'longClickEvent'");
    longClickView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    LTaiyaMiniView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_lt = null;
    target.tv_rt = null;
    target.tv_lb = null;
    target.tv_rb = null;
    target.iv_img = null;
    target.ll_ty = null;
    target.ll_msg = null;
    target.iv_rb = null;
    target.iv_lb = null;
    target.iv_rf = null;
    target.iv_lf = null;

    // Removing the listener stops long presses from reaching the released target.
    longClickView.setOnLongClickListener(null);
    longClickView = null;
  }
}

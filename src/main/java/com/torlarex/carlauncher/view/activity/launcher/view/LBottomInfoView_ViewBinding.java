/*
 * Connects LBottomInfoView to its layout by looking up its ten fields by id in the source view. It
 * also wires the view with id 2131296630 to clickEvent through a DebouncingOnClickListener. unbind
 * nulls the fields and detaches that listener, so it must follow the constructor and may run only
 * once.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.theme.SkinDockItemView;

public class LBottomInfoView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the bindings as cleared.
   */
  private LBottomInfoView target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View clickView;

  public LBottomInfoView_ViewBinding(final LBottomInfoView target, View source) {
    this.target = target;

    target.ll_dock1 = Utils.findRequiredViewAsType(source, R.id.ll_dock1, "field 'll_dock1'", SkinDockItemView.class);
    target.ll_dock2 = Utils.findRequiredViewAsType(source, R.id.ll_dock2, "field 'll_dock2'", SkinDockItemView.class);
    target.ll_dock3 = Utils.findRequiredViewAsType(source, R.id.ll_dock3, "field 'll_dock3'", SkinDockItemView.class);
    target.ll_dock4 = Utils.findRequiredViewAsType(source, R.id.ll_dock4, "field 'll_dock4'", SkinDockItemView.class);
    target.iv_persion = Utils.findRequiredViewAsType(source, R.id.iv_persion, "field 'iv_persion'", ImageView.class);
    target.tv_tianqi = Utils.findRequiredViewAsType(source, R.id.tv_tianqi, "field 'tv_tianqi'", TextView.class);
    target.iv_tianqi = Utils.findRequiredViewAsType(source, R.id.iv_tianqi, "field 'iv_tianqi'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_welcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tv_welcome'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    // A required lookup, so if the layout lacks this id, construction fails instead of leaving the
    // click unwired.
    View view = Utils.findRequiredView(source, 2131296630, "method 'clickEvent'");
    clickView = view;
    // The debouncing listener drops a click that follows too closely on an earlier one. This is on
    // top of the throttling clickEvent applies through CarDialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LBottomInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_dock1 = null;
    target.ll_dock2 = null;
    target.ll_dock3 = null;
    target.ll_dock4 = null;
    target.iv_persion = null;
    target.tv_tianqi = null;
    target.iv_tianqi = null;
    target.tv_nickname = null;
    target.tv_welcome = null;
    target.tv_location = null;

    // Removing the listener drops the anonymous class's reference to the target.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}

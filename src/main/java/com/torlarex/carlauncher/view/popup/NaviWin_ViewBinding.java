/*
 * Binds a NaviWin's two view fields under a source view and sends clicks on the chuyaoqm view to
 * the target's clickEvent; unbind, allowed once, undoes both.
 */
package com.torlarex.carlauncher.view.popup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torlarex.carlauncher.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NaviWin_ViewBinding implements Unbinder {
  private NaviWin target;

  /**
   * chuyaoqm has no target field, so this reference is the only way unbind can reach it to remove
   * its listener.
   */
  private View chuyaoqmView;

  public NaviWin_ViewBinding(NaviWin target, View source) {
    this.target = target;

    View view;
    target.iv_info = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'iv_info'", ImageView.class);
    target.fl_plugin = Utils.findRequiredViewAsType(source, R.id.fl_plugin, "field 'fl_plugin'", FrameLayout.class);
    // Found without a cast, since only its click handler is bound and no field receives it.
    view = Utils.findRequiredView(source, R.id.chuyaoqm, "method 'clickEvent'");
    chuyaoqmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    NaviWin target = this.target;
    // Throws on a repeat call, as the first call has already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_info = null;
    target.fl_plugin = null;

    chuyaoqmView.setOnClickListener(null);
    chuyaoqmView = null;
  }
}

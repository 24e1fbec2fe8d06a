/*
 * Binds LCompassView's fields and its long-click handler. tv_title uses an optional lookup and may
 * be null after binding. The other four fields and the long-click view are required and throw when
 * absent. unbind nulls all five fields and removes the listener, and a second unbind throws.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.theme.SkinCompassView;

public class LCompassView_ViewBinding implements Unbinder {
  private LCompassView target;

  private View longClickView;

  public LCompassView_ViewBinding(final LCompassView target, View source) {
    this.target = target;

    // Optional lookup, which is why applySkin null-checks tv_title before changing its margin.
    target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_hb = Utils.findRequiredViewAsType(source, R.id.tv_hb, "field 'tv_hb'", TextView.class);
    target.tv_fx = Utils.findRequiredViewAsType(source, R.id.tv_fx, "field 'tv_fx'", TextView.class);
    target.tv_local = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'tv_local'", TextView.class);
    target.clock_view = Utils.findRequiredViewAsType(source, R.id.clock_view, "field 'clock_view'", SkinCompassView.class);
    // Long presses here go to longClickEvent, which forwards them to the card's own long-click
    // handling.
    View view = Utils.findRequiredView(source, 2131296730, "method 'longClickEvent'");
    longClickView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // Returns longClickEvent's result, which is always true, so the press is consumed.
        return target.longClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LCompassView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_hb = null;
    target.tv_fx = null;
    target.tv_local = null;
    target.clock_view = null;

    // Removing the listener drops the anonymous class's reference to the target.
    longClickView.setOnLongClickListener(null);
    longClickView = null;
  }
}

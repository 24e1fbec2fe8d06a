/*
 * Binds LCompassMiniView's three fields and sends long clicks on the view with id 2131296730 to
 * longClickEvent. unbind nulls those fields and removes the listener. Every lookup is required,
 * and applySkin rebinds after a layout switch, so each layout the theme can pick must contain all
 * these ids.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.theme.SkinCompassView;

public class LCompassMiniView_ViewBinding implements Unbinder {
  private LCompassMiniView target;

  private View longClickView;

  public LCompassMiniView_ViewBinding(final LCompassMiniView target, View source) {
    this.target = target;

    target.tv_hb = Utils.findRequiredViewAsType(source, R.id.tv_hb, "field 'tv_hb'", TextView.class);
    target.tv_sd = Utils.findRequiredViewAsType(source, R.id.tv_sd, "field 'tv_sd'", TextView.class);
    target.clock_view = Utils.findRequiredViewAsType(source, R.id.clock_view, "field 'clock_view'", SkinCompassView.class);
    // A required lookup: if the layout lacks this id, binding throws instead of leaving long
    // clicks unwired.
    View view = Utils.findRequiredView(source, 2131296730, "method 'longClickEvent'");
    longClickView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // Passes on longClickEvent's result, which is always true, so the press counts as handled.
        return target.longClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LCompassMiniView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_hb = null;
    target.tv_sd = null;
    target.clock_view = null;

    // Clearing the listener drops its reference to the target, which was nulled above.
    longClickView.setOnLongClickListener(null);
    longClickView = null;
  }
}

/*
 * Wires taps on LTopPipView's content area to clickEvent through a debouncing listener, and the
 * lookup throws if the layout lacks that id. unbind clears the target and the listener, and it
 * fails if called twice.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class LTopPipView_ViewBinding implements Unbinder {
  private LTopPipView target;

  private View clickView;

  public LTopPipView_ViewBinding(final LTopPipView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_content, "method 'clickEvent'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    LTopPipView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}

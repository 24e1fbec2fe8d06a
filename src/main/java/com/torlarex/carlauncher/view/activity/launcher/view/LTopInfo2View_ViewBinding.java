/*
 * Connects LTopInfo2View to its inflated layout. The constructor looks up each of the eight
 * widgets by id, stores it in the matching field, and wires taps on the avatar area to clickEvent.
 * unbind undoes all of this by clearing the target, the fields and the listener, and it can run
 * only once.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class LTopInfo2View_ViewBinding implements Unbinder {
  private LTopInfo2View target;

  private View clickView;

  public LTopInfo2View_ViewBinding(final LTopInfo2View target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is absent or has the wrong type, so the layout must
    // contain every one of these widgets.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    target.iv_persion = Utils.findRequiredViewAsType(source, R.id.iv_persion, "field 'iv_persion'", ImageView.class);
    target.tv_tianqi = Utils.findRequiredViewAsType(source, R.id.tv_tianqi, "field 'tv_tianqi'", TextView.class);
    target.iv_tianqi = Utils.findRequiredViewAsType(source, R.id.iv_tianqi, "field 'iv_tianqi'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_persion, "method 'clickEvent'");
    clickView = view;
    // Taps pass through ButterKnife's debouncing listener, which filters rapid repeat clicks,
    // before reaching clickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    LTopInfo2View target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_date = null;
    target.tv_week = null;
    target.iv_persion = null;
    target.tv_tianqi = null;
    target.iv_tianqi = null;
    target.tv_nickname = null;
    target.tv_location = null;

    // Removing the listener stops later taps from calling into the unbound view.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}

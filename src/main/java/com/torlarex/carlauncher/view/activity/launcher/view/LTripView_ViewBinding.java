/*
 * Binds LTripView's widgets from its inflated layout and wires both click and long click on the
 * content area. tv_title is optional, so a layout without it binds with a null title, while a
 * missing required widget throws. unbind clears the target, all nine fields and both listeners,
 * and it works once per binding.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class LTripView_ViewBinding implements Unbinder {
  private LTripView target;

  private View clickView;

  public LTripView_ViewBinding(final LTripView target, View source) {
    this.target = target;

    View view;
    // findOptionalViewAsType returns null instead of throwing when the id is absent, which is why
    // LTripView checks tv_title for null.
    target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_start_name = Utils.findRequiredViewAsType(source, R.id.tv_start_name, "field 'tv_start_name'", TextView.class);
    target.tv_mspeed_name = Utils.findRequiredViewAsType(source, R.id.tv_mspeed_name, "field 'tv_mspeed_name'", TextView.class);
    target.tv_aspeed_name = Utils.findRequiredViewAsType(source, R.id.tv_aspeed_name, "field 'tv_aspeed_name'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_driving_time = Utils.findRequiredViewAsType(source, R.id.tv_driving_time, "field 'tv_driving_time'", TextView.class);
    target.tv_driving_distance = Utils.findRequiredViewAsType(source, R.id.tv_driving_distance, "field 'tv_driving_distance'", TextView.class);
    target.tv_aspeed = Utils.findRequiredViewAsType(source, R.id.tv_aspeed, "field 'tv_aspeed'", TextView.class);
    target.tv_mspeed = Utils.findRequiredViewAsType(source, R.id.tv_mspeed, "field 'tv_mspeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_content, "method 'clickEvent' and method 'longClickEvent'");
    clickView = view;
    // Taps pass through ButterKnife's debouncing listener before reaching clickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // Long presses are forwarded without debouncing. The handler's return value decides whether
    // the press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    LTripView target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_start_name = null;
    target.tv_mspeed_name = null;
    target.tv_aspeed_name = null;
    target.tv_start_time = null;
    target.tv_driving_time = null;
    target.tv_driving_distance = null;
    target.tv_aspeed = null;
    target.tv_mspeed = null;

    clickView.setOnClickListener(null);
    // Both listeners are removed, so the view no longer calls back into the unbound card.
    clickView.setOnLongClickListener(null);
    clickView = null;
  }
}

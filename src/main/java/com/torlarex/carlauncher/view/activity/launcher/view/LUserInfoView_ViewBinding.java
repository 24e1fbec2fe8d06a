/*
 * Connects LUserInfoView's fields to views of the inflated layout by id, each looked up as
 * required so a missing or wrongly typed view throws. It also routes clicks on top_ll_user through
 * a debouncing listener to clickEvent. unbind undoes this once, clearing the fields and the
 * listener.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class LUserInfoView_ViewBinding implements Unbinder {
  private LUserInfoView target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View viewTopUser;

  public LUserInfoView_ViewBinding(final LUserInfoView target, View source) {
    this.target = target;

    View view;
    target.rl_center_root = Utils.findRequiredViewAsType(source, R.id.rl_center_root, "field 'rl_center_root'", FrameLayout.class);
    target.iv_persion = Utils.findRequiredViewAsType(source, R.id.iv_persion, "field 'iv_persion'", ImageView.class);
    target.tv_tianqi = Utils.findRequiredViewAsType(source, 2131297300, "", TextView.class);
    target.iv_tianqi = Utils.findRequiredViewAsType(source, 2131296542, "", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_welcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tv_welcome'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_ll_user, "method 'clickEvent'");
    viewTopUser = view;
    // The debouncing listener keeps rapid repeated taps from each reaching clickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    LUserInfoView target = this.target;
    // A null target marks a finished unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_center_root = null;
    target.iv_persion = null;
    target.tv_tianqi = null;
    target.iv_tianqi = null;
    target.tv_nickname = null;
    target.tv_welcome = null;
    target.tv_location = null;

    viewTopUser.setOnClickListener(null);
    viewTopUser = null;
  }
}

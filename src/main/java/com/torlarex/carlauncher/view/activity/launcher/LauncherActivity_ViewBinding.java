/*
 * Binds LauncherActivity's view fields to views of its inflated layout using Butter Knife's Utils
 * and Unbinder. The constructor looks up each id under the source view and casts it to the field's
 * declared type, and unbind nulls every field so the activity no longer holds the views. A binding
 * can be unbound once; a second call throws.
 */
package com.torlarex.carlauncher.view.activity.launcher;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.view.activity.launcher.view.LDockView;
import com.torlarex.carlauncher.view.activity.launcher.view.LPagerPostion;
import com.torlarex.carlauncher.view.activity.launcher.view.LPromptView;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the layout or its view has another
    // type, naming the quoted field in the error message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ll_base = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'll_base'", LinearLayout.class);
    target.ll_center = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'll_center'", LinearLayout.class);
    target.ll_items = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'll_items'", LinearLayout.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LPromptView.class);
    target.ll_dock = Utils.findRequiredViewAsType(source, R.id.ll_dock, "field 'll_dock'", LDockView.class);
    target.postion = Utils.findRequiredViewAsType(source, R.id.postion, "field 'postion'", LPagerPostion.class);
    // TopView is the view in this package whose touch-downs post a TopTouchEvent.
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", TopView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    LauncherActivity target = this.target;
    // Clearing target before nulling the fields makes any repeated unbind fail here instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.ll_base = null;
    target.ll_center = null;
    target.ll_items = null;
    target.ll_top = null;
    target.ll_dock = null;
    target.postion = null;
    target.top_view = null;
    target.iv_bg = null;
  }
}

/*
 * Binds the views of an LNavView's layout to that object's fields and routes taps on six of those
 * views to its clickEvent method, plus long presses on one of them to longClickEvent. All lookups
 * and listener wiring happen once, in the constructor, against the given source view. unbind then
 * reverses that work exactly once: it nulls the fields and removes every listener.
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
import com.torlarex.carlauncher.common.theme.SkinLukuangView;

/**
 * Holds the bound target and each view that received a listener, so that unbind can detach the
 * listeners later without searching the layout again.
 */
public class LNavView_ViewBinding implements Unbinder {
  private LNavView target;

  /**
   * Holds the rl_next_road view, the only view here with both a click and a long-click listener,
   * so unbind clears both of them.
   */
  private View clickLongClickView;

  private View firstClickView;

  private View secondClickView;

  private View thirdClickView;

  private View fourthClickView;

  private View fifthClickView;

  /**
   * Each required lookup throws if the layout has no view with that id, so constructing this fails
   * fast rather than leaving a null field behind.
   */
  public LNavView_ViewBinding(LNavView target, View source) {
    this.target = target;

    View view;
    target.ll_nav_controller = Utils.findRequiredView(source, R.id.ll_nav_controller, "field 'll_nav_controller'");
    target.ll_default_controller = Utils.findRequiredView(source, R.id.ll_default_controller, "field 'll_default_controller'");
    target.rl_navinfo_top = Utils.findRequiredView(source, R.id.rl_navinfo_top, "field 'rl_navinfo_top'");
    target.fl_xunhang_top = Utils.findRequiredView(source, R.id.fl_xunhang_top, "field 'fl_xunhang_top'");
    // tv_title and iv_car_ex are optional lookups, so these fields stay null when the layout lacks
    // those ids, and code that uses them must check for null.
    target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_chedao = Utils.findRequiredViewAsType(source, R.id.iv_chedao, "field 'iv_chedao'", ImageView.class);
    target.ll_xiansu = Utils.findRequiredViewAsType(source, R.id.ll_xiansu, "field 'll_xiansu'", FrameLayout.class);
    target.tv_xiansu = Utils.findRequiredViewAsType(source, R.id.tv_xiansu, "field 'tv_xiansu'", TextView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    target.iv_car_ex = Utils.findOptionalViewAsType(source, R.id.iv_car_ex, "field 'iv_car_ex'", ImageView.class);
    target.amapIcon = Utils.findRequiredViewAsType(source, R.id.amapIcon, "field 'amapIcon'", ImageView.class);
    target.tv_next_dis = Utils.findRequiredViewAsType(source, R.id.tv_next_dis, "field 'tv_next_dis'", TextView.class);
    target.tv_next_road = Utils.findRequiredViewAsType(source, R.id.tv_next_road, "field 'tv_next_road'", TextView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.iv_mute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'iv_mute'", ImageView.class);
    // The lv_side_view id is bound to a field with a different name, lukuangView, so the id and
    // the field cannot be matched by name.
    target.lukuangView = Utils.findRequiredViewAsType(source, R.id.lv_side_view, "field 'lukuangView'", SkinLukuangView.class);
    // The description string only appears in the error raised when the view is missing, and it
    // names the methods that needed the view.
    view = Utils.findRequiredView(source, R.id.rl_next_road, "method 'clickEvent' and method 'longClickEvent'");
    clickLongClickView = view;
    // The debouncing listener suppresses a click that arrives while an earlier debounced click is
    // still being dispatched, which stops a double tap from triggering clickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // The boolean from longClickEvent is returned to the framework; returning true consumes the
    // press, so no ordinary click follows it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickEvent(v);
      }
    });
    // The same clickEvent handler receives rl_next_road, ll_bus_line and the four ll_menu views,
    // so it must tell them apart from the View it is passed.
    view = Utils.findRequiredView(source, R.id.ll_bus_line, "method 'clickEvent'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu_00, "method 'clickEvent'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu_01, "method 'clickEvent'");
    thirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu_02, "method 'clickEvent'");
    fourthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu_03, "method 'clickEvent'");
    fifthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    LNavView target = this.target;
    // A second call to unbind, or a call after the bindings are cleared, throws here instead of
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the layout be released even while the LNavView object is still
    // referenced.
    target.ll_nav_controller = null;
    target.ll_default_controller = null;
    target.rl_navinfo_top = null;
    target.fl_xunhang_top = null;
    target.tv_title = null;
    target.iv_chedao = null;
    target.ll_xiansu = null;
    target.tv_xiansu = null;
    target.tv_speed = null;
    target.iv_car_ex = null;
    target.amapIcon = null;
    target.tv_next_dis = null;
    target.tv_next_road = null;
    target.tv_msg = null;
    target.iv_mute = null;
    target.lukuangView = null;

    // The anonymous listeners capture the target, so they are removed before the stored views are
    // dropped.
    clickLongClickView.setOnClickListener(null);
    clickLongClickView.setOnLongClickListener(null);
    clickLongClickView = null;
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
    fourthClickView.setOnClickListener(null);
    fourthClickView = null;
    fifthClickView.setOnClickListener(null);
    fifthClickView = null;
  }
}

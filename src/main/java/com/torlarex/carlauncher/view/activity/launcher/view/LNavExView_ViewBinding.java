/*
 * Binds LNavExView's view fields to views in its inflated layout and routes taps to its handlers.
 * The constructor looks up each view once: required lookups throw if the id is missing, while
 * tv_title and iv_car_ex may come back null. Clicks on rl_base and on five control views all go to
 * clickEvent through debounced listeners, and a long press on rl_base goes to longClickEvent. The
 * views that get listeners are kept in fields so unbind can detach them. unbind clears the bound
 * fields and may run only once.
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
import com.torlarex.carlauncher.common.theme.SkinRoadView;

public class LNavExView_ViewBinding implements Unbinder {
  private LNavExView target;

  /**
   * Views that received listeners are held here only so unbind can remove them; viewRlBase carries
   * both a click and a long-click listener.
   */
  private View viewRlBase;

  private View viewAppendC;

  private View viewAppendD;

  private View viewAppendE;

  private View viewAppendF;

  private View viewAppendG;

  /**
   * Every lookup runs eagerly here, so a layout missing a required id fails at bind time with an
   * IllegalStateException whose message names the field or method from the description string,
   * rather than failing on first use.
   */
  public LNavExView_ViewBinding(LNavExView target, View source) {
    this.target = target;

    View view;
    target.ll_nav_controller = Utils.findRequiredView(source, R.id.nav_ll_controller, "field 'll_nav_controller'");
    target.ll_default_controller = Utils.findRequiredView(source, R.id.ll_controller, "field 'll_default_controller'");
    target.rl_navinfo_top = Utils.findRequiredView(source, R.id.rl_navinfo_top, "field 'rl_navinfo_top'");
    target.fl_xunhang_top = Utils.findRequiredView(source, R.id.fl_xunhang_top, "field 'fl_xunhang_top'");
    // tv_title and iv_car_ex are optional lookups: a layout without them leaves these fields null,
    // so LNavExView code that touches them has to check for null.
    target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_chedao = Utils.findRequiredViewAsType(source, R.id.iv_chedao, "field 'iv_chedao'", ImageView.class);
    target.ll_xiansu = Utils.findRequiredViewAsType(source, R.id.ll_xiansu, "field 'll_xiansu'", FrameLayout.class);
    target.tv_xiansu = Utils.findRequiredViewAsType(source, R.id.tv_xiansu, "field 'tv_xiansu'", TextView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    target.amapIcon = Utils.findRequiredViewAsType(source, R.id.amap_icon, "field 'amapIcon'", ImageView.class);
    target.tv_next_dis = Utils.findRequiredViewAsType(source, R.id.tv_next_dis, "field 'tv_next_dis'", TextView.class);
    target.tv_next_road = Utils.findRequiredViewAsType(source, R.id.tv_next_road, "field 'tv_next_road'", TextView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.iv_mute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'iv_mute'", ImageView.class);
    target.road_view = Utils.findRequiredViewAsType(source, R.id.road_view, "field 'road_view'", SkinRoadView.class);
    target.lukuangView = Utils.findRequiredViewAsType(source, R.id.lukuangView, "field 'lukuangView'", SkinLukuangView.class);
    target.iv_car_light = Utils.findRequiredViewAsType(source, R.id.iv_car_light, "field 'iv_car_light'", ImageView.class);
    target.iv_car_ex = Utils.findOptionalViewAsType(source, R.id.iv_car_ex, "field 'iv_car_ex'", ImageView.class);
    // rl_base is looked up only to attach its listeners; its reference is not written into any
    // field of the target.
    view = Utils.findRequiredView(source, R.id.rl_base, "method 'clickEvent' and method 'longClickEvent'");
    viewRlBase = view;
    // DebouncingOnClickListener passes one click through, then drops further debounced clicks, on
    // this or any other view, until its re-enable runnable posted to the view runs, so a quick
    // double tap calls clickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // The return value comes straight from longClickEvent, so that method decides whether the long
    // press counts as consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickEvent(v);
      }
    });
    // All control buttons share clickEvent, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_prev, "method 'clickEvent'");
    viewAppendC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mute, "method 'clickEvent'");
    viewAppendD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reload, "method 'clickEvent'");
    viewAppendE = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop, "method 'clickEvent'");
    viewAppendF = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pause, "method 'clickEvent'");
    viewAppendG = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
  }

  /**
   * Single use: target is cleared before anything else, so a second call hits the null guard and
   * throws instead of touching fields again.
   */
  @Override
  public void unbind() {
    LNavExView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields drops the references LNavExView holds into the old view
    // hierarchy.
    target.ll_nav_controller = null;
    target.ll_default_controller = null;
    target.rl_navinfo_top = null;
    target.fl_xunhang_top = null;
    target.tv_title = null;
    target.iv_chedao = null;
    target.ll_xiansu = null;
    target.tv_xiansu = null;
    target.tv_speed = null;
    target.amapIcon = null;
    target.tv_next_dis = null;
    target.tv_next_road = null;
    target.tv_msg = null;
    target.iv_mute = null;
    target.road_view = null;
    target.lukuangView = null;
    target.iv_car_light = null;
    target.iv_car_ex = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep calling its handlers after unbinding.
    viewRlBase.setOnClickListener(null);
    viewRlBase.setOnLongClickListener(null);
    viewRlBase = null;
    viewAppendC.setOnClickListener(null);
    viewAppendC = null;
    viewAppendD.setOnClickListener(null);
    viewAppendD = null;
    viewAppendE.setOnClickListener(null);
    viewAppendE = null;
    viewAppendF.setOnClickListener(null);
    viewAppendF = null;
    viewAppendG.setOnClickListener(null);
    viewAppendG = null;
  }
}

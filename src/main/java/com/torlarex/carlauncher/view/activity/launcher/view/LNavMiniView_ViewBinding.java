/*
 * Binds LNavMiniView's annotated fields to views in a freshly inflated layout. It wires debounced
 * clicks from rl_base and the five btn_append buttons to clickEvent, and rl_base's long press to
 * longClickEvent. Required lookups throw if their id is missing, while line_xunhang is read with
 * plain findViewById and may be null. The views that carry listeners are kept so unbind can detach
 * them; unbind clears every bound field and works only once.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class LNavMiniView_ViewBinding implements Unbinder {
  private LNavMiniView target;

  /**
   * Kept only so unbind can remove the listeners; viewRlBase has both a click and a long-click
   * listener.
   */
  private View viewRlBase;

  private View viewAppendC;

  private View viewAppendD;

  private View viewAppendE;

  private View viewAppendF;

  private View viewAppendG;

  /**
   * applySkin calls ButterKnife.bind again after each re-inflation, so one instance of this
   * binding is built per inflated layout, and each one overwrites the fields set by the one
   * before.
   */
  public LNavMiniView_ViewBinding(LNavMiniView target, View source) {
    this.target = target;

    View view;
    target.fl_xunhang = Utils.findRequiredView(source, R.id.fl_xunhang, "field 'fl_xunhang'");
    target.rl_navinfo = Utils.findRequiredView(source, R.id.rl_navinfo, "field 'rl_navinfo'");
    target.ll_nav_controller = Utils.findRequiredView(source, R.id.nav_ll_controller, "field 'll_nav_controller'");
    target.ll_default_controller = Utils.findRequiredView(source, R.id.ll_controller, "field 'll_default_controller'");
    // Plain findViewById returns null instead of throwing, which is why LNavMiniView checks
    // line_xunhang for null before using it.
    target.line_xunhang = source.findViewById(R.id.line_xunhang);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    target.iv_dh = Utils.findRequiredViewAsType(source, R.id.iv_dh, "field 'iv_dh'", ImageView.class);
    target.iv_dh_gs = Utils.findRequiredViewAsType(source, R.id.iv_dh_gs, "field 'iv_dh_gs'", ImageView.class);
    target.iv_dh_j = Utils.findRequiredViewAsType(source, R.id.iv_dh_j, "field 'iv_dh_j'", ImageView.class);
    target.tv_next_dis = Utils.findRequiredViewAsType(source, R.id.tv_next_dis, "field 'tv_next_dis'", TextView.class);
    target.tv_next_road = Utils.findRequiredViewAsType(source, R.id.tv_next_road, "field 'tv_next_road'", TextView.class);
    target.iv_chedao = Utils.findRequiredViewAsType(source, R.id.iv_chedao, "field 'iv_chedao'", ImageView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    // rl_base is both stored in a target field and given click and long-click listeners, so a
    // missing id reports all three uses in the exception message.
    view = Utils.findRequiredView(source, R.id.rl_base, "field 'rl_base', method 'clickEvent', and method 'longClickEvent'");
    target.rl_base = view;
    viewRlBase = view;
    // The debouncing listener passes one click through and drops further debounced clicks on any
    // view until its re-enable runnable posted to the view runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickEvent(v);
      }
    });
    target.amapIcon = Utils.findRequiredViewAsType(source, R.id.amap_icon, "field 'amapIcon'", ImageView.class);
    target.iv_mute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'iv_mute'", ImageView.class);
    // These ids must match the @OnClick list in LNavMiniView, since clickEvent switches on the
    // view id to choose the NavManager call.
    view = Utils.findRequiredView(source, R.id.btn_append_c, "method 'clickEvent'");
    viewAppendC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_append_d, "method 'clickEvent'");
    viewAppendD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_append_e, "method 'clickEvent'");
    viewAppendE = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_append_f, "method 'clickEvent'");
    viewAppendF = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_append_g, "method 'clickEvent'");
    viewAppendG = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
  }

  /**
   * Single use: target is cleared first, so a second call throws at the null guard.
   */
  @Override
  public void unbind() {
    LNavMiniView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_xunhang = null;
    target.rl_navinfo = null;
    target.ll_nav_controller = null;
    target.ll_default_controller = null;
    target.line_xunhang = null;
    target.tv_speed = null;
    target.iv_dh = null;
    target.iv_dh_gs = null;
    target.iv_dh_j = null;
    target.tv_next_dis = null;
    target.tv_next_road = null;
    target.iv_chedao = null;
    target.tv_msg = null;
    target.rl_base = null;
    target.amapIcon = null;
    target.iv_mute = null;

    // Listeners are detached before the references are dropped, since each anonymous listener
    // captures target and would otherwise keep calling into it.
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

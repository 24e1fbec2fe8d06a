/*
 * Shows a compact navigation card that switches between a cruise panel (speed and default
 * controls) and a route panel (turn icon, distance, next road, lane image and navigation
 * controls). State arrives through EventBus @Subscribe handlers. It also arrives through
 * onItemsChanged, the DataListener callback, which sends each list item to the matching handler.
 * The layout comes from ThemeSettings: getContent records its id, and applySkin re-inflates and
 * rebinds only when the theme returns a different id. After rebinding it asks NavManager for its
 * last state again. The muted field holds the latest FlagEvent value and drives both the mute icon
 * and the mute button's toggle.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.skin2.ThemeSettings;
import com.torlarex.carlauncher.ex.manager.speed.SpeedEvent;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.nav.IconResources;
import com.torlarex.carlauncher.ex.nav.LaneImageRenderer;
import com.torlarex.carlauncher.ex.nav.NavManager;
import com.torlarex.carlauncher.ex.nav.event.FlagEvent;
import com.torlarex.carlauncher.ex.nav.event.NavInfoEvent;
import com.torlarex.carlauncher.ex.nav.event.SwitchEvent;
import com.torlarex.carlauncher.ex.nav.event.TrafficInfoEvent;
import com.torlarex.carlauncher.ex.nav.model.NavInfo;
import com.torlarex.carlauncher.service.module.SignatureGuard;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("RtlHardcoded")
public class LNavMiniView extends BaseItemView implements DataListener {

  @BindView(R.id.fl_xunhang)
  View fl_xunhang;
  @BindView(R.id.rl_navinfo)
  View rl_navinfo;
  @BindView(R.id.nav_ll_controller)
  View ll_nav_controller;
  @BindView(R.id.ll_controller)
  View ll_default_controller;
  @BindView(R.id.line_xunhang)
  View line_xunhang;
  @BindView(R.id.tv_speed)
  TextView tv_speed;
  @BindView(R.id.iv_dh)
  ImageView iv_dh;
  @BindView(R.id.iv_dh_gs)
  ImageView iv_dh_gs;
  @BindView(R.id.iv_dh_j)
  ImageView iv_dh_j;
  @BindView(R.id.tv_next_dis)
  TextView tv_next_dis;
  @BindView(R.id.tv_next_road)
  TextView tv_next_road;
  @BindView(R.id.iv_chedao)
  ImageView iv_chedao;
  @BindView(R.id.tv_msg)
  TextView tv_msg;
  @BindView(R.id.rl_base)
  View rl_base;
  @BindView(R.id.amap_icon)
  ImageView amapIcon;
  @BindView(R.id.iv_mute)
  ImageView iv_mute;

  /**
   * Holds the last FlagEvent enabled flag; updateMuteIcon shows auto_mute_off while it is true,
   * and clickEvent sends its negation to toggle.
   */
  private boolean muted = false;
  /**
   * Id of the layout now inflated, set in getContent and compared in applySkin so an unchanged
   * theme does not rebuild the view tree.
   */
  private int layoutId;

  public LNavMiniView(Context context) {
    super(context);
  }

  private void updateMuteIcon() {
    if (muted) {
      iv_mute.setImageResource(R.mipmap.auto_mute_off);
    } else {
      iv_mute.setImageResource(R.mipmap.auto_mute_on);
    }
  }

  /**
   * When the theme's layout id has changed, the old children are removed and the new view is added
   * filling this one (-1 is MATCH_PARENT). ButterKnife then rebinds the fields so the handlers
   * reach the new views. The mute icon and NavManager state are applied again because the fresh
   * layout starts from its XML defaults.
   */
  @Override
  public void applySkin() {
    int layout = ThemeSettings.getNavMiniLayout();
    if (layoutId != layout) {
      layoutId = layout;
      removeAllViews();
      View view = inflate(getContext(), layoutId, null);
      addView(view, -1, -1);
      line_xunhang = null;
      ButterKnife.bind(this, view);
      updateMuteIcon();
      NavManager.getInstance().requestLastState(this);
    }
  }

  @Override
  protected void initView() {
    super.initView();
    SignatureGuard.verify();
    updateMuteIcon();
    iv_chedao.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
  }

  /**
   * rl_base opens the navigation source app through CarDialogs.runThrottled when AppManager
   * reports it installed, otherwise it shows a toast with the protocol name. The append buttons
   * map to NavManager reset, mute toggle, start, stop, and pause or resume.
   */
  @OnClick({R.id.rl_base, R.id.btn_append_c, R.id.btn_append_d, R.id.btn_append_e, R.id.btn_append_f, R.id.btn_append_g})
  public void clickEvent(View v) {
    String message = "clickEvent: " + v;
    switch (v.getId()) {
      case R.id.rl_base:
        if (AppManager.getInstance().hasApp(NavManager.getInstance().getSource())) {
          CarDialogs.runThrottled(() -> AppManager.getInstance().startApp(NavManager.getInstance().getSource(), this));
        } else {
          Notifier.getInstance().showToast("没有安装" + NavManager.getInstance().getProtocolName());
        }
        break;
      case R.id.btn_append_c:
        NavManager.getInstance().reset();
        break;
      case R.id.btn_append_d:
        // Passes !muted, so with muted false the call is setEnabled(true); the icon changes only
        // once a FlagEvent reports the new state.
        NavManager.getInstance().setEnabled(!muted);
        break;
      case R.id.btn_append_e:
        NavManager.getInstance().start();
        break;
      case R.id.btn_append_f:
        NavManager.getInstance().stop();
        break;
      case R.id.btn_append_g:
        // The SDATA_APP_OPEN_DEV preference (default false) picks resume over pause; the choice
        // does not depend on whether navigation is paused.
        if (PrefUtils.getBoolean("SDATA_APP_OPEN_DEV", false)) {
          NavManager.getInstance().resume();
        } else {
          NavManager.getInstance().pause();
        }
        break;
    }
  }

  @Override
  protected int getContent() {
    layoutId = ThemeSettings.getNavMiniLayout();
    return layoutId;
  }

  /**
   * Hands the long press on the inner rl_base to this item view's own long-click handling, and
   * returns true so the press counts as consumed.
   */
  @OnLongClick(R.id.rl_base)
  public boolean longClickEvent(View v) {
    performLongClick();
    return true;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Runs on each attach, so a view that is removed and added back asks NavManager again for its
    // state, with this view as the listener.
    NavManager.getInstance().requestLastState(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(SpeedEvent event) {
    // With the SDATA_USE_NAVI_XUNHYANG preference off (default on), speed events are ignored and
    // tv_speed keeps its last text.
    if (!PrefUtils.getBoolean("SDATA_USE_NAVI_XUNHYANG", true)) {
      return;
    }
    int speed = event.getSpeed();
    // Negative speeds are shown as 0.
    if (speed < 0) {
      speed = 0;
    }
    if (tv_speed != null) {
      tv_speed.setText(String.valueOf(speed));
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(SwitchEvent event) {
    // Acts only when the panels disagree with the switch. The route panel is shown when fl_xunhang
    // is visible and the switch is on, and the cruise panel comes back when fl_xunhang is GONE and
    // the switch is off. A repeated event for the same state changes nothing, and so does an event
    // while fl_xunhang is INVISIBLE.
    if (fl_xunhang.getVisibility() == View.VISIBLE && event.getSwitchOn()) {
      fl_xunhang.setVisibility(View.GONE);
      ll_default_controller.setVisibility(View.GONE);
      // line_xunhang is bound with a plain findViewById, so a layout without it leaves the field
      // null.
      if (line_xunhang != null) {
        line_xunhang.setVisibility(VISIBLE);
      }
      ll_nav_controller.setVisibility(View.VISIBLE);
      rl_navinfo.setVisibility(View.VISIBLE);
    } else if (fl_xunhang.getVisibility() == View.GONE && !event.getSwitchOn()) {
      fl_xunhang.setVisibility(View.VISIBLE);
      ll_default_controller.setVisibility(View.VISIBLE);
      if (line_xunhang != null) {
        line_xunhang.setVisibility(GONE);
      }
      ll_nav_controller.setVisibility(View.GONE);
      rl_navinfo.setVisibility(View.GONE);
    }
  }

  @Override
  public void onItemsChanged(List<Object> items) {
    // A TrafficInfoEvent goes to ThreadManager's executor because its handler renders a bitmap and
    // posts its UI changes back itself. The other items run their handlers on whichever thread
    // delivers the list.
    for (Object item : items) {
      if (item instanceof SwitchEvent) {
        onEvent((SwitchEvent) item);
      }
      if (item instanceof FlagEvent) {
        onEvent((FlagEvent) item);
      }
      if (item instanceof TrafficInfoEvent) {
        ThreadManager.getInstance().execute(() -> onEvent((TrafficInfoEvent) item));
      }
      if (item instanceof NavInfoEvent) {
        onEvent((NavInfoEvent) item);
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(FlagEvent event) {
    // muted changes only while iv_mute is bound, so a FlagEvent that arrives before binding is
    // dropped.
    if (iv_mute != null) {
      muted = event.getEnabled();
      updateMuteIcon();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(NavInfoEvent event) {
    NavInfo info = event.getNavInfo();
    // Nothing is updated unless NavManager reports a running session, so the last values stay on
    // screen.
    if (NavManager.getInstance().isRunning()) {
      int icon = IconResources.getIconId(info.getRemainDistance(), info.getIconType());
      // Only a positive id from IconResources is applied; otherwise the previous turn icon stays.
      if (icon > 0) {
        amapIcon.setImageResource(icon);
      }
      String dest = info.getDestination();
      if (tv_next_dis != null && StringUtils.isNotEmpty(Integer.valueOf(info.getTotalDistance()))) {
        String text = "";
        // 10 or less shows 现在. Above 1000 shows kilometres rounded half-up to one decimal, e.g.
        // 2360 → 2.36 → 2.4km后. Anything else shows metres, e.g. 500 → 500m后, and exactly 1000
        // stays 1000m后.
        if (info.getTotalDistance() <= 10) {
          text = (text + "现在");
        } else if (info.getTotalDistance() > 1000) {
          BigDecimal bigDecimal = new BigDecimal(
            ((double) info.getTotalDistance() / 1000)).setScale(1, BigDecimal.ROUND_HALF_UP);
          text += (bigDecimal.doubleValue() + "km后");
        } else {
          text = text + info.getTotalDistance() + "m后";
        }
        tv_next_dis.setText(text);
      }
      if (tv_next_road != null && StringUtils.isNotEmpty((Object) info.getNextRoad())) {
        // The destination text is joined with 到达 when the next road equals 目的地, and with 进入 for
        // any other road name.
        if ("目的地".equals(info.getNextRoad())) {
          String text = dest + "到达" + info.getNextRoad();
          tv_next_road.setText(text);
        } else {
          String text = dest + "进入" + info.getNextRoad();
          tv_next_road.setText(text);
        }
      }
      // Needs lane type and lane count both above -1. A zero in either shows 到达; otherwise lane
      // count is divided by 1000 and rounded half-up to one decimal, e.g. 1250 → 1.25 → 1.3km.
      if (tv_msg != null && info.getLaneType() > -1 && info.getLaneCount() > -1) {
        if (info.getLaneType() == 0 || info.getLaneCount() == 0) {
          tv_msg.setText("到达");
        } else {
          float distance = (float) info.getLaneCount();
          float km = distance / 1000;
          double km2 = new BigDecimal(km).setScale(1,
            BigDecimal.ROUND_HALF_UP).doubleValue();
          String s = km2 + "km";
          tv_msg.setText(s);
        }
      }
    }
  }

  /**
   * ThreadMode.BACKGROUND keeps LaneImageRenderer off the main thread when the event is posted
   * from it. iv_chedao is touched only inside runOnUiThread: it shows the bitmap, or is hidden
   * when rendering returns null or the info is marked unused.
   */
  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onEvent(TrafficInfoEvent info) {
    if (info.getInfo().getUsed()) {
      Bitmap img = LaneImageRenderer.render(info.getInfo(), 0);
      ThreadManager.getInstance().runOnUiThread(() -> {
        if (img != null) {
          iv_chedao.setImageBitmap(img);
          iv_chedao.setVisibility(View.VISIBLE);
        } else {
          iv_chedao.setVisibility(View.GONE);
        }
      });
    } else {
      ThreadManager.getInstance().runOnUiThread(() -> iv_chedao.setVisibility(View.GONE));
    }
  }
}

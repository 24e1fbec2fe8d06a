package com.torlarex.carlauncher.view.activity.launcher.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.theme.SkinLukuangView;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.manager.speed.SpeedEvent;
import com.torlarex.carlauncher.ex.manager.system.event.ConnectEvent;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.nav.IconResources;
import com.torlarex.carlauncher.ex.nav.LaneImageRenderer;
import com.torlarex.carlauncher.ex.nav.NavManager;
import com.torlarex.carlauncher.ex.nav.event.EmptyEvent;
import com.torlarex.carlauncher.ex.nav.event.FlagEvent;
import com.torlarex.carlauncher.ex.nav.event.NavInfoEvent;
import com.torlarex.carlauncher.ex.nav.event.RoadConditionEvent;
import com.torlarex.carlauncher.ex.nav.event.SwitchEvent;
import com.torlarex.carlauncher.ex.nav.event.TrafficInfoEvent;
import com.torlarex.carlauncher.ex.nav.model.NavInfo;
import com.torlarex.carlauncher.ex.nav.model.RoadConditionInfo;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The regular navigation card: the cruise panel with the current speed while no route runs, the
 * next turn, road, lane image, speed camera and road condition bar while NavManager navigates.
 * Views are bound by LNavView_ViewBinding.
 */
public class LNavView extends BaseItemView implements DataListener {
    View ll_nav_controller;
    View ll_default_controller;
    View rl_navinfo_top;
    View fl_xunhang_top;
    TextView tv_title;
    ImageView iv_chedao;
    FrameLayout ll_xiansu;
    TextView tv_xiansu;
    TextView tv_speed;
    ImageView iv_car_ex;
    ImageView amapIcon;
    TextView tv_next_dis;
    TextView tv_next_road;
    TextView tv_msg;
    ImageView iv_mute;
    SkinLukuangView lukuangView;

    private boolean muteOn = false;
    private boolean blinkState = false;
    private String distanceText;
    private String timeText;
    private boolean isFirstIn = true;
    private int currentSpeed = 0;

    public LNavView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.launcher_l_nav;
    }

    @Override
    protected void initView() {
        super.initView();
        updateMuteIcon();
        iv_chedao.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private void updateMuteIcon() {
        if (muteOn) {
            iv_mute.setImageResource(R.drawable.ic_ex_mute);
        } else {
            iv_mute.setImageResource(R.drawable.ic_ex_unmute);
        }
    }

    /**
     * The next-road panel opens the navigation app; the five buttons do what the mini card's five
     * buttons do, in the same order: reset, mute, start, stop, pause or resume.
     */
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.rl_next_road:
                if (AppManager.getInstance().hasApp(NavManager.getInstance().getSource())) {
                    CarDialogs.runThrottled(() -> AppManager.getInstance().startApp(NavManager.getInstance().getSource(), this));
                } else {
                    Notifier.getInstance().showToast("没有安装" + NavManager.getInstance().getProtocolName());
                }
                break;
            case R.id.ll_bus_line:
                NavManager.getInstance().reset();
                break;
            case R.id.ll_menu_00:
                NavManager.getInstance().setEnabled(!muteOn);
                break;
            case R.id.ll_menu_01:
                NavManager.getInstance().start();
                break;
            case R.id.ll_menu_02:
                NavManager.getInstance().stop();
                break;
            case R.id.ll_menu_03:
                if (PrefUtils.getBoolean("SDATA_APP_OPEN_DEV", false)) {
                    NavManager.getInstance().resume();
                } else {
                    NavManager.getInstance().pause();
                }
                break;
        }
    }

    public boolean longClickEvent(View view) {
        performLongClick();
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NavManager.getInstance().requestLastState(this);
        onEvent(new EmptyEvent());
    }

    @Override
    public void onItemsChanged(List<Object> items) {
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
            if (item instanceof RoadConditionEvent) {
                onEvent((RoadConditionEvent) item);
            }
            if (item instanceof NavInfoEvent) {
                onEvent((NavInfoEvent) item);
            }
        }
    }

    /**
     * While navigating, each tick alternates tv_msg between the remaining distance and time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectEvent event) {
        if (NavManager.getInstance().isRunning()) {
            blinkState = !blinkState;
            tv_msg.setText(blinkState ? distanceText : timeText);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyEvent event) {
        if (tv_title != null) {
            tv_title.setText(NavManager.getInstance().getProtocolName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchEvent event) {
        if (ll_default_controller.getVisibility() == View.VISIBLE && event.getSwitchOn()) {
            ll_default_controller.setVisibility(View.GONE);
            fl_xunhang_top.setVisibility(View.GONE);
            ll_nav_controller.setVisibility(View.VISIBLE);
            rl_navinfo_top.setVisibility(View.VISIBLE);
        } else if (ll_default_controller.getVisibility() == View.GONE && !event.getSwitchOn()) {
            ll_default_controller.setVisibility(View.VISIBLE);
            fl_xunhang_top.setVisibility(View.VISIBLE);
            ll_nav_controller.setVisibility(View.GONE);
            rl_navinfo_top.setVisibility(View.GONE);
            lukuangView.setVisibility(GONE);
            ll_xiansu.setVisibility(View.GONE);
            iv_chedao.setVisibility(GONE);
            isFirstIn = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagEvent event) {
        muteOn = event.getEnabled();
        updateMuteIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NavInfoEvent event) {
        NavInfo navInfo = event.getNavInfo();
        if (NavManager.getInstance().isRunning()) {
            int iconId = IconResources.getIconId(navInfo.getRemainDistance(), navInfo.getIconType());
            if (iconId > 0) {
                amapIcon.setImageResource(iconId);
            }
            String dest = navInfo.getDestination();
            if (StringUtils.isNotEmpty(navInfo.getTotalDistance())) {
                String distance;
                if (navInfo.getTotalDistance() <= 10) {
                    distance = "现在";
                } else if (navInfo.getTotalDistance() > 1000) {
                    distance = BigDecimal.valueOf(navInfo.getTotalDistance() / 1000D).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "KM后";
                } else {
                    distance = navInfo.getTotalDistance() + "M后";
                }
                tv_next_dis.setText(distance);
            }
            if (StringUtils.isNotEmpty((Object) navInfo.getNextRoad())) {
                if ("目的地".equals(navInfo.getNextRoad())) {
                    tv_next_road.setText(dest + "到达" + navInfo.getNextRoad());
                } else {
                    tv_next_road.setText(dest + "进入" + navInfo.getNextRoad());
                }
            }
            if (navInfo.getLaneType() > -1 && navInfo.getLaneCount() > -1) {
                if (navInfo.getLaneType() == 0 || navInfo.getLaneCount() == 0) {
                    distanceText = "到达";
                    timeText = "到达";
                    tv_msg.setText("到达");
                    lukuangView.setVisibility(GONE);
                    iv_chedao.setVisibility(GONE);
                } else {
                    distanceText = BigDecimal.valueOf(navInfo.getLaneCount() / 1000D).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "KM";
                    timeText = navInfo.getLaneType() / 60 + "分钟";
                    if (isFirstIn) {
                        isFirstIn = false;
                        tv_msg.setText(distanceText);
                    }
                }
            }
        }
        if (navInfo.getCameraDistance() > 0) {
            tv_xiansu.setText(String.valueOf(navInfo.getCameraDistance()));
            ll_xiansu.setVisibility(VISIBLE);
            if (iv_car_ex != null) {
                iv_car_ex.setImageResource(currentSpeed > navInfo.getCameraDistance() ? R.drawable.ic_ex_car_over : R.drawable.ic_ex_car);
            }
        } else {
            ll_xiansu.setVisibility(GONE);
            if (iv_car_ex != null) {
                iv_car_ex.setImageResource(R.drawable.ic_ex_car);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoadConditionEvent event) {
        RoadConditionInfo param = event.getRoadCondition();
        if (NavManager.getInstance().isRunning()) {
            if (param.getUse()) {
                lukuangView.setVisibility(View.VISIBLE);
                List<SkinLukuangView.LukuangModel> models = new ArrayList<>();
                for (RoadConditionInfo.TrafficStatus status : param.getTmcInfos()) {
                    SkinLukuangView.LukuangModel model = new SkinLukuangView.LukuangModel();
                    model.setDistance(status.getDistance());
                    model.setStatus(status.getStatus());
                    model.setNumber(status.getNumber());
                    models.add(model);
                }
                lukuangView.setLukuangs(models);
            } else {
                lukuangView.setVisibility(GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpeedEvent event) {
        currentSpeed = Math.max(0, event.getSpeed());
        tv_speed.setText(String.valueOf(currentSpeed));
    }

    /**
     * The lane bitmap is drawn on this background thread; only the view changes go to the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(TrafficInfoEvent event) {
        if (event.getInfo().getUsed()) {
            Bitmap bitmap = LaneImageRenderer.render(event.getInfo(), 0);
            ThreadManager.getInstance().runOnUiThread(() -> {
                if (bitmap != null) {
                    iv_chedao.setImageBitmap(bitmap);
                    iv_chedao.setVisibility(VISIBLE);
                } else {
                    iv_chedao.setVisibility(GONE);
                }
            });
        } else {
            ThreadManager.getInstance().runOnUiThread(() -> iv_chedao.setVisibility(GONE));
        }
    }
}

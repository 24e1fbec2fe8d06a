/*
 * Shows turn-by-turn navigation data and vehicle speed in a launcher tile whose layout is chosen
 * by the theme. ButterKnife binds the views. When the theme's layout id changes, applySkin
 * re-inflates and rebinds, then calls NavManager.requestLastState with this view as the listener.
 * Data arrives through EventBus subscriptions or through onItemsChanged, and both paths use the
 * same onEvent handlers to update the turn icon, distance and road texts, traffic bar, lane image,
 * speed-limit badge and mute icon. Fields link the handlers: currentSpeed from SpeedEvent drives
 * the over-limit car icon, and each ConnectEvent swaps tv_msg between the texts that NavInfoEvent
 * stores.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.theme.SkinLukuangView;
import com.torlarex.carlauncher.common.theme.SkinRoadView;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.skin.SkinChangeEvent;
import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.carlauncher.ex.manager.speed.SpeedEvent;
import com.torlarex.carlauncher.ex.skin2.SettingKey;
import com.torlarex.carlauncher.ex.skin2.ThemeSettings;
import com.torlarex.carlauncher.ex.manager.system.event.ConnectEvent;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.base.DataListener;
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
import com.torlarex.carlauncher.repertory.server.AppCheck12;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;
import com.zhy.android.percent.support.PercentLayoutHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements DataListener so that a list of items can be routed, by type, to the same handlers the
 * EventBus subscriptions use.
 */
@SuppressLint("RtlHardcoded")
public class LNavExView extends BaseItemView implements DataListener {
    /**
     * Several of these views are null-checked below, because a theme layout may leave some of them
     * out.
     */
    @BindView(R.id.iv_car_ex)
    ImageView iv_car_ex;
    @BindView(R.id.iv_car_light)
    ImageView iv_car_light;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_next_dis)
    TextView tv_next_dis;
    @BindView(R.id.tv_next_road)
    TextView tv_next_road;
    @BindView(R.id.tv_msg)
    TextView tv_msg;

    @BindView(R.id.lukuangView)
    SkinLukuangView lukuangView;

    @BindView(R.id.iv_mute)
    ImageView iv_mute;

    @BindView(R.id.iv_chedao)
    ImageView iv_chedao;

    @BindView(R.id.amapIcon)
    ImageView amapIcon;

    @BindView(R.id.tv_xiansu)
    TextView tv_xiansu;
    @BindView(R.id.ll_xiansu)
    FrameLayout ll_xiansu;

    @BindView(R.id.fl_xunhang_top)
    View fl_xunhang_top;

    @BindView(R.id.road_view)
    SkinRoadView road_view;
    @BindView(R.id.tv_speed)
    TextView tv_speed;

    @BindView(R.id.ll_nav_controller)
    View ll_nav_controller;
    @BindView(R.id.ll_default_controller)
    View ll_default_controller;
    @BindView(R.id.rl_navinfo_top)
    View rl_navinfo_top;

    /**
     * muteOn reflects the last FlagEvent, and carLightOn reflects whether a skin is applied.
     */
    private boolean muteOn = false;
    private boolean carLightOn = false;

    /**
     * Layout resource currently inflated. applySkin compares it with the theme's layout to decide
     * whether to rebuild the content.
     */
    private int layoutId;

    public LNavExView(Context context) {
        super(context);
    }

    private void updateCarLight() {
        iv_car_light.setVisibility(carLightOn ? VISIBLE : GONE);
    }

    private void updateMuteIcon() {
        if (this.muteOn) {
            iv_mute.setImageResource(R.drawable.ic_ex_mute);
        } else {
            iv_mute.setImageResource(R.drawable.ic_ex_unmute);
        }
    }

    @Override
    public void applySkin() {
        int nl = ThemeSettings.getNavExLayout();
        if (this.layoutId != nl) {
            this.layoutId = nl;

            // Rebuilding replaces every child view, so every bound field must be rebound from the
            // new layout.
            removeAllViews();
            View v = View.inflate(getContext(), this.layoutId, null);
            addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // These two fields are cleared before binding. If the new layout lacks these ids, the
            // null checks elsewhere then see null rather than views from the discarded layout.
            tv_title = null;
            iv_car_ex = null;

            ButterKnife.bind(this, v);

            // Resetting isFirstIn lets the next NavInfoEvent write the distance into the new
            // tv_msg immediately.
            isFirstIn = true;
            updateMuteIcon();
            // The last known state is requested so the freshly inflated views show current data
            // instead of blanks.
            NavManager.getInstance().requestLastState(this);
        }

        if (tv_title != null) {
            // The top margin is changed inside the percent info in place, then the same params are
            // set again so the view is laid out anew: 0.15 when the theme wants bottom-aligned
            // titles, otherwise 0.
            PercentLayoutHelper.PercentLayoutParams layoutParams = (PercentLayoutHelper.PercentLayoutParams) tv_title.getLayoutParams();
            if (ThemeSettings.isOptionEnabled(SettingKey.THEME_ITEM_TITLE_ALIGN_BUTTOM)) {
                layoutParams.getPercentLayoutInfo().topMarginPercent.percent = 0.15f;
            } else {
                layoutParams.getPercentLayoutInfo().topMarginPercent.percent = 0.0f;
            }
            tv_title.setLayoutParams(tv_title.getLayoutParams());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        AppCheck12.check();

        updateMuteIcon();
        if (tv_title != null)
            tv_title.setText(NavManager.getInstance().getProtocolName());
    }

    /**
     * rl_base starts the navigation app for NavManager's current source only if AppManager reports
     * it installed, throttled through CarDialogs. Otherwise it shows a toast saying the protocol's
     * app is not installed.
     */
    @OnClick({R.id.rl_base, R.id.iv_prev, R.id.btn_mute, R.id.iv_reload, R.id.btn_stop, R.id.iv_pause})
    public void clickEvent(View view) {
        Logger.log(this, "clickEvent: " + view);
        switch (view.getId()){
            case R.id.rl_base:
                if(AppManager.getInstance().hasApp(NavManager.getInstance().getSource())){
                    CarDialogs.runThrottled(() -> AppManager.getInstance().startApp(NavManager.getInstance().getSource(), this));
                }else{
                    Notifier.getInstance().showToast( "没有安装" + NavManager.getInstance().getProtocolName());
                }
                break;
            case R.id.iv_prev:
                NavManager.getInstance().reset();
                break;
            case R.id.iv_reload:
                NavManager.getInstance().start();
                break;
            case R.id.btn_stop:
                NavManager.getInstance().stop();
                break;
            // This sends the inverse of muteOn. The icon itself changes only when a FlagEvent
            // reports the new state.
            case R.id.btn_mute:
                NavManager.getInstance().setEnabled(!muteOn);
                break;
            case R.id.iv_pause:
                // The SDATA_APP_OPEN_DEV preference selects resume, and with its default of false
                // this button pauses.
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
        // Recording the id here means the first applySkin inflates again only if the theme's
        // layout differs.
        layoutId = ThemeSettings.getNavExLayout();
        return layoutId;
    }

    @OnLongClick(R.id.rl_base)
    public boolean longClickEvent(View view) {
        // The long press is passed on to this view's own long-click handling and always reported
        // as consumed.
        performLongClick();
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The car-light image follows whether a skin is currently applied, and it is refreshed
        // each time the view is attached.
        carLightOn = SkinManager.getInstance().isSkinApplied();
        updateCarLight();

        NavManager.getInstance().requestLastState(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectEvent event) {
        // Each ConnectEvent acts as a tick while navigation runs, flipping blinkState so tv_msg
        // alternates between distanceText and timeText. Both texts stay null until a NavInfoEvent
        // with lane values sets them.
        if (NavManager.getInstance().isRunning()) {
            blinkState = !blinkState;
            if (blinkState) {
                tv_msg.setText(distanceText);
            } else {
                tv_msg.setText(timeText);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyEvent event) {
        if (tv_title != null)
            tv_title.setText(NavManager.getInstance().getProtocolName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchEvent event) {
        // Only a real change of state acts, so a repeated SwitchEvent with the same value does
        // nothing. Switching on swaps the default controls for the navigation ones.
        if(this.ll_default_controller.getVisibility() == View.VISIBLE && event.getSwitchOn()){
            this.ll_default_controller.setVisibility(View.GONE);
            this.fl_xunhang_top.setVisibility(View.GONE);
            this.ll_nav_controller.setVisibility(View.VISIBLE);
            this.rl_navinfo_top.setVisibility(View.VISIBLE);
        }else if(this.ll_default_controller.getVisibility() == View.GONE && !event.getSwitchOn()){
            this.ll_default_controller.setVisibility(View.VISIBLE);
            this.fl_xunhang_top.setVisibility(View.VISIBLE);
            this.ll_nav_controller.setVisibility(View.GONE);
            this.rl_navinfo_top.setVisibility(View.GONE);

            // Switching off also hides the traffic bar and speed-limit badge, and it hides the
            // lane image 200 ms later. It resets isFirstIn so the next route starts by showing
            // distance.
            this.lukuangView.setVisibility(GONE);
            this.ll_xiansu.setVisibility(View.GONE);
            ThreadManager.getInstance().postDelayed(() -> this.iv_chedao.setVisibility(GONE), 200L);
            isFirstIn = true;
        }
    }



    @Override
    public void onItemsChanged(List<Object> items) {
        // Items of any other type are skipped. Apart from TrafficInfoEvent, the handlers touch
        // views on the calling thread, so this must be called on the UI thread.
        for (Object item : items) {
            if (item instanceof SwitchEvent)
                onEvent((SwitchEvent) item);

            if (item instanceof FlagEvent)
                onEvent((FlagEvent) item);

            // TrafficInfoEvent is moved to a worker thread because its handler renders a bitmap
            // and posts the result back to the UI itself.
            if (item instanceof TrafficInfoEvent)
                ThreadManager.getInstance().execute(() -> onEvent((TrafficInfoEvent) item));

            if (item instanceof RoadConditionEvent)
                onEvent((RoadConditionEvent) item);

            if (item instanceof NavInfoEvent)
                onEvent((NavInfoEvent) item);
        }
    }

    /**
     * This handler runs on a background thread, so it only stores the flag and defers the view
     * update through ThreadManager by 100 ms.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SkinChangeEvent event) {
        carLightOn = event.isEnabled();
        ThreadManager.getInstance().postDelayed(LNavExView.this::updateCarLight, 100L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagEvent event) {
        // The mute state is stored only when the mute view exists, so with it missing muteOn keeps
        // its old value.
        if (iv_mute != null) {
            muteOn = event.getEnabled();
            updateMuteIcon();
        }
    }

    /**
     * State shared between handlers: the two texts and blinkState feed the ConnectEvent
     * alternation, and currentSpeed feeds the speed-limit check.
     */
    private boolean blinkState = false;
    private String distanceText;
    private String timeText;
    private boolean isFirstIn = true;
    private int currentSpeed = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NavInfoEvent event) {
        NavInfo navInfo = event.getNavInfo();

        if (NavManager.getInstance().isRunning()) {
            int iconId = IconResources.getIconId(navInfo.getRemainDistance(), navInfo.getIconType());
            // Non-positive icon ids leave the previous turn icon in place.
            if (iconId > 0) {
                amapIcon.setImageResource(iconId);
            }
            String msg = navInfo.getDestination();

            if (tv_next_dis != null && StringUtils.isNotEmpty(navInfo.getTotalDistance())) {
                String distance;
                // Distances of 10 or less show as "now". Above 1000 the value becomes kilometres,
                // rounded half-up to one decimal, so 1250 gives 1.3KM后. Otherwise it stays in
                // metres, so 1000 gives 1000M后.
                if (navInfo.getTotalDistance() <= 10) {
                    distance = "" + "现在";
                } else {
                    distance = navInfo.getTotalDistance() > 1000 ? BigDecimal.valueOf(navInfo.getTotalDistance() / 1000D).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "KM后" : navInfo.getTotalDistance() + "M后";
                }
                tv_next_dis.setText(distance);
            }
            if (tv_next_road != null && StringUtils.isNotEmpty((Object) navInfo.getNextRoad())) {
                // The destination text is prefixed, with "arrive at" used when the next road is
                // the literal destination marker and "enter" used otherwise.
                if ("目的地".equals(navInfo.getNextRoad())) {
                    tv_next_road.setText(msg + "到达" + navInfo.getNextRoad());
                } else {
                    tv_next_road.setText(msg + "进入" + navInfo.getNextRoad());
                }
            }
            // Values of -1 skip this block. The lane count is treated as metres and the lane type
            // as seconds: 2350 gives 2.4KM, and 600 gives 10分钟.
            if (tv_msg != null && navInfo.getLaneType() > -1 && navInfo.getLaneCount() > -1) {
                // A zero in either value means arrival: both texts become "arrive", and the
                // traffic bar and lane image are hidden.
                if (navInfo.getLaneType() == 0 || navInfo.getLaneCount() == 0) {
                    distanceText = "到达";
                    timeText = "到达";
                    tv_msg.setText("到达");
                    this.lukuangView.setVisibility(GONE);
                    iv_chedao.setVisibility(GONE);
                } else {
                    distanceText = BigDecimal.valueOf(navInfo.getLaneCount() / 1000D).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "KM";
                    timeText = navInfo.getLaneType() / 60 + "分钟";
                    // tv_msg is written from here only once per route. Later updates come from the
                    // ConnectEvent alternation.
                    if (isFirstIn) {
                        isFirstIn = false;
                        tv_msg.setText(distanceText);
                    }
                }
            }
        }

        // This runs even when navigation is stopped. A positive camera distance is shown as the
        // limit, and the car icon switches to its over variant when currentSpeed exceeds it: 65
        // against 60 is over, while 60 against 60 is not.
        if (tv_xiansu != null) {
            if (navInfo.getCameraDistance() > 0) {
                tv_xiansu.setText("" + navInfo.getCameraDistance());
                ll_xiansu.setVisibility(VISIBLE);
                if (iv_car_ex != null) {
                    if (currentSpeed > navInfo.getCameraDistance()) {
                        iv_car_ex.setImageResource(R.drawable.ic_ex_car_over);
                    } else {
                        iv_car_ex.setImageResource(R.drawable.ic_ex_car);
                    }
                }
            } else {
                ll_xiansu.setVisibility(GONE);
                if (iv_car_ex != null) {
                    iv_car_ex.setImageResource(R.drawable.ic_ex_car);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoadConditionEvent event) {
        RoadConditionInfo param = event.getRoadCondition();
        // The bar is rebuilt from a fresh list on every event, and getUse false hides it.
        if (lukuangView != null && NavManager.getInstance().isRunning()) {
            if (param.getUse()) {
                lukuangView.setVisibility(View.VISIBLE);
                List<SkinLukuangView.LukuangModel> datas = new ArrayList<>();
                for (RoadConditionInfo.TrafficStatus status : param.getTmcInfos()) {
                    SkinLukuangView.LukuangModel model = new SkinLukuangView.LukuangModel();
                    model.setDistance(status.getDistance());
                    model.setStatus(status.getStatus());
                    model.setNumber(status.getNumber());
                    datas.add(model);
                }
                lukuangView.setLukuangs(datas);
            } else {
                lukuangView.setVisibility(GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpeedEvent event) {
        // Negative speeds are clamped to 0, and the stored value is used by the next
        // NavInfoEvent's limit check.
        currentSpeed = event.getSpeed();
        if (currentSpeed < 0) currentSpeed = 0;
        tv_speed.setText(String.valueOf(currentSpeed));
        road_view.setSpeedMark(currentSpeed);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(TrafficInfoEvent event) {
        // The bitmap is rendered off the UI thread and only the view change is posted back. A null
        // render hides the lane image, and so does an unused info.
        if (event.getInfo().getUsed()) {
            Bitmap bitmap = LaneImageRenderer.render(event.getInfo(), ThemeSettings.getMarginTop());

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

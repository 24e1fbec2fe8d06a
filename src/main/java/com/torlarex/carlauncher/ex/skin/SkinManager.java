package com.torlarex.carlauncher.ex.skin;

import android.annotation.SuppressLint;
import android.app.Application;

import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.AppUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.SunTimeUtils;
import com.torlarex.carlauncher.ex.ContextEx;
import com.torlarex.carlauncher.ex.door.BoolToggleBuilder;
import com.torlarex.carlauncher.ex.location.LocationInfo;
import com.torlarex.carlauncher.ex.monitor.event.MonitorEvent;
import com.torlarex.carlauncher.ex.nav.NavManager;
import com.torlarex.carlauncher.ex.nav.amap.AmapNavigation;
import com.torlarex.carlauncher.ex.nav.amap.NavigationStateEvent;
import com.torlarex.carlauncher.ex.message.Notifier;

import d.g.b.a.a.a_2;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ScheduledFuture;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SkinManager extends ContextEx {
    private static class SkinManagerHolder {
        @SuppressLint("StaticFieldLeak")
        private static SkinManager INSTANCE = new SkinManager();
    }

    public static SkinManager getInstance() {
        return SkinManagerHolder.INSTANCE;
    }

    public void init(Application app) {
        IntegrityCheck.checkIntegrity();
        setContext(app);
        EventBus.getDefault().register(this);
        refreshSkin();
    }

    public void toggleManualSkin() {
        Logger.log(this, "changeBaseSkinState");
        if (SkinMode.getSavedMode() != 1) {
            Notifier.getInstance().showToast("请将昼夜模式设置为手动!");
            return;
        }
        PrefUtils.putBoolean("SDATA_APP_SKIN_MANUAL_STATE", !PrefUtils.getBoolean("SDATA_APP_SKIN_MANUAL_STATE", true));
        refreshSkin();
    }

    private SkinManager() {

    }

    private Double latitude = 36.0577034969;
    private Double longitude = 120.3210639954;
    private long lastUpdateTime = 0;
    private boolean firstCheck = true;
    private boolean isManual = false;
    private boolean skinApplied = false;
    private int lastBrightness;

    public boolean isSkinApplied() {
        return skinApplied;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(BoolToggleBuilder builder) {
        isManual = builder.isEnabled();
        if (pendingRefresh != null) {
            pendingRefresh.cancel(true);
            pendingRefresh = null;
        }
        refreshSkin();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LocationInfo e) {
        if (e.getLatitude() != 0 && e.getLongitude() != 0) {
            latitude = e.getLatitude();
            longitude = e.getLongitude();
        }
    }

    public void refreshSkin() {
        int mode = SkinMode.getSavedMode();
        switch (mode) {
            case 45: {
                if (!PrefUtils.getBoolean("SDATA_AMAP_SYNC_SKIN", false)) {
                    if (NavManager.getInstance().getCurrentNav() instanceof AmapNavigation) {
                        applySkin(((AmapNavigation) NavManager.getInstance().getCurrentNav()).isNightMode());
                    }
                    break;
                }
            }
            case 1:
                applySkin(!PrefUtils.getBoolean("SDATA_APP_SKIN_MANUAL_STATE", true));
                break;
            case 2:
                if (System.currentTimeMillis() - lastUpdateTime > 120000
                        && latitude != null && longitude != null) {
                    lastUpdateTime = System.currentTimeMillis();
                    applySkin(SunTimeUtils.isNight(longitude, latitude, new Date()));
                }
                break;
            case 3:
                applySkin(isManual);
                break;
            case 6:
                Calendar calendar = Calendar.getInstance();
                int h = calendar.get(Calendar.HOUR_OF_DAY);
                int m = calendar.get(Calendar.MINUTE);
                int value = (h * 60 + m) * 1000 * 60;
                boolean nightSkin = value <= PrefUtils.getInt("SDATA_FIXED_TIME_START", 1000 * 60 * 60 * 8)
                        || value >= PrefUtils.getInt("SDATA_FIXED_TIME_END", 1000 * 60 * 60 * 18);
                if (!firstCheck && skinApplied == nightSkin) {
                    return;
                }
                firstCheck = false;
                applySkin(nightSkin);
                break;
            case 5: {
                int bLevel = AppUtils.getScreenBrightness(getContext());
                if (bLevel == lastBrightness) {
                    return;
                }
                lastBrightness = bLevel;
                if (PrefUtils.getBoolean("SDATA_CHANGE_SKIN_LIANGDU_FANZHUAN", false)) {
                    applySkin(bLevel > PrefUtils.getInt("SDATA_CHANGE_SKIN_LIANGDU", 800));
                } else {
                    applySkin(bLevel < PrefUtils.getInt("SDATA_CHANGE_SKIN_LIANGDU", 800));
                }
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(MonitorEvent event) {
        refreshSkin();
    }

    private void applySkin(boolean isNight) {
        skinApplied = isNight;
        register(new SkinChangeEvent(isNight));
        a_2.a(getContext(), isNight ? 1 : 0);
    }

    private ScheduledFuture<?> pendingRefresh;

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NavigationStateEvent event) {
        if (pendingRefresh != null) {
            pendingRefresh.cancel(true);
            pendingRefresh = null;
        }
        pendingRefresh = ThreadManager.getInstance().schedule(this::refreshSkin, 500);
    }
}

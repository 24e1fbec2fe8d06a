/*
 * Decides between the day and night skin and loads the matching theme. init wires the skin
 * library, subscribes to EventBus and makes a first decision. refreshSkin then picks its rule from
 * the saved SkinMode, and each rule calls applySkin, which records the result, posts a
 * SkinChangeEvent, reports it and loads the day or night theme through refresh. Location, toggle,
 * connect and navigation events supply inputs or run refreshSkin again.
 */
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
import com.torlarex.carlauncher.ex.manager.system.event.ConnectEvent;
import com.torlarex.carlauncher.ex.nav.NavManager;
import com.torlarex.carlauncher.ex.nav.amap.AmapNavigation;
import com.torlarex.carlauncher.ex.nav.amap.NavigationStateEvent;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.skin2.ThemeSkinProvider;
import com.torlarex.carlauncher.repertory.db.entiy.SkinInfo;
import com.torlarex.libs.duduSkin.Skinnable;

import android.graphics.drawable.Drawable;

import lib.shared.base.remote.report.AppStateReporter;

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
        // The context must be set before the first refreshSkin, because reporting and the
        // brightness rule read it.
        setContext(app);
        com.torlarex.libs.duduSkin.SkinManager.getInstance().init(app, new ThemeSkinProvider());
        EventBus.getDefault().register(this);
        refreshSkin();
    }

    public void toggleManualSkin() {
        Logger.log(this, "changeBaseSkinState");
        // The manual state only matters in mode 1, so any other mode shows a toast and changes
        // nothing.
        if (SkinMode.getSavedMode() != 1) {
            Notifier.getInstance().showToast("请将昼夜模式设置为手动!");
            return;
        }
        // The default of true means day, so the first toggle stores false and refreshSkin then
        // applies night.
        PrefUtils.putBoolean("SDATA_APP_SKIN_MANUAL_STATE", !PrefUtils.getBoolean("SDATA_APP_SKIN_MANUAL_STATE", true));
        refreshSkin();
    }

    private SkinManager() {

    }

    /**
     * Fallback coordinates for the sunrise and sunset rule, used until a LocationInfo with nonzero
     * values arrives.
     */
    private Double latitude = 36.0577034969;
    private Double longitude = 120.3210639954;
    /**
     * Time of the last sunrise and sunset decision, used to limit that rule to once every two
     * minutes.
     */
    private long lastUpdateTime = 0;
    /**
     * Lets the fixed-time rule apply once even when its result matches skinApplied's starting
     * value of false.
     */
    private boolean firstCheck = true;
    private boolean isManual = false;
    private boolean skinApplied = false;
    /**
     * The last screen brightness the brightness rule acted on, so unchanged readings are skipped.
     */
    private int lastBrightness;

    public boolean isSkinApplied() {
        return skinApplied;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(BoolToggleBuilder builder) {
        // This is the input for mode 3. A pending navigation-triggered refresh is dropped because
        // this refresh runs now.
        isManual = builder.isEnabled();
        if (pendingRefresh != null) {
            pendingRefresh.cancel(true);
            pendingRefresh = null;
        }
        refreshSkin();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LocationInfo e) {
        // A zero in either coordinate is treated as no fix, and the previous coordinates stay.
        if (e.getLatitude() != 0 && e.getLongitude() != 0) {
            latitude = e.getLatitude();
            longitude = e.getLongitude();
        }
    }

    public void refreshSkin() {
        int mode = SkinMode.getSavedMode();
        switch (mode) {
            // Mode 45 follows isNightMode of the navigation protocol when that protocol is an
            // AmapNavigation. If the SDATA_AMAP_SYNC_SKIN preference is true, it falls through to
            // the manual rule of case 1 instead.
            case 45: {
                if (!PrefUtils.getBoolean("SDATA_AMAP_SYNC_SKIN", false)) {
                    if (NavManager.getInstance().getProtocol() instanceof AmapNavigation) {
                        applySkin(((AmapNavigation) NavManager.getInstance().getProtocol()).isNightMode());
                    }
                    break;
                }
            }
            case 1:
                applySkin(!PrefUtils.getBoolean("SDATA_APP_SKIN_MANUAL_STATE", true));
                break;
            case 2:
                // Runs at most once per 120000 ms, or two minutes, and calls inside that window
                // leave the skin as it is.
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
                // Milliseconds since midnight, compared with the stored start and end. With the
                // defaults of 8:00 and 18:00, 07:30 gives 27,000,000, at or below 28,800,000, so
                // night. 12:00 gives 43,200,000, between the two, so day.
                int value = (h * 60 + m) * 1000 * 60;
                boolean nightSkin = value <= PrefUtils.getInt("SDATA_FIXED_TIME_START", 1000 * 60 * 60 * 8)
                        || value >= PrefUtils.getInt("SDATA_FIXED_TIME_END", 1000 * 60 * 60 * 18);
                // After the first check, an unchanged result returns without applying the skin
                // again.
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
                // Night is normally chosen when brightness is below the threshold (default 800),
                // and with the inverted preference when it is above. Example: level 500 against
                // 800 gives night normally and day when inverted.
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
    public void onEvent(ConnectEvent event) {
        refreshSkin();
    }

    private void applySkin(boolean isNight) {
        // Recorded first so that refresh picks the night or day theme key from it.
        skinApplied = isNight;
        post(new SkinChangeEvent(isNight));
        AppStateReporter.reportSkinState(getContext(), isNight ? 1 : 0);
        refresh();
    }

    private final SkinInfo defaultSkin = new SkinInfo().setMark("com.torlarex.carlauncher.theme");

    /**
     * The built-in theme; one instance, so list entries can be compared with it.
     */
    public SkinInfo getDefaultSkin() {
        return defaultSkin;
    }

    /**
     * Loads the theme package chosen for the current state: the night theme while a night skin is
     * applied, the day theme otherwise.
     */
    public void refresh() {
        String pkg = PrefUtils.getString(skinApplied ? "SDATA_APP_SKIN_NIGHT" : "SDATA_APP_SKIN_DAY");
        // A missing or empty preference falls back to the built-in theme's mark.
        com.torlarex.libs.duduSkin.SkinManager.getInstance().setSkin(pkg == null || pkg.isEmpty() ? defaultSkin.getMark() : pkg, false);
    }

    public void register(Skinnable view) {
        com.torlarex.libs.duduSkin.SkinManager.getInstance().register(view);
    }

    public void unregister(Skinnable view) {
        com.torlarex.libs.duduSkin.SkinManager.getInstance().unregister(view);
    }

    public void registerView(Skinnable view) {
        register(view);
    }

    public void unregisterView(Skinnable view) {
        unregister(view);
    }

    public int getColor(int resId) {
        return com.torlarex.libs.duduSkin.SkinManager.getInstance().getColor(resId);
    }

    public Drawable getDrawable(int resId) {
        return com.torlarex.libs.duduSkin.SkinManager.getInstance().getDrawable(resId);
    }

    public String getString(int resId) {
        return com.torlarex.libs.duduSkin.SkinManager.getInstance().getString(resId);
    }

    /**
     * A theme's layout choice for a menu option: the theme package's string named like the option
     * id, or null when the theme has none.
     */
    public String getSettingValue(int optionId) {
        try {
            // Any exception from the skin library gives null.
            return com.torlarex.libs.duduSkin.SkinManager.getInstance().getString(optionId);
        } catch (Exception e) {
            return null;
        }
    }

    private ScheduledFuture<?> pendingRefresh;

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NavigationStateEvent event) {
        if (pendingRefresh != null) {
            pendingRefresh.cancel(true);
            pendingRefresh = null;
        }
        // Navigation changes are debounced: each event cancels the previous scheduled refresh, so
        // a burst of events within 500 ms leads to a single refreshSkin.
        pendingRefresh = ThreadManager.getInstance().schedule(this::refreshSkin, 500);
    }
}

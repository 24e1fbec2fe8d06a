/*
 * Enumerates the launcher's home-screen cards, each with a display label, a numeric id, a size
 * value (1 for mini cards, 2 for ordinary ones, 4 for the max widgets and picture-in-picture) and
 * a default sort position. Per-card settings live in preferences under keys built from the id:
 * "SDATA_LAUNCHER_ITEM_SORT_" plus id holds the position and "SDATA_LAUNCHER_ITEM_OPEN_" plus id
 * holds the shown flag. getEnabledItems reads these for every card the edition allows,
 * getOpenItems returns only shown cards in display order, saveItems writes edited configs back,
 * and resetPrefs restores the defaults. createItemView turns a card into its view.
 */
package com.torlarex.carlauncher.view.activity.launcher;

import android.content.Context;

import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.launcher.view.LAppItemView;
import com.torlarex.carlauncher.view.activity.launcher.view.LAppMiniItemView;
import com.torlarex.carlauncher.view.activity.launcher.view.LCompassMiniView;
import com.torlarex.carlauncher.view.activity.launcher.view.LCompassView;
import com.torlarex.carlauncher.view.activity.launcher.view.LFwdView;
import com.torlarex.carlauncher.view.activity.launcher.view.LLedView;
import com.torlarex.carlauncher.view.activity.launcher.view.LMusicMiniView;
import com.torlarex.carlauncher.view.activity.launcher.view.LMusicView;
import com.torlarex.carlauncher.view.activity.launcher.view.LNavExView;
import com.torlarex.carlauncher.view.activity.launcher.view.LNavMiniView;
import com.torlarex.carlauncher.view.activity.launcher.view.LNavView;
import com.torlarex.carlauncher.view.activity.launcher.view.LObdMiniView;
import com.torlarex.carlauncher.view.activity.launcher.view.LObdView;
import com.torlarex.carlauncher.view.activity.launcher.view.LPersionMiniView;
import com.torlarex.carlauncher.view.activity.launcher.view.LPersionView;
import com.torlarex.carlauncher.view.activity.launcher.view.LPipView;
import com.torlarex.carlauncher.view.activity.launcher.view.LPluginMiniView;
import com.torlarex.carlauncher.view.activity.launcher.view.LTaiyaMiniView;
import com.torlarex.carlauncher.view.activity.launcher.view.LTaiyaView;
import com.torlarex.carlauncher.view.activity.launcher.view.LTimeMiniView;
import com.torlarex.carlauncher.view.activity.launcher.view.LTimeView;
import com.torlarex.carlauncher.view.activity.launcher.view.LTimeWeatherView;
import com.torlarex.carlauncher.view.activity.launcher.view.LTripView;
import com.torlarex.carlauncher.view.activity.launcher.view.LWeatherExView;
import com.torlarex.carlauncher.view.activity.launcher.view.LWeatherMiniView;
import com.torlarex.carlauncher.view.activity.launcher.view.LWeatherView;
import com.torlarex.carlauncher.view.activity.launcher.view.LWidgetMaxView;
import com.torlarex.carlauncher.view.activity.launcher.view.LWidgetMiniView;
import com.torlarex.carlauncher.view.activity.launcher.view.LWidgetView;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public enum LauncherItem implements NamedItem {
    NAV("导航", 1, 2, 1),
    NAV_EX("导航(带动画)", 11, 2, 2),
    NAV_MINI("迷你导航", 108, 1, 3),

    MUSIC("音乐", 2, 2, 4),
    MUSIC_MINI("迷你音乐", 101, 1, 5),

    WEATHER("天气", 3, 2, 7),
    WEATHER_EX("天气(带动画)", 9, 2, 8),
    WEATHER_MINI("迷你天气", 107, 1, 9),

    TAIYA("胎压", 4, 2, 10),
    TAIYA_MINI("迷你胎压", 106, 1, 11),

    OBD("车况", 5, 2, 12),
    OBD_MINI("迷你车况", 105, 1, 13),

    TIME("时间", 6, 2, 14),
    TIME_MINI("迷你时间", 102, 1, 15),
    TRIP("当前行程", 28, 2, 16),

    COMPASS("指南针", 29, 2, 17),
    COMPASS_MINI("迷你指南针", 30, 1, 18),

    PERSION_MINI("迷你个人中心", 104, 1, 19),

    TIME_WEATHER("时间和天气", 12, 2, 21),

    LED("LED控制", 32, 2, 22),
    FWD("氛围灯控制", 33, 2, 23),

    WIDGET1("自定义插件1(实验功能,系统组件)", 20, 2, 24),
    WIDGET2("自定义插件2(实验功能,系统组件)", 21, 2, 25),
    WIDGET1_MINI("自定义迷你插件1(实验功能,系统组件)", 22, 1, 26),
    WIDGET2_MINI("自定义迷你插件2(实验功能,系统组件)", 23, 1, 27),
    WIDGET1_MAX("自定义超大插件1(实验功能,系统组件)", 26, 4, 28),
    WIDGET2_MAX("自定义超大插件2(实验功能,系统组件)", 27, 4, 29),

    APPS("应用插件", 24, 2, 30),
    APPS_MINI("迷你应用插件", 25, 1, 31),

    PLUGIN_MINI("迷你外设状态", 31, 1, 32),

    PERSION("个人中心", 8, 2, 33),

    PIP("画中画插件(实验功能)", 200, 4, 34),
    ;

    /**
     * Display name, returned by getName.
     */
    private final String label;
    /**
     * Preference key suffix; keys depend on this value rather than the ordinal, so reordering
     * constants keeps saved settings, while changing an id orphans them. All ids shown are
     * distinct, which keeps keys from colliding.
     */
    private final int id;
    private final int size;
    /**
     * Fallback for the sort preference when nothing is stored, and the value resetPrefs writes
     * back.
     */
    private final int defaultOrder;

    LauncherItem(String label, int id, int size, int defaultOrder) {
        this.label = label;
        this.id = id;
        this.size = size;
        this.defaultOrder = defaultOrder;
    }

    /**
     * Returns one config per allowed card, in enum declaration order rather than by sort value,
     * carrying its stored or default sort and open values. Cards that are not shown are still
     * included, so a settings list can switch them on.
     */
    public static List<LauncherItemConfig> getEnabledItems() {
        List<LauncherItemConfig> items = new ArrayList<>();
        for (LauncherItem item : values()) {
            // Both branches build the same config; the edition check only decides which constants
            // are skipped, here picture-in-picture and the six system widget cards.
            if (BuildEdition.isEditionTwo()) {
                // Picture-in-picture and system widget items are left out in this edition
                if (item.equals(PIP) || item.equals(WIDGET1) || item.equals(WIDGET2) || item.equals(WIDGET1_MINI) || item.equals(WIDGET2_MINI) || item.equals(WIDGET1_MAX) || item.equals(WIDGET2_MAX)) {
                    continue;
                }
                items.add(new LauncherItemConfig(item,
                        PrefUtils.getInt("SDATA_LAUNCHER_ITEM_SORT_" + item.getId(), item.defaultOrder),
                        PrefUtils.getBoolean("SDATA_LAUNCHER_ITEM_OPEN_" + item.getId(), isDefaultOpen(item))));
            } else {
                items.add(new LauncherItemConfig(item,
                        PrefUtils.getInt("SDATA_LAUNCHER_ITEM_SORT_" + item.getId(), item.defaultOrder),
                        PrefUtils.getBoolean("SDATA_LAUNCHER_ITEM_OPEN_" + item.getId(), isDefaultOpen(item))));
            }
        }
        return items;
    }


    /**
     * Returns only cards whose stored open flag is true, sorted by ascending sort value. With
     * nothing stored, the result is NAV_EX (2), MUSIC (4), WEATHER_EX (8), TIME (14), APPS (30),
     * PERSION (33). The edition check in getEnabledItems is not applied here; only the stored open
     * flag decides.
     */
    public static List<LauncherItemConfig> getOpenItems() {
        List<LauncherItemConfig> items = new ArrayList<>();
        for (LauncherItem item : values()) {
            if (PrefUtils.getBoolean("SDATA_LAUNCHER_ITEM_OPEN_" + item.getId(), isDefaultOpen(item))) {
                items.add(new LauncherItemConfig(item,
                        PrefUtils.getInt("SDATA_LAUNCHER_ITEM_SORT_" + item.getId(), item.defaultOrder),
                        PrefUtils.getBoolean("SDATA_LAUNCHER_ITEM_OPEN_" + item.getId(), isDefaultOpen(item))));
            }
        }
        // Collections.sort is stable, so cards with equal sort values keep their enum declaration
        // order.
        Collections.sort(items, (o1, o2) -> o1.sort - o2.sort);
        return items;
    }

    /**
     * Writes default order and open flag for every constant, including those getEnabledItems skips
     * in edition two.
     */
    public static void resetPrefs() {
        for (LauncherItem item : values()) {
            PrefUtils.putInt("SDATA_LAUNCHER_ITEM_SORT_" + item.getId(), item.defaultOrder);
            PrefUtils.putBoolean("SDATA_LAUNCHER_ITEM_OPEN_" + item.getId(), isDefaultOpen(item));
        }
    }

    public int getId() {
        return id;
    }

    public int getSize() {
        return size;
    }

    @Override
    public String getName() {
        return label;
    }

    /**
     * Maps each card to a new view of its own class, bound to that card. Paired widget cards share
     * one view class and are told apart only by the item passed to withItem. A null item throws
     * NullPointerException at the switch.
     */
    public static BaseItemView createItemView(Context context, LauncherItem item) {
        switch (item) {
            case NAV:
                return new LNavView(context).withItem(NAV);
            case MUSIC:
                return new LMusicView(context).withItem(MUSIC);
            case WEATHER:
                return new LWeatherView(context).withItem(WEATHER);
            case TIME:
                return new LTimeView(context).withItem(TIME);
            case TAIYA:
                return new LTaiyaView(context).withItem(TAIYA);
            case OBD:
                return new LObdView(context).withItem(OBD);
            case WEATHER_EX:
                return new LWeatherExView(context).withItem(WEATHER_EX);
            case NAV_EX:
                return new LNavExView(context).withItem(NAV_EX);
            case WIDGET1:
                return new LWidgetView(context).withItem(WIDGET1);
            case WIDGET2:
                return new LWidgetView(context).withItem(WIDGET2);
            case WIDGET1_MINI:
                return new LWidgetMiniView(context).withItem(WIDGET1_MINI);
            case WIDGET2_MINI:
                return new LWidgetMiniView(context).withItem(WIDGET2_MINI);
            case WIDGET1_MAX:
                return new LWidgetMaxView(context).withItem(WIDGET1_MAX);
            case WIDGET2_MAX:
                return new LWidgetMaxView(context).withItem(WIDGET2_MAX);
            case MUSIC_MINI:
                return new LMusicMiniView(context).withItem(MUSIC_MINI);
            case TIME_MINI:
                return new LTimeMiniView(context).withItem(TIME_MINI);
            case PERSION_MINI:
                return new LPersionMiniView(context).withItem(PERSION_MINI);
            case TAIYA_MINI:
                return new LTaiyaMiniView(context).withItem(TAIYA_MINI);
            case OBD_MINI:
                return new LObdMiniView(context).withItem(OBD_MINI);
            case WEATHER_MINI:
                return new LWeatherMiniView(context).withItem(WEATHER_MINI);
            case NAV_MINI:
                return new LNavMiniView(context).withItem(NAV_MINI);
            case TIME_WEATHER:
                return new LTimeWeatherView(context).withItem(TIME_WEATHER);
            case APPS:
                return new LAppItemView(context).withItem(APPS);
            case APPS_MINI:
                return new LAppMiniItemView(context).withItem(APPS_MINI);
            case TRIP:
                return new LTripView(context).withItem(TRIP);
            case COMPASS:
                return new LCompassView(context).withItem(COMPASS);
            case COMPASS_MINI:
                return new LCompassMiniView(context).withItem(COMPASS_MINI);
            case PLUGIN_MINI:
                return new LPluginMiniView(context).withItem(PLUGIN_MINI);
            case LED:
                return new LLedView(context).withItem(LED);
            case FWD:
                return new LFwdView(context).withItem(FWD);
            case PIP:
                return new LPipView(context).withItem(PIP);
            // PERSION is the only constant without its own case, so it lands here; any constant
            // added without a case would also get a personal-centre view.
            default:
                return new LPersionView(context).withItem(PERSION);
        }
    }

    /**
     * Stores each config's sort and open values under its card's id keys. Cards absent from the
     * list keep their stored values, and an empty list writes nothing.
     */
    public static void saveItems(List<LauncherItemConfig> items) {
        for (LauncherItemConfig i : items) {
            PrefUtils.putInt("SDATA_LAUNCHER_ITEM_SORT_" + i.item.getId(), i.sort);
            PrefUtils.putBoolean("SDATA_LAUNCHER_ITEM_OPEN_" + i.item.getId(), i.open);
        }
    }

    /**
     * Exactly six cards are shown before the user changes anything; the same answer is the
     * fallback on every open-flag read and the value resetPrefs stores.
     */
    private static boolean isDefaultOpen(LauncherItem item) {
        return item.equals(NAV_EX)
                || item.equals(MUSIC)
                || item.equals(WEATHER_EX)
                || item.equals(APPS)
                || item.equals(PERSION)
                || item.equals(TIME);
    }
}

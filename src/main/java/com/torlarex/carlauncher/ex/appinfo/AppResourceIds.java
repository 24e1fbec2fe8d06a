/*
 * Two static lookup tables map identifier strings to Android resource ids: drawable ids for icons
 * and string ids for titles. Both are filled once in static initializers when the class is first
 * loaded, so any reader sees them complete. The fields are final, but the HashMaps behind them can
 * still be changed by any caller. A key missing from a map makes get return null, so callers must
 * handle that case.
 */
package com.torlarex.carlauncher.ex.appinfo;

import com.torlarex.carlauncher.R;

import java.util.HashMap;
import java.util.Map;

public class AppResourceIds {
    /**
     * Identifier to drawable id: thirteen keys, and each of them also has a title entry.
     */
    public static final Map<String, Integer> iconResIds;
    /**
     * Identifier to string id: sixteen keys, and three of them (change_theme, change_hud_ui_style
     * and fk_open) have no icon, so an icon lookup for those gets null.
     */
    public static final Map<String, Integer> titleResIds;

    static {
        iconResIds = new HashMap<>();

        iconResIds.put("com.torlarex.carlauncher.allapp", R.drawable.wow_ic_apps_white);
        iconResIds.put("com.torlarex.carlauncher.driving", R.drawable.wow_ic_1D497);
        iconResIds.put("com.torlarex.carlauncher.store", R.drawable.wow_ic_store_white);
        iconResIds.put("com.torlarex.carlauncher.setting", R.drawable.wow_ic_setting_white);
        iconResIds.put("com.torlarex.carlauncher.skin", R.drawable.wow_ic_skin);
        iconResIds.put("com.torlarex.carlauncher.download", R.drawable.wow_ic_download_m_white);
        iconResIds.put("com.torlarex.carlauncher.action.open_console", R.drawable.wow_ic_F049B);
        iconResIds.put("com.torlarex.carlauncher.action.restart_app", R.drawable.wow_ic_1D460);
        iconResIds.put("com.torlarex.carlauncher.carMeter", R.drawable.wow_ic_meter_empty);
        iconResIds.put("com.torlarex.carlauncher.led.select", R.drawable.wow_ic_decorate);
        iconResIds.put("com.torlarex.carlauncher.fwd.select", R.drawable.wow_ic_top_guide);
        iconResIds.put("com.torlarex.carlauncher.action.go_app", R.drawable.wow_ic_F0A80);
        iconResIds.put("com.torlarex.carlauncher.voice", R.drawable.wow_ic_microphone);
    }

    static {
        // Filled in a second static block that runs after the icon block, in source order; neither
        // block reads the other map.
        titleResIds = new HashMap<>();

        titleResIds.put("com.torlarex.carlauncher.allapp", R.string.app_menu_all_app);
        titleResIds.put("com.torlarex.carlauncher.driving", R.string.app_menu_name_driving);
        titleResIds.put("com.torlarex.carlauncher.store", R.string.app_menu_name_store);
        titleResIds.put("com.torlarex.carlauncher.setting", R.string.app_menu_name_setting);
        titleResIds.put("com.torlarex.carlauncher.action.change_theme", R.string.change_theme);
        titleResIds.put("com.torlarex.carlauncher.skin", R.string.app_menu_name_skin);
        titleResIds.put("com.torlarex.carlauncher.download", R.string.download);
        titleResIds.put("com.torlarex.carlauncher.action.open_console", R.string.app_menu_name_open_console);
        titleResIds.put("com.torlarex.carlauncher.action.restart_app", R.string.restart);

        titleResIds.put("com.torlarex.carlauncher.action.change_hud_ui_style", R.string.fwd_ui_style);
        titleResIds.put("com.torlarex.carlauncher.action.fk_open", R.string.open_fk);
        titleResIds.put("com.torlarex.carlauncher.carMeter", R.string.app_menu_name_car_meter);
        titleResIds.put("com.torlarex.carlauncher.led.select", R.string.app_menu_name_led_select);
        titleResIds.put("com.torlarex.carlauncher.fwd.select", R.string.app_menu_title_fwd_select);
        titleResIds.put("com.torlarex.carlauncher.action.go_app", R.string.app_menu_title_go);
        titleResIds.put("com.torlarex.carlauncher.voice", R.string.voice_launcher);

    }
}

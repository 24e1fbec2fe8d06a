/*
 * Maps the launcher's stored menu options to layout resource ids, numbers and flags used to build
 * the home screen. Most getters first ask SkinManager whether a skin is applied and, if so, return
 * a fixed value and ignore the stored option. Otherwise they read the option keyed by an
 * R.id.menuopt_* id and compare it to string codes such as "layout2" or "layoutex". Unknown,
 * missing or unparsable values fall back to a default. All methods are static and keep no state,
 * so every call reads SkinManager afresh and results follow the current setting with no caching.
 */
package com.torlarex.carlauncher.ex.skin2;

import android.view.Gravity;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.ex.skin.SkinManager;

public class ThemeSettings {
    /**
     * With a skin applied this returns layout2 whatever is stored. Otherwise "layoutex" and
     * "layout2" pick their own layouts, and anything else, including null, gives layout1. Calling
     * equals on the literal keeps a null setting from throwing.
     */
    public static int getTopBarLayout() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return R.layout.ly_clock_view_layout2;
        }
        final String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_skin);
        if ("layoutex".equals(value)) {
            return R.layout.ly_clock_view_layoutex;
        } else if ("layout2".equals(value)) {
            return R.layout.ly_clock_view_layout2;
        }
        return R.layout.ly_clock_view_layout1;
    }

    /**
     * Fixed layout id; neither the skin state nor any stored option changes it.
     */
    public static int getTimeMiniLayout() {
        return R.layout.launcher_l_time_mini;
    }

    /**
     * Also fixed, independent of skin and settings.
     */
    public static int getTimeWeatherLayout() {
        return R.layout.layout_item_ltimeweather2;
    }

    /**
     * Only "layout2" switches the bottom bar variant. The skin case and every other value give the
     * same default layout.
     */
    public static int getTaiyaMiniLayout() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return R.layout.ly_body_bottom_bar;
        }
        final String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_dock_style);
        if ("layout2".equals(value)) {
            return R.layout.ly_body_bottom_bar2;
        }
        return R.layout.ly_body_bottom_bar;
    }

    /**
     * The skin result is not the default here. A skin gives item_clock_home4, which "layout2" also
     * gives, "layoutex" gives item_clock_home2, and an unset or unknown value gives
     * item_clock_home3.
     */
    public static int getClockLayout() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return R.layout.item_clock_home4;
        }
        final String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_time_style);
        if ("layout2".equals(value)) {
            return R.layout.item_clock_home4;
        } else if ("layoutex".equals(value)) {
            return R.layout.item_clock_home2;
        }
        return R.layout.item_clock_home3;
    }

    /**
     * "layout2" and "layout3" each pick an alternative. The skin result is the same as the default
     * item_weather.
     */
    public static int getWeatherLayout() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return R.layout.item_weather;
        }
        final String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_weather_style);
        if ("layout2".equals(value)) {
            return R.layout.item_weather2;
        } else if ("layout3".equals(value)) {
            return R.layout.item_weather3;
        }
        return R.layout.item_weather;
    }

    /**
     * Only "layoutex" swaps to item_top_gradient; the skin case and every other value give
     * ly_top_nav_view.
     */
    public static int getNavLayout() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return R.layout.ly_top_nav_view;
        }
        final String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_nav_view_layout);
        if ("layoutex".equals(value)) {
            return R.layout.item_top_gradient;
        }
        return R.layout.ly_top_nav_view;
    }

    /**
     * Reads the music style option. Only "layoutex" picks item_eqlayout; everything else,
     * including the skin case, gives ly_music_control_view.
     */
    public static int getTripLayout() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return R.layout.ly_music_control_view;
        }
        final String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_music_style);
        if ("layoutex".equals(value)) {
            return R.layout.item_eqlayout;
        }
        return R.layout.ly_music_control_view;
    }

    /**
     * Parses the stored text as a float. Null or non-numeric text makes parseFloat throw; the
     * exception is swallowed and the method returns 1. For example "1.25" gives 1.25f and "abc"
     * gives 1. The parsed value is returned as is, so "0" yields 0.
     */
    public static float getScaleFactor() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return 1f;
        }
        String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_grid_scale_factor);
        try {
            return Float.parseFloat(value);
        } catch (Exception ignored) {
        }
        return 1;
    }

    /**
     * Only "layoutex" changes the result; the skin case equals the default.
     */
    public static int getWeatherExLayout() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return R.layout.ly_sidebar_control_view;
        }
        final String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_sidebar_state);
        if ("layoutex".equals(value)) {
            return R.layout.item_sidebar_side_bar_controller;
        }
        return R.layout.ly_sidebar_control_view;
    }

    /**
     * "layout2", "layout3" and "layoutex" each pick a grid layout, and anything else gives plain
     * item_grid. With a skin applied it returns the same layout as "layout3".
     */
    public static int getAppGridLayout() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return R.layout.item_grid3;
        }
        final String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_grid_style);
        if ("layout2".equals(value)) {
            return R.layout.item_grid2;
        } else if ("layout3".equals(value)) {
            return R.layout.item_grid3;
        } else if ("layoutex".equals(value)) {
            return R.layout.item_grid_ex;
        }
        return R.layout.item_grid;
    }

    /**
     * The dock layout option selects "layout3" or "layout2" variants. The skin case and unknown
     * values share item_base_dock_bar.
     */
    public static int getWeatherMiniLayout() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return R.layout.item_base_dock_bar;
        }

        final String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_dock_layout);
        if ("layout3".equals(value)) {
            return R.layout.item_base_dock_bar3;
        } else if ("layout2".equals(value)) {
            return R.layout.item_base_dock_bar2;
        }
        return R.layout.item_base_dock_bar;
    }

    /**
     * Each key reads its own stored option, and the result is true only when that value is exactly
     * "yes"; null, "no" or any other text gives false. For five keys an applied skin returns a
     * fixed answer first: true for APP_ITEM_NO_LINE, THEME_ITEM_TITLE_ALIGN_BUTTOM and
     * ITEM_APP_ITEM_SHOW_TITLE, false for MUSIC_BTN_PADDING and LAUNCHER_POSTION_MARGIN_MAX. A
     * null key makes the enum switch throw NullPointerException.
     */
    public static boolean isOptionEnabled(SettingKey key) {
        String value = null;
        switch (key) {
            case APP_ITEM_NO_LINE:
                if (SkinManager.getInstance().isSkinApplied()) {
                    return true;
                }
                value = SkinManager.getInstance().getSettingValue(R.id.menuopt_item_no_line);
                break;
            case MUSIC_BTN_PADDING:
                if (SkinManager.getInstance().isSkinApplied()) {
                    return false;
                }
                value = SkinManager.getInstance().getSettingValue(R.id.menuopt_music_btn_padding);
                break;
            // The two district flags have no skin check, so they follow the stored value even when
            // a skin is applied.
            case WEATHER_EX_TITLE_SHOW_DISTRICT:
                value = SkinManager.getInstance().getSettingValue(R.id.menuopt_weather_ex_title_show_district);
                break;
            case WEATHER_TITLE_SHOW_DISTRICT:
                value = SkinManager.getInstance().getSettingValue(R.id.menuopt_weather_title_show_district);
                break;
            case LAUNCHER_POSTION_MARGIN_MAX:
                if (SkinManager.getInstance().isSkinApplied()) {
                    return false;
                }
                value = SkinManager.getInstance().getSettingValue(R.id.menuopt_launcher_postion_margin_max);
                break;
            case THEME_ITEM_TITLE_ALIGN_BUTTOM:
                if (SkinManager.getInstance().isSkinApplied()) {
                    return true;
                }
                value = SkinManager.getInstance().getSettingValue(R.id.menuopt_theme_item_title_align_buttom);
                break;
            case ITEM_APP_ITEM_SHOW_TITLE:
                if (SkinManager.getInstance().isSkinApplied()) {
                    return true;
                }
                value = SkinManager.getInstance().getSettingValue(R.id.menuopt_item_app_item_show_title);
                break;
            // Every current SettingKey has its own case, so this branch only serves constants
            // added later, which then report false.
            default:
                value = "no";
                break;
        }
        return "yes".equals(value);
    }

    /**
     * The option read is the top bar style; only "layoutex" selects the _ex title layout.
     */
    public static int getAppItemLayout() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return R.layout.item_grid_title;
        }
        final String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_top_bar_style);
        if ("layoutex".equals(value)) {
            return R.layout.item_grid_title_ex;
        }
        return R.layout.item_grid_title;
    }

    /**
     * Only "layout2" picks the small-space grid item; the skin case and the default share
     * ly_item_grid.
     */
    public static int getAppMiniItemLayout() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return R.layout.ly_item_grid;
        }
        final String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_grid_type);
        if ("layout2".equals(value)) {
            return R.layout.ly_item_grid_small_space;
        }
        return R.layout.ly_item_grid;
    }

    /**
     * The skin case and the default both give item_hud_train_ex, while "layoutex" gives
     * item_hud_train.
     */
    public static int getCompassLayout() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return R.layout.item_hud_train_ex;
        }
        final String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_hud_style);
        if ("layoutex".equals(value)) {
            return R.layout.item_hud_train;
        }
        return R.layout.item_hud_train_ex;
    }

    /**
     * Only "layout2" picks item_hud_land_ex; the skin case and the default share item_hud_land.
     */
    public static int getCompassMiniLayout() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return R.layout.item_hud_land;
        }
        final String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_land_style);
        if ("layout2".equals(value)) {
            return R.layout.item_hud_land_ex;
        }
        return R.layout.item_hud_land;
    }

    /**
     * The skin case and the default both give item_app_item_title3; "layoutex" gives
     * item_app_item_title2.
     */
    public static int getFwdLayout() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return R.layout.item_app_item_title3;
        }
        final String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_title_style);
        if ("layoutex".equals(value)) {
            return R.layout.item_app_item_title2;
        }
        return R.layout.item_app_item_title3;
    }

    /**
     * There is no skin check here. String.valueOf turns a null setting into "null", so the switch
     * never gets a null String, which would throw. "left" gives LEFT|CENTER_VERTICAL, "right"
     * gives RIGHT|CENTER_VERTICAL, and anything else is centered.
     */
    public static int getTitleGravity() {
        final String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_title_gravity);
        switch (String.valueOf(value)) {
            case "left":
                return Gravity.LEFT | Gravity.CENTER_VERTICAL;
            case "right":
                return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        }
        return Gravity.CENTER;
    }

    /**
     * Returns 10 when a skin is applied, otherwise the parsed integer. Null, empty or non-integer
     * text such as "4.5" makes parseInt throw, and the method returns 0.
     */
    public static int getColumnCount() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return 10;
        }
        final String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_grid_column_count);
        try {
            return Integer.parseInt(value);
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * There is no skin check, and the mapping is not by digit. "layouts" gives 6, "layout6" gives
     * 7 and "layout7" gives 8, while "layout1" to "layout5" give their own digit. Any other value
     * goes to the device check.
     */
    public static int getGridStyle() {
        final String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_grid_style2);
        if (StringUtils.objectEquals("layouts", value)) {
            return 6;
        } else if (StringUtils.objectEquals("layout7", value)) {
            return 8;
        } else if (StringUtils.objectEquals("layout6", value)) {
            return 7;
        } else if (StringUtils.objectEquals("layout5", value)) {
            return 5;
        } else if (StringUtils.objectEquals("layout4", value)) {
            return 4;
        } else if (StringUtils.objectEquals("layout3", value)) {
            return 3;
        } else if (StringUtils.objectEquals("layout2", value)) {
            return 2;
        } else if (StringUtils.objectEquals("layout1", value)) {
            return 1;
        } else {
            // no stored choice: the default depends on the device
            if (DeviceUtils.isPad()) {
                return 4;
            }
        }
        return 1;
    }

    public static int getLedLayout() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return R.layout.view_weather_info;
        }
        final String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_weather_mini_style);
        if ("layoutex".equals(value)) {
            return R.layout.view_weather_info_ex;
        }
        return R.layout.view_weather_info;
    }

    /**
     * Uses the same parse-or-1 rule as getScaleFactor, so "0.9" gives 0.9f and empty text gives 1.
     */
    public static float getTextScale() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return 1;
        }
        String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_text_scale);
        try {
            return Float.parseFloat(value);
        } catch (Exception ignored) {
        }
        return 1;
    }

    /**
     * A skin forces one row. Otherwise the parsed count is returned, with 0 for anything parseInt
     * rejects, such as "2.5" or "".
     */
    public static int getRowCount() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return 1;
        }
        final String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_grid_row_count);
        try {
            return Integer.parseInt(value);
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * Shape codes map as "disc" to 3, "circ" to 1, and anything else, including null, to 2. A skin
     * forces 1, the same as "circ". String.valueOf keeps a null setting out of the switch.
     */
    public static int getCornerShape() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return 1;
        }
        final String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_process_corner_shape);
        switch (String.valueOf(value)) {
            case "disc": {
                return 3;
            }
            case "circ": {
                return 1;
            }
        }
        return 2;
    }

    /**
     * The category style option chooses the sidebar layout; only "layoutex" picks the drawer
     * variant.
     */
    public static int getMusicLayout() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return R.layout.item_sidebar;
        }
        final String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_category_style);
        if ("layoutex".equals(value)) {
            return R.layout.item_sidebar_drawer;
        }
        return R.layout.item_sidebar;
    }

    /**
     * Reads the line gap option; only "layout2" picks line_ex_folder_app_grid.
     */
    public static int getMusicMiniLayout() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return R.layout.line_folder_app_grid;
        }
        final String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_line_gap);
        if ("layout2".equals(value)) {
            return R.layout.line_ex_folder_app_grid;
        }
        return R.layout.line_folder_app_grid;
    }

    /**
     * Without a skin, only the exact text "type2" selects type2. A skin always forces type2.
     */
    public static StyleType getStyleType() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return StyleType.type2;
        }
        final String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_style_type);
        if ("type2".equals(value)) {
            return StyleType.type2;
        }
        return StyleType.type1;
    }

    /**
     * Only "layoutex" picks the _ex search view; the skin case equals the default.
     */
    public static int getNavExLayout() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return R.layout.item_search_view_layout;
        }
        final String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_search_style);
        if ("layoutex".equals(value)) {
            return R.layout.item_search_view_layout_ex;
        }
        return R.layout.item_search_view_layout;
    }

    /**
     * A skin gives 110 here and 80 in getMarginBottom. Without a skin, both parse their own option
     * and fall back to 0. The numbers are returned with no unit conversion.
     */
    public static int getMarginTop() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return 110;
        }
        String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_margin_top);
        try {
            return Integer.parseInt(value);
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * Only "layoutex" picks the _ex search panel; the skin case equals the default.
     */
    public static int getMenuLayout() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return R.layout.item_search_panel_layout;
        }
        final String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_search_panel_style);
        if ("layoutex".equals(value)) {
            return R.layout.item_search_panel_layout_ex;
        }
        return R.layout.item_search_panel_layout;
    }

    public static int getMarginBottom() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return 80;
        }
        String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_margin_bottom);
        try {
            return Integer.parseInt(value);
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * Only "layout2" picks ly_launcher_setting_view2; the skin case equals the default.
     */
    public static int getNavMiniLayout() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return R.layout.ly_launcher_setting_view;
        }
        final String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_settings_style);
        if ("layout2".equals(value)) {
            return R.layout.ly_launcher_setting_view2;
        }
        return R.layout.ly_launcher_setting_view;
    }

    /**
     * The skin case and "layout2" share item_grid_header2. "layoutex" gives header3, and the
     * default is header4.
     */
    public static int getHeaderLayout() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return R.layout.item_grid_header2;
        }
        final String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_header_style);
        if ("layout2".equals(value)) {
            return R.layout.item_grid_header2;
        } else if ("layoutex".equals(value)) {
            return R.layout.item_grid_header3;
        }
        return R.layout.item_grid_header4;
    }

    /**
     * Only "layout2" picks item_grid_folder2; the skin case equals the default.
     */
    public static int getObdMiniLayout() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return R.layout.item_grid_folder;
        }
        final String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_app_group_style);
        if ("layout2".equals(value)) {
            return R.layout.item_grid_folder2;
        }
        return R.layout.item_grid_folder;
    }

    /**
     * Only "layoutex" picks ly_bottom_nav_bar; the skin case equals the default.
     */
    public static int getToolbarLayout() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return R.layout.ly_bottom_nav_view;
        }
        final String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_bottom_nav_view_layout);
        if ("layoutex".equals(value)) {
            return R.layout.ly_bottom_nav_bar;
        }
        return R.layout.ly_bottom_nav_view;
    }

    /**
     * A skin gives 1 on both sides. Otherwise the stored text is parsed as an int, with 0 when it
     * is absent or non-numeric.
     */
    public static int getPaddingLeft() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return 1;
        }
        String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_padding_left);
        try {
            return Integer.parseInt(value);
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * Mirrors getPaddingLeft for the right side.
     */
    public static int getPaddingRight() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return 1;
        }
        String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_padding_right);
        try {
            return Integer.parseInt(value);
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * Same parse rule as getScaleFactor but for the icon scale option: 1 under a skin or on bad
     * input.
     */
    public static float getIconScale() {
        if (SkinManager.getInstance().isSkinApplied()) {
            return 1;
        }
        String value = SkinManager.getInstance().getSettingValue(R.id.menuopt_icon_scale_factor);
        try {
            return Float.parseFloat(value);
        } catch (Exception ignored) {
        }
        return 1;
    }
}

/*
 * Backs up and restores the launcher's settings through UserService. uploadCarSet reads each
 * setting from PrefUtils, from setting classes, from FwdPrefs, from the fyt PrefUtils store, from
 * SceneStore, from DbManage and from one system property. It packs them into one map, with nested
 * maps and JSON-string lists, and sends the map as JSON. restoreCarSet fetches that JSON and
 * writes each key back through saveSettingValue, saveLauncherValue or saveFangkongValue, using a
 * type code that must match how the value was uploaded. It then replaces the scene, plan and
 * learned-action stores and restarts the app one second later. The two directions share nothing at
 * run time except key names and value formats.
 */
package com.torlarex.carlauncher.appmenu;

import android.app.Activity;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.compensation.CompensationLevel;
import com.torlarex.carlauncher.common.compensation.HudBle1LightMode;
import com.torlarex.carlauncher.common.compensation.HudBle1SpeedCompensation;
import com.torlarex.carlauncher.common.compensation.HudBle1Type;
import com.torlarex.carlauncher.common.compensation.HudBle2LightMode;
import com.torlarex.carlauncher.common.compensation.HudYjBle1LightMode;
import com.torlarex.carlauncher.common.compensation.LauncherPlugin;
import com.torlarex.carlauncher.common.compensation.SoundType;
import com.torlarex.carlauncher.common.compensation.SpeedCompensation;
import com.torlarex.carlauncher.common.generic.ListParameterizedType;
import com.torlarex.carlauncher.common.generic.MapParameterizedType;
import com.torlarex.carlauncher.common.util.AppUtils;
import com.torlarex.carlauncher.common.util.GsonUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.skin.SkinMode;
import com.torlarex.carlauncher.ex.manager.speed.SpeedReceiveSetting;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.base.pip.ConsoleMarkOption;
import com.torlarex.carlauncher.ex.base.pip.FytPipMode;
import com.torlarex.carlauncher.ex.fyt.control.sensitivity.SensitivityLevel;
import com.torlarex.carlauncher.ex.fangkong.ControllerType;
import com.torlarex.carlauncher.ex.base.hud.HudModeOption;
import com.torlarex.carlauncher.ex.base.incar.ProtocolOption;
import com.torlarex.carlauncher.ex.base.led.LedOption;
import com.torlarex.carlauncher.ex.b.j.music.MusicType;
import com.torlarex.carlauncher.ex.nav.NavType;
import com.torlarex.carlauncher.ex.obd.ObdType;
import com.torlarex.carlauncher.ex.scene.model.SFwdModel;
import com.torlarex.carlauncher.ex.scene.model.SLedModel;
import com.torlarex.carlauncher.ex.scene.SceneStore;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.entiy.PlanEntity;
import com.torlarex.carlauncher.repertory.db.entiy.UserFangkongAction;
import com.torlarex.carlauncher.repertory.server.UserService;
import com.torlarex.carlauncher.view.activity.launcher.FwdPrefs;
import com.torlarex.carlauncher.view.activity.launcher.ItemAnimationSettings;
import com.torlarex.carlauncher.view.activity.launcher.ItemIntervalSettings;
import com.torlarex.carlauncher.view.activity.launcher.LauncherItem;
import com.torlarex.carlauncher.view.activity.launcher.LauncherItemConfig;
import com.torlarex.carlauncher.view.activity.launcher.LauncherPluginItemSetting;
import com.torlarex.carlauncher.view.activity.launcher.CenterPluginStore;
import com.torlarex.carlauncher.view.activity.launcher.HomeLayout;
import com.torlarex.carlauncher.view.popup.baidian.PopupAction;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds only static methods and no fields. Upload and restore are tied together only by the key
 * strings, so a key renamed on one side and not the other drops out of the round trip without any
 * error.
 */
public class CarSetBackup {

    /**
     * 恢复车机设置
     */
    public static void restoreCarSet(Activity activity) {
        // Nothing happens unless the server answers with code 0 and a non-empty body. Any other
        // reply leaves every setting untouched and shows no dialog, because the branch with the
        // error dialog sits inside this check.
        UserService.getCarSet((code, msg, data) -> {
            if (code == 0 && StringUtils.isNotEmpty(data)) {
                // Becomes true only when execution reaches the end of the map != null block. It
                // alone decides between the delayed restart and the error dialog.
                boolean result = false;
                try {
                    // The JSON text is parsed into a String-to-Object map. A body that is just
                    // null yields a null map, which skips every restore step and leads to the
                    // error dialog. Nested JSON objects, such as the one under
                    // SDATA_FYTDATA_BACK_MARK, come back as Map instances, and the instanceof
                    // checks further down rely on that.
                    Map<String, Object> map = GsonUtils.getGson().fromJson(data, new MapParameterizedType(String.class, Object.class));
                    if (map != null) {
                        Set<String> keys = map.keySet();
                        // Every received key is logged before anything is written, including keys
                        // that this method never restores.
                        for (String key : keys) {
                            // password values are masked so they never reach the log
                            String value = key.contains("PASS") ? "***" : String.valueOf(map.get(key));
                            Logger.log(CarSetBackup.class, key + ":" + value);
                        }
                        // Each call passes the type code that fits the uploaded value.
                        // SDATA_DAY_NIGHT_CHANGE_MODEL is uploaded from SkinMode.getSavedMode()
                        // and restored with code 1, so its text must parse as an int. A code that
                        // does not fit the text, such as 1 for the text true, makes the parse
                        // throw inside saveSettingValue, and only that key is lost.
                        saveSettingValue(1, "SDATA_DAY_NIGHT_CHANGE_MODEL", map);
                        // Skin names use code 4. They are stored as received, without parsing, so
                        // any text is accepted.
                        saveSettingValue(4, "SDATA_APP_SKIN_DAY", map);
                        saveSettingValue(4, "SDATA_APP_SKIN_NIGHT", map);
                        // Code 2 uses Boolean.parseBoolean, which never throws. The text true in
                        // any letter case gives true, and any other text, such as 1, gives false,
                        // which is still written.
                        saveSettingValue(2, "SDATA_APP_SKIN_MANUAL_STATE", map);
                        // Uploaded from MusicType.getSavedId(), so that id must print as an
                        // integer for code 1 to accept it.
                        saveSettingValue(1, "SDATA_MUSIC_CONTROLLER", map);
                        // Uploaded as HudModeOption.getCurrent().getId() and restored as an int.
                        saveSettingValue(1, "SDATA_HUD_CONTROLLER", map);
                        // Address and name pairs are strings. A key missing from the backup keeps
                        // the value already stored on this unit.
                        saveSettingValue(4, "SDATA_HUD_ADDRESS", map);
                        saveSettingValue(4, "SDATA_HUD_NAME", map);
                        // The BLE1 light, speed and type values are uploaded by their own classes'
                        // loadValue() methods and come back as ints.
                        saveSettingValue(1, "SDATA_HUD_CLB_BLE1_LIGHT", map);
                        saveSettingValue(1, "SDATA_HUD_CLB_BLE1_SPEED", map);
                        saveSettingValue(2, "SDATA_HUD_CLB_BLE1_AUTOLIGHT", map);
                        saveSettingValue(1, "SDATA_HUD_CLB_BLE1_TYPE", map);
                        saveSettingValue(1, "SDATA_HUD_YJ_BLE1_LIGHT", map);
                        saveSettingValue(1, "SDATA_HUD_YJ_BLE1_SPEED", map);
                        saveSettingValue(2, "SDATA_HUD_YJ_BLE1_AUTOLIGHT", map);
                        // Uploaded as ControllerType.loadType().getId(), using the imported
                        // ControllerType class.
                        saveSettingValue(1, "SDATA_FANGKONG_CONTROLLER", map);
                        saveSettingValue(4, "SDATA_FANGKONG_ADDRESS", map);
                        saveSettingValue(4, "SDATA_FANGKONG_NAME", map);
                        saveSettingValue(1, "SDATA_FANGKONG_YILIAN_TONGDAO", map);
                        // Uploaded as ObdType.getCurrent().getType() and parsed back as an int.
                        saveSettingValue(1, "SDATA_OBD_CONTROLLER", map);
                        saveSettingValue(4, "SDATA_OBD_ADDRESS", map);
                        saveSettingValue(4, "SDATA_OBD_NAME", map);
                        // Uploaded from the tpms package's ControllerType.loadCurrent().getCode().
                        saveSettingValue(1, "SDATA_TY_CONTROLLER", map);
                        // Uploaded from the forward package's ControllerType.getSaved().getId().
                        saveSettingValue(1, "SDATA_FWD_CONTROLLER", map);
                        saveSettingValue(4, "SDATA_FWD_ADDRESS", map);
                        saveSettingValue(4, "SDATA_FWD_NAME", map);
                        // Uploaded as NavType.getCurrentNavType().getType().
                        saveSettingValue(1, "SDATA_NAV_TYPE", map);
                        // The five dock slots come back as whatever string PrefUtils.getString
                        // returned on the uploading unit. Their content is not checked here.
                        saveSettingValue(4, "DOCK1_BEAN", map);
                        saveSettingValue(4, "DOCK2_BEAN", map);
                        saveSettingValue(4, "DOCK3_BEAN", map);
                        saveSettingValue(4, "DOCK4_BEAN", map);
                        saveSettingValue(4, "DOCK5_BEAN", map);
                        saveSettingValue(2, "SDATA_LAUNCHER_DOCK_LABEL_SHOW", map);
                        saveSettingValue(4, "SDATA_HIDE_APPS", map);
                        // Uploaded from ConsoleMarkOption.loadCode() and restored as an int.
                        saveSettingValue(1, "SDATA_CONSOLE_MARK", map);
                        saveSettingValue(2, "SDATA_ALLOW_DEBUG_APP_MARK_1", map);
                        // Keys are built for every LauncherItem value, while the upload writes
                        // them only for LauncherItem.getEnabledItems(). A key that was not
                        // uploaded is absent and is skipped by the null check in saveSettingValue.
                        // For example, if getId() returns 7, the keys are
                        // SDATA_LAUNCHER_ITEM_OPEN_7 (boolean) and SDATA_LAUNCHER_ITEM_SORT_7
                        // (int).
                        for (LauncherItem item : LauncherItem.values()) {
                            saveSettingValue(2, "SDATA_LAUNCHER_ITEM_OPEN_" + item.getId(), map);
                            saveSettingValue(1, "SDATA_LAUNCHER_ITEM_SORT_" + item.getId(), map);
                        }
                        // Animation, layout and interval values come from their settings classes
                        // when uploaded, and all three go back through code 1.
                        saveSettingValue(1, "SDATA_LAUNCHER_ITEM_TRAN", map);
                        saveSettingValue(1, "SDATA_LAUNCHER_LAYOUT", map);
                        saveSettingValue(1, "SDATA_LAUNCHER_ITEM_INTERVAL", map);
                        // The upload sends 3 when nothing was stored, so a unit that never changed
                        // this setting restores an explicit 3.
                        saveSettingValue(1, "SDATA_LAUNCHER_ITEM_NUM", map);
                        saveSettingValue(2, "SDATA_LAUNCHER_PROMPT_SHOW", map);
                        saveSettingValue(2, "SDATA_LAUNCHER_DOCK_SHOW", map);
                        saveSettingValue(2, "SDATA_LAUNCHER_POSTION_SHOW", map);
                        saveSettingValue(2, "SDATA_HOME_FULL", map);
                        saveSettingValue(2, "SDATA_KUWO_MUSIC_AUTO_RUN", map);
                        saveSettingValue(2, "SDATA_LOAD_CHECK_QUANXIAN", map);
                        saveSettingValue(2, "SDATA_AUTO_OPEN_DUDU_MUSIC", map);
                        // The date pattern is restored as a string and is not validated before
                        // being stored.
                        saveSettingValue(4, "SDATA_DATE_FROMAT", map);
                        saveSettingValue(2, "SDATA_USE_SYS_WALLPAPER", map);
                        saveSettingValue(2, "SDATA_MUSIC_PLUGIN_AUTO_OPEN_KUWO", map);
                        saveSettingValue(2, "SDATA_BLE_TIME_CHECK_OBD", map);
                        saveSettingValue(2, "SDATA_BLE_TIME_CHECK_FK", map);
                        saveSettingValue(2, "SDATA_BLE_TIME_CHECK_HUD", map);
                        saveSettingValue(2, "SDATA_BLE_TIME_CHECK_OPEN", map);
                        // Interval ints. When none was stored, the upload sends 60, so a restore
                        // writes 60.
                        saveSettingValue(1, "SDATA_BLE_TIME_CHECK_JIANGE", map);
                        // Four separate per-wheel ints. Their upload defaults differ by key, so
                        // each key name must stay paired with its own slot.
                        saveSettingValue(1, "SDATA_OBD_TP_LF", map);
                        saveSettingValue(1, "SDATA_OBD_TP_RF", map);
                        saveSettingValue(1, "SDATA_OBD_TP_LB", map);
                        saveSettingValue(1, "SDATA_OBD_TP_RB", map);
                        saveSettingValue(2, "SDATA_AMAP_OPEN_LUKUANG", map);
                        saveSettingValue(2, "SDATA_AMAP_OPEN_CHEDAO", map);
                        // Restored as an int. The upload default is 0.
                        saveSettingValue(1, "SDATA_AMAP_NAV_MIN_TIME", map);
                        saveSettingValue(2, "SDATA_USE_NAVI_XUNHYANG", map);
                        saveSettingValue(2, "SDATA_AMAP_CHEDAO_QINGXIE", map);
                        saveSettingValue(2, "SDATA_AMAP_SYNC_SKIN", map);
                        saveSettingValue(2, "SDATA_MUSIC_INSIDE_COVER", map);
                        saveSettingValue(2, "SDATA_MUSIC_USE_LRC", map);
                        // Restored as an int. The upload default is 10 when no line count was
                        // stored.
                        saveSettingValue(1, "SDATA_MUSIC_LRC_LINES", map);
                        saveSettingValue(2, "SDATA_MUSIC_DIC_USE", map);
                        saveSettingValue(2, "SDATA_LAUNCHER_AUTO_OPEN", map);
                        saveSettingValue(2, "SDATA_LAUNCHER_OPEN_CHECK_UPDATE", map);
                        saveSettingValue(2, "SDATA_LAUNCHER_DOCK_TIAOJIEYINLIANG", map);
                        saveSettingValue(2, "SDATA_LAUNCHER_OLD_TO_HOME_TYPE", map);
                        //Neizhi
                        saveSettingValue(2, "SDATA_NEIZHI_DOWNLOAD", map);
                        saveSettingValue(2, "SDATA_NEIZHI_SET", map);
                        saveSettingValue(2, "SDATA_NEIZHI_RESTART_APP", map);
                        saveSettingValue(2, "SDATA_NEIZHI_CHANGE_THEME", map);
                        saveSettingValue(2, "SDATA_NEIZHI_STORE", map);
                        saveSettingValue(2, "SDATA_NEIZHI_DRIVING", map);
                        saveSettingValue(2, "SDATA_NEIZHI_ALLAPP", map);
                        saveSettingValue(2, "SDATA_SKIN_CENTER", map);
                        saveSettingValue(2, "SDATA_NEIZHI_CONSOLE", map);
                        // Code 5 parses with Float.parseFloat, so the upload defaults 3.5f and
                        // 2.0f come back as 3.5 and 2.0. Text such as abc throws, and only this
                        // key is skipped.
                        saveSettingValue(5, "SDATA_TY_WARN_NUM_MAX", map);
                        saveSettingValue(5, "SDATA_TY_WARN_NUM_MIN", map);
                        saveSettingValue(1, "SDATA_TY_WARN_YOULIANG", map);
                        saveSettingValue(2, "SDATA_LAUNCHER_WARN_TY", map);
                        saveSettingValue(2, "SDATA_LAUNCHER_WARN_YL", map);
                        saveSettingValue(2, "SDATA_LAUNCHER_WARN_CS", map);
                        saveSettingValue(2, "SDATA_WIFI_TIME_CHECK_OPEN", map);
                        saveSettingValue(4, "SDATA_WIFI_TIME_CHECK_SSID", map);
                        // Stored as a plain string. Only the logging loop above masks it.
                        saveSettingValue(4, "SDATA_WIFI_TIME_CHECK_PASSWORD", map);
                        saveSettingValue(1, "SDATA_WIFI_TIME_CHECK_TYPE", map);
                        // Restored as an int. The upload default is 60.
                        saveSettingValue(1, "SDATA_WIFI_TIME_CHECK_JIANGE", map);
                        saveSettingValue(2, "SDATA_MUSIC_CLOSE_LRC", map);
                        // Position, zoom, alpha and the two click codes are all ints. The click
                        // codes may carry a PopupAction fallback from the uploading unit.
                        saveSettingValue(1, "SDATA_BAIDIAN_POPUP_X", map);
                        saveSettingValue(1, "SDATA_BAIDIAN_POPUP_Y", map);
                        saveSettingValue(1, "SDATA_BAIDIAN_POPUP_ZOOM", map);
                        saveSettingValue(2, "SDATA_BAIDIAN_POPUP_OPEN", map);
                        saveSettingValue(1, "SDATA_BAIDIAN_POPUP_ALPHA", map);
                        saveSettingValue(1, "SDATA_BAIDIAN_POPUP_CLICK", map);
                        saveSettingValue(1, "SDATA_BAIDIAN_POPUP_LONG_CLICK", map);
                        // Uploaded from SpeedReceiveSetting.getValue() and restored as an int.
                        saveSettingValue(1, "SDATA_SPEED_RECEIVE_TYPE", map);
                        saveSettingValue(1, "SDATA_LAUNCHER_APP_NUM", map);
                        saveSettingValue(2, "SDATA_OBD_WARP_TIMEOUT_ASK_REOPEN_BLUETOOTH", map);
                        // Restored as an int. The upload default is 5.
                        saveSettingValue(1, "SDATA_OBD_WARP_TIMEOUT_REQUEST_REOPEN_TIME", map);
                        saveSettingValue(2, "SDATA_SHOW_LAUNCHER_APP", map);
                        // Uploaded from SpeedCompensation.loadValue(), not from PrefUtils, and
                        // restored as an int.
                        saveSettingValue(1, "SDATA_SPEED_JIZHENG", map);
                        saveSettingValue(2, "SDATA_OBD_YJ_NET_HAVE_TP", map);
                        saveSettingValue(2, "SDATA_ALLOW_UPLOAD_CAR_TRIP", map);
                        saveSettingValue(2, "SDATA_MUSIC_CLOSE_COVER", map);
                        saveSettingValue(4, "SDATA_TIME_FROMAT", map);
                        saveSettingValue(2, "SDATA_OBD_SHOW_YL", map);
                        saveSettingValue(2, "SDATA_OBD_SHOW_DY", map);
                        saveSettingValue(2, "SDATA_USE_NEIZHI_WALLPAPER", map);
                        saveSettingValue(2, "SDATA_USE_NEIZHI_WALLPAPER_NIGHT", map);
                        // Wallpaper timings are ints. The upload defaults are 5 and 10.
                        saveSettingValue(1, "SDATA_WALLPAPER_CHANGE_TIME", map);
                        saveSettingValue(1, "SDATA_WALLPAPER_SS", map);
                        // Uploaded from HudBle2LightMode.loadValue(). The three speed values and
                        // the close-screen value that follow are ints with defaults of 0 and 20.
                        saveSettingValue(1, "SDATA_HUD_CLB_BLE2_LIGHT", map);
                        saveSettingValue(1, "SDATA_HUD_CLB_BLE2_SPEED1", map);
                        saveSettingValue(1, "SDATA_HUD_CLB_BLE2_SPEED2", map);
                        saveSettingValue(1, "SDATA_HUD_CLB_BLE2_SPEED3", map);
                        saveSettingValue(1, "SDATA_HUD_CLB_BLE2_CLOSE_SCREEN", map);
                        saveSettingValue(2, "SDATA_LAUNCHER_PROMPT_SHOW_NIO", map);
                        saveSettingValue(2, "SDATA_LAUNCHER_PROMPT_SHOW_LOCATION", map);
                        saveSettingValue(2, "SDATA_LAUNCHER_PROMPT_SHOW_WIFI", map);
                        saveSettingValue(2, "SDATA_LAUNCHER_PROMPT_SHOW_TY", map);
                        saveSettingValue(2, "SDATA_LAUNCHER_PROMPT_SHOW_FK", map);
                        saveSettingValue(2, "SDATA_LAUNCHER_PROMPT_SHOW_FWD", map);
                        saveSettingValue(2, "SDATA_LAUNCHER_PROMPT_SHOW_OBD", map);
                        saveSettingValue(2, "SDATA_LAUNCHER_PROMPT_SHOW_HUD", map);
                        saveSettingValue(2, "SDATA_LAUNCHER_PROMPT_SHOW_PERSON", map);
                        saveSettingValue(2, "SDATA_LAUNCHER_PROMPT_SHOW_SJ", map);
                        saveSettingValue(2, "SDATA_LAUNCHER_PROMPT_SHOW_SET", map);
                        saveSettingValue(2, "SDATA_SHOW_USB_MOUNT", map);
                        saveSettingValue(2, "SDATA_NEIZHI_FWD_SELECT", map);
                        saveSettingValue(2, "SDATA_NEIZHI_FK", map);
                        saveSettingValue(2, "SDATA_NEIZHI_HUD_STYLE", map);
                        saveSettingValue(2, "SDATA_HUD_CLB_BLE2_SHOW_LRC", map);
                        saveSettingValue(2, "SDATA_MUSIC_ITEM_HIDE_SELECT_APP", map);
                        // Speed ranges as ints. The upload defaults are 30 and 70.
                        saveSettingValue(1, "SDATA_HUD_CLB_BLE2_SPEED1_QUJIAN", map);
                        saveSettingValue(1, "SDATA_HUD_CLB_BLE2_SPEED2_QUJIAN", map);
                        saveSettingValue(2, "LAUNCHER_AUTO_TUIJIAN", map);
                        saveSettingValue(2, "SDATA_LAUNCHER_WARN_VOICE", map);
                        // Restored as an int. The upload default is 800.
                        saveSettingValue(1, "SDATA_CHANGE_SKIN_LIANGDU", map);
                        // Restored as an int. The upload default is 5.
                        saveSettingValue(1, "SDATA_LOCATION_DELAY_TIME", map);
                        saveSettingValue(2, "SDATA_LOCATION_DELAY_LOADED", map);
                        saveSettingValue(1, "SDATA_WEATHER_CHANNEL", map);
                        saveSettingValue(2, "SDATA_BLE_TIME_CHECK_AUTO_OPEN", map);
                        saveSettingValue(2, "SDATA_TOP_VIEW_HIDE_CENTER", map);
                        saveSettingValue(2, "SDATA_TOP_VIEW_HIDE_FXHB", map);
                        saveSettingValue(2, "SDATA_AP_TIME_CHECK_OPEN", map);
                        saveSettingValue(1, "SDATA_AP_TIME_CHECK_OPEN_JIANGE", map);
                        saveSettingValue(4, "SDATA_AP_TIME_CHECK_SSID", map);
                        // Stored as a plain string. Its key contains PASS, so only the log output
                        // above is masked.
                        saveSettingValue(4, "SDATA_AP_TIME_CHECK_PASS", map);
                        saveSettingValue(2, "SDATA_LOCATION_STREET_NUM", map);
                        saveSettingValue(2, "SDATA_HOME_ORIENTATION", map);
                        // Start and end times are parsed as ints. Their upload defaults fit
                        // comfortably within int range.
                        saveSettingValue(1, "SDATA_FIXED_TIME_START", map);
                        saveSettingValue(1, "SDATA_FIXED_TIME_END", map);
                        saveSettingValue(1, "SDATA_TOP_CENTER_TYPE", map);
                        // A class name stored as text. Nothing here checks that it exists on this
                        // unit.
                        saveSettingValue(4, "SDATA_DRIVER_APP_CLAZZ", map);
                        saveSettingValue(2, "SDATA_NEIZHI_CAR_METER", map);
                        saveSettingValue(2, "SDATA_NEIQIANPING", map);
                        // Sound type, in-car controller and, further down, LED controller are
                        // ints. When PrefUtils holds nothing, their upload default comes from
                        // SoundType, ProtocolOption or LedOption.
                        saveSettingValue(1, "SDATA_SOUND_TYPE", map);
                        saveSettingValue(1, "SDATA_INCAR_CONTROLLER", map);
                        saveSettingValue(4, "SDATA_INCAR_NAME", map);
                        saveSettingValue(4, "SDATA_INCAR_ADDRESS", map);
                        saveSettingValue(2, "SDATA_LAUNCHER_PROMPT_SHOW_INCAR", map);
                        saveSettingValue(2, "SDATA_LAUNCHER_PROMPT_SHOW_INCAR_VIEW", map);
                        saveSettingValue(2, "SDATA_LAUNCHER_PROMPT_SHOW_INCAR_SD_VIEW", map);
                        saveSettingValue(2, "SDATA_LAUNCHER_PROMPT_SHOW_OBD_YL_VIEW", map);
                        saveSettingValue(2, "SDATA_LAUNCHER_PROMPT_SHOW_OBD_DL_VIEW", map);
                        saveSettingValue(2, "SDATA_LAUNCHER_PROMPT_SHOW_OBD_SW_VIEW", map);
                        saveSettingValue(2, "SDATA_WIDGET_USE_BG", map);
                        saveSettingValue(2, "SDATA_CHECK_TRIPARTITE_APP", map);
                        // Float code 5 again. The upload default 0f restores as 0.0.
                        saveSettingValue(5, "SDATA_OBD_DIANYA_JZ", map);
                        saveSettingValue(2, "SDATA_SPEED_HANDLE_ONE", map);
                        saveSettingValue(1, "SDATA_LED_CONTROLLER", map);
                        saveSettingValue(4, "SDATA_LED_NAME", map);
                        saveSettingValue(4, "SDATA_LED_ADDRESS", map);
                        saveSettingValue(2, "SDATA_FYD_AUTO_CHANGE_MEDIA", map);
                        saveSettingValue(2, "SDATA_LED_OPEN", map);
                        saveSettingValue(2, "SDATA_NEIZHI_LED_SELECT", map);
                        saveSettingValue(2, "SDATA_LAUNCHER_PROMPT_SHOW_LED", map);
                        saveSettingValue(2, "SDATA_NEIZHI_VOICE_SELECT", map);
                        saveSettingValue(2, "SDATA_HOME_QIEHUAN_ITEM", map);
                        // Default FWD and LED model ints. The upload sends -1 when nothing was
                        // stored.
                        saveSettingValue(1, "SDATA_FWD_DEFAULT_MODEL", map);
                        saveSettingValue(1, "SDATA_LED_DEFAULT_MODEL", map);
                        saveSettingValue(2, "SDATA_OBD_OIL_FIX", map);
                        // Restored as an int. Its upload default comes from FytPipMode.loadCode().
                        saveSettingValue(1, "SDATA_FYT_PIP_YC", map);
                        // Four app and name string pairs, each restored as text.
                        saveSettingValue(4, "SDATA_FK_STUDY_OPEN_APP1", map);
                        saveSettingValue(4, "SDATA_FK_STUDY_OPEN_APP1_NAME", map);
                        saveSettingValue(4, "SDATA_FK_STUDY_OPEN_APP2", map);
                        saveSettingValue(4, "SDATA_FK_STUDY_OPEN_APP2_NAME", map);
                        saveSettingValue(4, "SDATA_FK_STUDY_OPEN_APP3", map);
                        saveSettingValue(4, "SDATA_FK_STUDY_OPEN_APP3_NAME", map);
                        saveSettingValue(4, "SDATA_FK_STUDY_OPEN_APP4", map);
                        saveSettingValue(4, "SDATA_FK_STUDY_OPEN_APP4_NAME", map);
                        //特殊处理
                        String pipClass = map.get("SDATA_FYT_PIP_PCLASS") != null ? map.get("SDATA_FYT_PIP_PCLASS").toString() : null;
                        // An empty or absent value leaves the system property as it is.
                        if (StringUtils.isNotEmpty(pipClass)) {
                            try {
                                // android.os.SystemProperties is reached through reflection. If
                                // the class or the set method is missing, or the write is refused,
                                // the exception is swallowed and the restore goes on.
                                Class<?> clazz = Class.forName("android.os.SystemProperties");
                                Method method = clazz.getMethod("set", String.class, String.class);
                                // For a static method, invoke ignores its target argument, so
                                // passing the Class object works.
                                method.invoke(clazz, "persist.launcher.packagename", pipClass);
                            } catch (Exception ignored) {
                            }
                        }
                        try {
                            //方控
                            Object o1 = map.get("SDATA_FYTDATA_BACK_MARK");
                            // Side-button data sits in its own nested map and is written to
                            // fyt PrefUtils, not the common one. The instanceof check skips a backup
                            // without this group. Any failure inside is swallowed, so the later
                            // steps still run.
                            if (o1 instanceof Map) {
                                // An unchecked cast. The value types inside are never checked, but
                                // every read below goes through toString(), so any value type
                                // reaches the parse.
                                Map<String, Object> fkMap = (Map<String, Object>) o1;
                                // Slots run from 1 to 15 inclusive, giving 30 string keys plus
                                // FYTDATA_FANGKONG_MGD. The upload includes only non-empty marks,
                                // so a slot missing from the backup keeps whatever this unit
                                // already holds.
                                for (int i = 1; i <= 15; i++) {
                                    saveFangkongValue(4, "FYTDATA_FANGKONG_MARK_" + i, fkMap);
                                    saveFangkongValue(4, "FYTDATA_FANGKONG_LONG_MARK_" + i, fkMap);
                                }
                                // Sensitivity is the only int in this nested group.
                                saveFangkongValue(1, "FYTDATA_FANGKONG_MGD", fkMap);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            //快捷方式
                            Object o3 = map.get("SDATA_LAUNCHERDATA_BACK_MARK");
                            // Shortcut slots live in FwdPrefs, not PrefUtils, so they go through
                            // saveLauncherValue. There are five FWD and five LED slots, and -1 is
                            // what is uploaded for a slot that was never set.
                            if (o3 instanceof Map) {
                                // An unchecked cast. Each value is parsed with Integer.parseInt in
                                // saveLauncherValue, so an uploaded -1 comes back as -1.
                                Map<String, Object> lcMap = (Map<String, Object>) o3;
                                saveLauncherValue(1, "SDATA_LITEM_FWD_ITEM1", lcMap);
                                saveLauncherValue(1, "SDATA_LITEM_FWD_ITEM2", lcMap);
                                saveLauncherValue(1, "SDATA_LITEM_FWD_ITEM3", lcMap);
                                saveLauncherValue(1, "SDATA_LITEM_FWD_ITEM4", lcMap);
                                saveLauncherValue(1, "SDATA_LITEM_FWD_ITEM5", lcMap);

                                saveLauncherValue(1, "SDATA_LITEM_LED_ITEM1", lcMap);
                                saveLauncherValue(1, "SDATA_LITEM_LED_ITEM2", lcMap);
                                saveLauncherValue(1, "SDATA_LITEM_LED_ITEM3", lcMap);
                                saveLauncherValue(1, "SDATA_LITEM_LED_ITEM4", lcMap);
                                saveLauncherValue(1, "SDATA_LITEM_LED_ITEM5", lcMap);
                            }
                        } catch (Exception ignored) {
                        }
                        // The upload stores the scene list as a JSON string, so toString() here
                        // returns that text for parsing.
                        Object fwdItems = map.get("BACK_FWD_SCENE");
                        // The store is emptied before the null check. A backup without
                        // BACK_FWD_SCENE, which the upload omits when a unit had no scenes, leaves
                        // this unit with none. A parse failure below also leaves the store empty.
                        SceneStore.clearAll(SFwdModel.class);
                        if (fwdItems != null) {
                            try {
                                // ListParameterizedType gives Gson the element type. A parse
                                // error, or a null list, jumps to the catch and adds no further
                                // scenes.
                                List<SFwdModel> models = GsonUtils.getGson().fromJson(fwdItems.toString(), new ListParameterizedType(SFwdModel.class));
                                for (SFwdModel model : models) {
                                    // Each scene has its mark set to null, and SceneStore.save
                                    // receives whatever setMark returns.
                                    SceneStore.save(model.setMark(null));
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        //灯光
                        Object ledItems = map.get("BACK_LED_SCENE");
                        // Same clear-then-parse order as the FWD scenes, applied to
                        // BACK_LED_SCENE.
                        SceneStore.clearAll(SLedModel.class);
                        if (ledItems != null) {
                            try {
                                List<SLedModel> models = GsonUtils.getGson().fromJson(ledItems.toString(), new ListParameterizedType(SLedModel.class));
                                for (SLedModel model : models) {
                                    SceneStore.save(model.setMark(null));
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        //插件
                        for (LauncherPlugin plugin : LauncherPlugin.values()) {
                            // Plugin keys are rebuilt from LauncherPlugin.values(), while
                            // uploadCarSet builds them from LauncherPlugin.loadAll(). Only ids
                            // that appear in both survive a round trip.
                            saveSettingValue(2, "SDATA_LAUNCHER_PLUGIN_ITEM_OPEN_" + plugin.getId(), map);
                            // Sort positions are ints. The upload falls back to setting.order when
                            // nothing is stored.
                            saveSettingValue(1, "SDATA_LAUNCHER_PLUGIN_ITEM_SORT_" + plugin.getId(), map);
                        }

                        //计划
                        Object planItems = map.get("BACK_PLAN_ITEM");
                        // All plans are deleted before the null check, so a backup without
                        // BACK_PLAN_ITEM ends with an empty plan table.
                        DbManage.self().deleteAll(PlanEntity.class);
                        if (planItems != null) {
                            try {
                                List<PlanEntity> models = GsonUtils.getGson().fromJson(planItems.toString(), new ListParameterizedType(PlanEntity.class));
                                for (PlanEntity model : models) {
                                    // Each entity's id is set to null before insert, so the
                                    // backed-up id is not carried into this table.
                                    DbManage.self().insert(model.setId(null));
                                }
                            } catch (Exception ignored) {
                            }
                        }

                        //方控学习
                        Object fkItems = map.get("BACK_FK_STUDY_ITEM");
                        // Same delete-then-insert order as the plans. A backup without
                        // BACK_FK_STUDY_ITEM leaves no learned actions.
                        DbManage.self().deleteAll(UserFangkongAction.class);
                        if (fkItems != null) {
                            try {
                                List<UserFangkongAction> models = GsonUtils.getGson().fromJson(fkItems.toString(), new ListParameterizedType(UserFangkongAction.class));
                                for (UserFangkongAction model : models) {
                                    DbManage.self().insert(model.setId(null));
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        // Written last, after every group above, and not part of the uploaded map.
                        // It is set to false on every successful pass.
                        PrefUtils.put("SDATA_LAUNCHER_FIRST_USE_WARN", false);
                        // Reached even when some inner groups failed, because their exceptions are
                        // swallowed. Only a null map, or an exception escaping those inner blocks,
                        // keeps result false.
                        result = true;
                    }
                } catch (Throwable e) {
                    // Catching Throwable means even an Error here ends in the error dialog instead
                    // of escaping the callback.
                    e.printStackTrace();
                }
                if (result) {
                    // The restart is posted 1000 ms later through ThreadManager. By then only the
                    // Application obtained from activity is used.
                    ThreadManager.getInstance().postDelayed(() -> AppUtils.restartApp(activity.getApplication()), 1000L);
                } else {
                    // The failure dialog is shown on the activity passed in, with the error style
                    // of SweetAlertDialog.
                    Notifier.getInstance().showDialog(activity, "下载失败", SweetAlertDialog.ERROR_TYPE);
                }
            }

        });
    }

    /**
     * Writes one backup value to PrefUtils. Type codes: 1 int, 2 boolean, 3 long, 4 string, 5 float;
     * any other code writes nothing. A missing or null value leaves the stored value as it is.
     * Parse errors are printed and swallowed, so a bad value loses only that one key.
     */
    private static void saveSettingValue(int type, String key, Map<String, Object> map) {
        try {
            switch (type) {
                // Each case reads and parses its own value. A missing key, or one mapped to null,
                // skips the write.
                case 1: {
                    Object o = map.get(key);
                    if (o != null) {
                        // Integer.parseInt accepts text such as -1 or 60. Text such as 60.0, or a
                        // number beyond int range, throws and is caught below.
                        PrefUtils.put(key, Integer.parseInt(o.toString()));
                    }
                }
                break;
                case 2: {
                    Object o = map.get(key);
                    if (o != null) {
                        PrefUtils.put(key, Boolean.parseBoolean(o.toString()));
                    }
                }
                break;
                case 3: {
                    Object o = map.get(key);
                    if (o != null) {
                        // For example, the text 28800000 gives the long 28800000, which is boxed
                        // with Long.valueOf before putLong.
                        PrefUtils.putLong(key, Long.valueOf(Long.parseLong(o.toString())));
                    }
                }
                break;
                case 4: {
                    Object o = map.get(key);
                    if (o != null) {
                        // The value's toString() is stored as is, so a non-string value is stored
                        // in its printed form.
                        PrefUtils.put(key, o.toString());
                    }
                }
                break;
                case 5: {
                    Object o = map.get(key);
                    if (o != null) {
                        // For example, the text 3.5 gives 3.5f.
                        PrefUtils.put(key, Float.parseFloat(o.toString()));
                    }
                }
                break;
            }
        } catch (Exception e) {
            // The error is only printed. The caller moves on to its next key.
            e.printStackTrace();
        }
    }

    /**
     * Same type codes and null handling as saveSettingValue, but writes through FwdPrefs' typed
     * put methods. The callers in this class pass code 1 for the ten shortcut slots. A parse error
     * is printed and skips only that slot.
     */
    private static void saveLauncherValue(int type, String key, Map<String, Object> map) {
        try {
            switch (type) {
                case 1: {
                    Object o = map.get(key);
                    if (o != null) {
                        FwdPrefs.putInt(key, Integer.parseInt(o.toString()));
                    }
                }
                break;
                case 2: {
                    Object o = map.get(key);
                    if (o != null) {
                        FwdPrefs.putBoolean(key, Boolean.parseBoolean(o.toString()));
                    }
                }
                break;
                case 3: {
                    Object o = map.get(key);
                    if (o != null) {
                        FwdPrefs.putLong(key, Long.valueOf(Long.parseLong(o.toString())));
                    }
                }
                break;
                case 4: {
                    Object o = map.get(key);
                    if (o != null) {
                        FwdPrefs.putString(key, o.toString());
                    }
                }
                break;
                case 5: {
                    Object o = map.get(key);
                    if (o != null) {
                        FwdPrefs.putFloat(key, Float.parseFloat(o.toString()));
                    }
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes through the *2 methods of the fyt PrefUtils, the same store uploadCarSet reads with
     * getString2 and getInt2. Only codes 1 (int), 2 (boolean) and 4 (string) are handled. Codes 3
     * and 5 match no case and write nothing.
     */
    private static void saveFangkongValue(int type, String key, Map<String, Object> map) {
        try {
            switch (type) {
                case 1: {
                    Object o = map.get(key);
                    if (o != null) {
                        // For example, the text 3 parses to 3 and goes to putInt2.
                        com.torlarex.carlauncher.ex.fyt.control.PrefUtils.putInt2(key, Integer.parseInt(o.toString()));
                    }
                }
                break;
                case 2: {
                    Object o = map.get(key);
                    if (o != null) {
                        com.torlarex.carlauncher.ex.fyt.control.PrefUtils.putBoolean2(key, Boolean.parseBoolean(o.toString()));
                    }
                }
                break;
                case 4: {
                    Object o = map.get(key);
                    if (o != null) {
                        // Marks are stored exactly as the received text.
                        com.torlarex.carlauncher.ex.fyt.control.PrefUtils.putString2(key, o.toString());
                    }
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传车机设置
     */
    public static void uploadCarSet(UploadCallback callback) {
        // Collects the current value of every backed-up setting into one map and sends it as JSON.
        // Where PrefUtils.get is given a default, a setting the user never changed is uploaded with
        // that default, so a restore writes an explicit value for it too.
        Map<String, Object> map = new HashMap<>();
        // Several values come from setting classes instead of PrefUtils. Each must yield a type that
        // the restore code for the same key can parse, e.g. an int for code 1.
        map.put("SDATA_DAY_NIGHT_CHANGE_MODEL", SkinMode.getSavedMode());
        // No default is given, so the uploaded value is whatever PrefUtils.getString returns for
        // this key.
        map.put("SDATA_APP_SKIN_DAY", PrefUtils.getString("SDATA_APP_SKIN_DAY"));
        map.put("SDATA_APP_SKIN_NIGHT", PrefUtils.getString("SDATA_APP_SKIN_NIGHT"));
        // Boolean read with a fallback of true. An unchanged unit uploads true, and a restore
        // writes true explicitly.
        map.put("SDATA_APP_SKIN_MANUAL_STATE", PrefUtils.get("SDATA_APP_SKIN_MANUAL_STATE", true));
        map.put("SDATA_MUSIC_CONTROLLER", MusicType.getSavedId());
        // Three different ControllerType classes are used. This one comes from the forward package
        // for FWD, the imported one serves the FANGKONG controller, and the one from the tpms
        // package serves TY. Each is named by package so they do not clash.
        map.put("SDATA_FWD_CONTROLLER", com.torlarex.carlauncher.ex.forward.ControllerType.getSaved().getId());
        map.put("SDATA_FWD_ADDRESS", PrefUtils.getString("SDATA_FWD_ADDRESS"));
        map.put("SDATA_FWD_NAME", PrefUtils.getString("SDATA_FWD_NAME"));
        // Controller values are uploaded as ids, types or codes taken from option classes, and
        // every one is restored with code 1.
        map.put("SDATA_HUD_CONTROLLER", HudModeOption.getCurrent().getId());
        map.put("SDATA_HUD_ADDRESS", PrefUtils.getString("SDATA_HUD_ADDRESS"));
        map.put("SDATA_HUD_NAME", PrefUtils.getString("SDATA_HUD_NAME"));
        map.put("SDATA_HUD_CLB_BLE1_LIGHT", HudBle1LightMode.loadValue());
        map.put("SDATA_HUD_CLB_BLE1_SPEED", HudBle1SpeedCompensation.loadValue());
        map.put("SDATA_HUD_CLB_BLE1_AUTOLIGHT", PrefUtils.get("SDATA_HUD_CLB_BLE1_AUTOLIGHT", true));
        map.put("SDATA_HUD_CLB_BLE1_TYPE", HudBle1Type.loadValue());
        map.put("SDATA_HUD_YJ_BLE1_LIGHT", HudYjBle1LightMode.loadValue());
        // The YJ speed value comes from CompensationLevel.loadSavedLevel(), not from PrefUtils.
        map.put("SDATA_HUD_YJ_BLE1_SPEED", CompensationLevel.loadSavedLevel());
        map.put("SDATA_HUD_YJ_BLE1_AUTOLIGHT", PrefUtils.get("SDATA_HUD_YJ_BLE1_AUTOLIGHT", true));
        map.put("SDATA_FANGKONG_CONTROLLER", ControllerType.loadType().getId());
        map.put("SDATA_FANGKONG_ADDRESS", PrefUtils.getString("SDATA_FANGKONG_ADDRESS"));
        map.put("SDATA_FANGKONG_NAME", PrefUtils.getString("SDATA_FANGKONG_NAME"));
        map.put("SDATA_FANGKONG_YILIAN_TONGDAO", PrefUtils.get("SDATA_FANGKONG_YILIAN_TONGDAO", 0));
        map.put("SDATA_OBD_CONTROLLER", ObdType.getCurrent().getType());
        map.put("SDATA_OBD_ADDRESS", PrefUtils.getString("SDATA_OBD_ADDRESS"));
        map.put("SDATA_OBD_NAME", PrefUtils.getString("SDATA_OBD_NAME"));
        map.put("SDATA_TY_CONTROLLER", com.torlarex.carlauncher.ex.device.tpms.ControllerType.loadCurrent().getCode());
        map.put("SDATA_NAV_TYPE", NavType.getCurrentNavType().getType());
        map.put("DOCK1_BEAN", PrefUtils.getString("DOCK1_BEAN"));
        map.put("DOCK2_BEAN", PrefUtils.getString("DOCK2_BEAN"));
        map.put("DOCK3_BEAN", PrefUtils.getString("DOCK3_BEAN"));
        map.put("DOCK4_BEAN", PrefUtils.getString("DOCK4_BEAN"));
        map.put("DOCK5_BEAN", PrefUtils.getString("DOCK5_BEAN"));
        map.put("SDATA_LAUNCHER_DOCK_LABEL_SHOW", PrefUtils.get("SDATA_LAUNCHER_DOCK_LABEL_SHOW", true));
        map.put("SDATA_HIDE_APPS", PrefUtils.getString("SDATA_HIDE_APPS"));
        map.put("SDATA_CONSOLE_MARK", ConsoleMarkOption.loadCode());
        map.put("SDATA_ALLOW_DEBUG_APP_MARK_1", PrefUtils.get("SDATA_ALLOW_DEBUG_APP_MARK_1", false));
        // Keys use the same prefix plus item id as the restore loop. open and sort are
        // the fallbacks when nothing has been stored yet.
        for (LauncherItemConfig lic : LauncherItem.getEnabledItems()) {
            map.put("SDATA_LAUNCHER_ITEM_OPEN_" + lic.item.getId(), PrefUtils.get("SDATA_LAUNCHER_ITEM_OPEN_" + lic.item.getId(), lic.open));
            map.put("SDATA_LAUNCHER_ITEM_SORT_" + lic.item.getId(), PrefUtils.get("SDATA_LAUNCHER_ITEM_SORT_" + lic.item.getId(), lic.sort));
        }
        // These three values come from their settings classes instead of PrefUtils, and each must
        // print as an int.
        map.put("SDATA_LAUNCHER_ITEM_TRAN", ItemAnimationSettings.getCurrent().getValue());
        map.put("SDATA_LAUNCHER_LAYOUT", HomeLayout.getSavedValue());
        map.put("SDATA_LAUNCHER_ITEM_INTERVAL", ItemIntervalSettings.getSavedInterval());
        map.put("SDATA_LAUNCHER_ITEM_NUM", PrefUtils.get("SDATA_LAUNCHER_ITEM_NUM", 3));
        map.put("SDATA_LAUNCHER_PROMPT_SHOW", PrefUtils.get("SDATA_LAUNCHER_PROMPT_SHOW", true));
        map.put("SDATA_LAUNCHER_DOCK_SHOW", PrefUtils.get("SDATA_LAUNCHER_DOCK_SHOW", true));
        map.put("SDATA_LAUNCHER_POSTION_SHOW", PrefUtils.get("SDATA_LAUNCHER_POSTION_SHOW", true));
        map.put("SDATA_HOME_FULL", PrefUtils.get("SDATA_HOME_FULL", true));
        map.put("SDATA_KUWO_MUSIC_AUTO_RUN", PrefUtils.get("SDATA_KUWO_MUSIC_AUTO_RUN", false));
        map.put("SDATA_LOAD_CHECK_QUANXIAN", PrefUtils.get("SDATA_LOAD_CHECK_QUANXIAN", true));
        map.put("SDATA_AUTO_OPEN_DUDU_MUSIC", PrefUtils.get("SDATA_AUTO_OPEN_DUDU_MUSIC", true));
        // When no pattern was stored, the default pattern string is uploaded and later written
        // back as an explicit value.
        map.put("SDATA_DATE_FROMAT", PrefUtils.get("SDATA_DATE_FROMAT", "yyyy年MMMd日 EEEE HH:mm"));
        map.put("SDATA_USE_SYS_WALLPAPER", PrefUtils.get("SDATA_USE_SYS_WALLPAPER", false));
        map.put("SDATA_MUSIC_PLUGIN_AUTO_OPEN_KUWO", PrefUtils.get("SDATA_MUSIC_PLUGIN_AUTO_OPEN_KUWO", true));
        map.put("SDATA_BLE_TIME_CHECK_OBD", PrefUtils.get("SDATA_BLE_TIME_CHECK_OBD", false));
        map.put("SDATA_BLE_TIME_CHECK_FK", PrefUtils.get("SDATA_BLE_TIME_CHECK_FK", false));
        map.put("SDATA_BLE_TIME_CHECK_HUD", PrefUtils.get("SDATA_BLE_TIME_CHECK_HUD", false));
        map.put("SDATA_BLE_TIME_CHECK_OPEN", PrefUtils.get("SDATA_BLE_TIME_CHECK_OPEN", false));
        map.put("SDATA_BLE_TIME_CHECK_JIANGE", PrefUtils.get("SDATA_BLE_TIME_CHECK_JIANGE", 60));
        // Each wheel has its own default. An untouched unit uploads 0, 2, 1 and 3 for LF, RF, LB
        // and RB.
        map.put("SDATA_OBD_TP_LF", PrefUtils.get("SDATA_OBD_TP_LF", 0));
        map.put("SDATA_OBD_TP_RF", PrefUtils.get("SDATA_OBD_TP_RF", 2));
        map.put("SDATA_OBD_TP_LB", PrefUtils.get("SDATA_OBD_TP_LB", 1));
        map.put("SDATA_OBD_TP_RB", PrefUtils.get("SDATA_OBD_TP_RB", 3));
        map.put("SDATA_AMAP_OPEN_LUKUANG", PrefUtils.get("SDATA_AMAP_OPEN_LUKUANG", true));
        map.put("SDATA_AMAP_OPEN_CHEDAO", PrefUtils.get("SDATA_AMAP_OPEN_CHEDAO", true));
        map.put("SDATA_AMAP_NAV_MIN_TIME", PrefUtils.get("SDATA_AMAP_NAV_MIN_TIME", 0));
        map.put("SDATA_USE_NAVI_XUNHYANG", PrefUtils.get("SDATA_USE_NAVI_XUNHYANG", true));
        map.put("SDATA_AMAP_CHEDAO_QINGXIE", PrefUtils.get("SDATA_AMAP_CHEDAO_QINGXIE", true));
        map.put("SDATA_AMAP_SYNC_SKIN", PrefUtils.get("SDATA_AMAP_SYNC_SKIN", false));
        map.put("SDATA_MUSIC_INSIDE_COVER", PrefUtils.get("SDATA_MUSIC_INSIDE_COVER", true));
        map.put("SDATA_MUSIC_USE_LRC", PrefUtils.get("SDATA_MUSIC_USE_LRC", false));
        map.put("SDATA_MUSIC_LRC_LINES", PrefUtils.get("SDATA_MUSIC_LRC_LINES", 10));
        map.put("SDATA_MUSIC_DIC_USE", PrefUtils.get("SDATA_MUSIC_DIC_USE", true));
        map.put("SDATA_LAUNCHER_AUTO_OPEN", PrefUtils.get("SDATA_LAUNCHER_AUTO_OPEN", true));
        map.put("SDATA_LAUNCHER_OPEN_CHECK_UPDATE", PrefUtils.get("SDATA_LAUNCHER_OPEN_CHECK_UPDATE", true));
        map.put("SDATA_LAUNCHER_DOCK_TIAOJIEYINLIANG", PrefUtils.get("SDATA_LAUNCHER_DOCK_TIAOJIEYINLIANG", true));
        map.put("SDATA_LAUNCHER_OLD_TO_HOME_TYPE", PrefUtils.get("SDATA_LAUNCHER_OLD_TO_HOME_TYPE", true));
        //neizhi
        map.put("SDATA_NEIZHI_DOWNLOAD", PrefUtils.get("SDATA_NEIZHI_DOWNLOAD", true));
        map.put("SDATA_NEIZHI_SET", PrefUtils.get("SDATA_NEIZHI_SET", true));
        map.put("SDATA_NEIZHI_CONSOLE", PrefUtils.get("SDATA_NEIZHI_CONSOLE", false));
        map.put("SDATA_NEIZHI_RESTART_APP", PrefUtils.get("SDATA_NEIZHI_RESTART_APP", false));
        map.put("SDATA_NEIZHI_CHANGE_THEME", PrefUtils.get("SDATA_NEIZHI_CHANGE_THEME", false));
        map.put("SDATA_NEIZHI_STORE", PrefUtils.get("SDATA_NEIZHI_STORE", true));
        map.put("SDATA_NEIZHI_DRIVING", PrefUtils.get("SDATA_NEIZHI_DRIVING", true));
        map.put("SDATA_NEIZHI_ALLAPP", PrefUtils.get("SDATA_NEIZHI_ALLAPP", false));
        map.put("SDATA_SKIN_CENTER", PrefUtils.get("SDATA_SKIN_CENTER", true));
        // Float defaults. restoreCarSet reads these two keys with code 5 (Float.parseFloat).
        map.put("SDATA_TY_WARN_NUM_MAX", PrefUtils.get("SDATA_TY_WARN_NUM_MAX", 3.5f));
        map.put("SDATA_TY_WARN_NUM_MIN", PrefUtils.get("SDATA_TY_WARN_NUM_MIN", 2.0f));
        map.put("SDATA_TY_WARN_YOULIANG", PrefUtils.get("SDATA_TY_WARN_YOULIANG", 10));
        map.put("SDATA_LAUNCHER_WARN_TY", PrefUtils.get("SDATA_LAUNCHER_WARN_TY", false));
        map.put("SDATA_LAUNCHER_WARN_YL", PrefUtils.get("SDATA_LAUNCHER_WARN_YL", false));
        map.put("SDATA_LAUNCHER_WARN_CS", PrefUtils.get("SDATA_LAUNCHER_WARN_CS", false));
        map.put("SDATA_WIFI_TIME_CHECK_OPEN", PrefUtils.get("SDATA_WIFI_TIME_CHECK_OPEN", false));
        map.put("SDATA_WIFI_TIME_CHECK_SSID", PrefUtils.getString("SDATA_WIFI_TIME_CHECK_SSID"));
        // Uploaded without masking. Only the log on the restore side masks keys containing PASS.
        map.put("SDATA_WIFI_TIME_CHECK_PASSWORD", PrefUtils.getString("SDATA_WIFI_TIME_CHECK_PASSWORD"));
        map.put("SDATA_WIFI_TIME_CHECK_TYPE", PrefUtils.get("SDATA_WIFI_TIME_CHECK_TYPE", 0));
        map.put("SDATA_WIFI_TIME_CHECK_JIANGE", PrefUtils.get("SDATA_WIFI_TIME_CHECK_JIANGE", 60));
        map.put("SDATA_MUSIC_CLOSE_LRC", PrefUtils.get("SDATA_MUSIC_CLOSE_LRC", false));
        map.put("SDATA_BAIDIAN_POPUP_X", PrefUtils.get("SDATA_BAIDIAN_POPUP_X", 0));
        map.put("SDATA_BAIDIAN_POPUP_Y", PrefUtils.get("SDATA_BAIDIAN_POPUP_Y", 0));
        map.put("SDATA_BAIDIAN_POPUP_ZOOM", PrefUtils.get("SDATA_BAIDIAN_POPUP_ZOOM", 5));
        map.put("SDATA_BAIDIAN_POPUP_OPEN", PrefUtils.get("SDATA_BAIDIAN_POPUP_OPEN", false));
        map.put("SDATA_BAIDIAN_POPUP_ALPHA", PrefUtils.get("SDATA_BAIDIAN_POPUP_ALPHA", 6));
        // The fallback for an unset click code is read from PopupAction at the time of upload.
        map.put("SDATA_BAIDIAN_POPUP_CLICK", PrefUtils.get("SDATA_BAIDIAN_POPUP_CLICK", PopupAction.readClickCode()));
        map.put("SDATA_BAIDIAN_POPUP_LONG_CLICK", PrefUtils.get("SDATA_BAIDIAN_POPUP_LONG_CLICK", PopupAction.readLongClickCode()));
        map.put("SDATA_SPEED_RECEIVE_TYPE", SpeedReceiveSetting.getValue());
        map.put("SDATA_LAUNCHER_APP_NUM", PrefUtils.get("SDATA_LAUNCHER_APP_NUM", 3));
        map.put("SDATA_OBD_WARP_TIMEOUT_ASK_REOPEN_BLUETOOTH", PrefUtils.get("SDATA_OBD_WARP_TIMEOUT_ASK_REOPEN_BLUETOOTH", false));
        map.put("SDATA_OBD_WARP_TIMEOUT_REQUEST_REOPEN_TIME", PrefUtils.get("SDATA_OBD_WARP_TIMEOUT_REQUEST_REOPEN_TIME", 5));
        map.put("SDATA_SHOW_LAUNCHER_APP", PrefUtils.get("SDATA_SHOW_LAUNCHER_APP", true));
        map.put("SDATA_SPEED_JIZHENG", SpeedCompensation.loadValue());
        map.put("SDATA_OBD_YJ_NET_HAVE_TP", PrefUtils.get("SDATA_OBD_YJ_NET_HAVE_TP", false));
        map.put("SDATA_ALLOW_UPLOAD_CAR_TRIP", PrefUtils.get("SDATA_ALLOW_UPLOAD_CAR_TRIP", false));
        map.put("SDATA_MUSIC_CLOSE_COVER", PrefUtils.get("SDATA_MUSIC_CLOSE_COVER", false));
        map.put("SDATA_TIME_FROMAT", PrefUtils.get("SDATA_TIME_FROMAT", ""));
        map.put("SDATA_OBD_SHOW_YL", PrefUtils.get("SDATA_OBD_SHOW_YL", true));
        map.put("SDATA_OBD_SHOW_DY", PrefUtils.get("SDATA_OBD_SHOW_DY", false));
        map.put("SDATA_USE_NEIZHI_WALLPAPER", PrefUtils.get("SDATA_USE_NEIZHI_WALLPAPER", false));
        map.put("SDATA_USE_NEIZHI_WALLPAPER_NIGHT", PrefUtils.get("SDATA_USE_NEIZHI_WALLPAPER_NIGHT", false));
        map.put("SDATA_WALLPAPER_CHANGE_TIME", PrefUtils.get("SDATA_WALLPAPER_CHANGE_TIME", 5));
        map.put("SDATA_WALLPAPER_SS", PrefUtils.get("SDATA_WALLPAPER_SS", 10));
        map.put("SDATA_HUD_CLB_BLE2_LIGHT", HudBle2LightMode.loadValue());
        map.put("SDATA_HUD_CLB_BLE2_SPEED1", PrefUtils.get("SDATA_HUD_CLB_BLE2_SPEED1", 0));
        map.put("SDATA_HUD_CLB_BLE2_SPEED2", PrefUtils.get("SDATA_HUD_CLB_BLE2_SPEED2", 0));
        map.put("SDATA_HUD_CLB_BLE2_SPEED3", PrefUtils.get("SDATA_HUD_CLB_BLE2_SPEED3", 0));
        map.put("SDATA_HUD_CLB_BLE2_CLOSE_SCREEN", PrefUtils.get("SDATA_HUD_CLB_BLE2_CLOSE_SCREEN", 20));
        map.put("SDATA_LAUNCHER_PROMPT_SHOW_NIO", PrefUtils.get("SDATA_LAUNCHER_PROMPT_SHOW_NIO", true));
        map.put("SDATA_LAUNCHER_PROMPT_SHOW_LOCATION", PrefUtils.get("SDATA_LAUNCHER_PROMPT_SHOW_LOCATION", true));
        map.put("SDATA_LAUNCHER_PROMPT_SHOW_WIFI", PrefUtils.get("SDATA_LAUNCHER_PROMPT_SHOW_WIFI", true));
        map.put("SDATA_LAUNCHER_PROMPT_SHOW_TY", PrefUtils.get("SDATA_LAUNCHER_PROMPT_SHOW_TY", true));
        map.put("SDATA_LAUNCHER_PROMPT_SHOW_FK", PrefUtils.get("SDATA_LAUNCHER_PROMPT_SHOW_FK", true));
        map.put("SDATA_LAUNCHER_PROMPT_SHOW_FWD", PrefUtils.get("SDATA_LAUNCHER_PROMPT_SHOW_FWD", true));
        map.put("SDATA_LAUNCHER_PROMPT_SHOW_OBD", PrefUtils.get("SDATA_LAUNCHER_PROMPT_SHOW_OBD", true));
        map.put("SDATA_LAUNCHER_PROMPT_SHOW_HUD", PrefUtils.get("SDATA_LAUNCHER_PROMPT_SHOW_HUD", true));
        map.put("SDATA_LAUNCHER_PROMPT_SHOW_PERSON", PrefUtils.get("SDATA_LAUNCHER_PROMPT_SHOW_PERSON", false));
        map.put("SDATA_LAUNCHER_PROMPT_SHOW_SJ", PrefUtils.get("SDATA_LAUNCHER_PROMPT_SHOW_SJ", true));
        map.put("SDATA_LAUNCHER_PROMPT_SHOW_SET", PrefUtils.get("SDATA_LAUNCHER_PROMPT_SHOW_SET", true));
        map.put("SDATA_SHOW_USB_MOUNT", PrefUtils.get("SDATA_SHOW_USB_MOUNT", false));
        map.put("SDATA_NEIZHI_FWD_SELECT", PrefUtils.get("SDATA_NEIZHI_FWD_SELECT", false));
        map.put("SDATA_NEIZHI_FK", PrefUtils.get("SDATA_NEIZHI_FK", false));
        map.put("SDATA_NEIZHI_HUD_STYLE", PrefUtils.get("SDATA_NEIZHI_HUD_STYLE", false));
        map.put("SDATA_HUD_CLB_BLE2_SHOW_LRC", PrefUtils.get("SDATA_HUD_CLB_BLE2_SHOW_LRC", false));
        map.put("SDATA_MUSIC_ITEM_HIDE_SELECT_APP", PrefUtils.get("SDATA_MUSIC_ITEM_HIDE_SELECT_APP", false));
        map.put("SDATA_HUD_CLB_BLE2_SPEED1_QUJIAN", PrefUtils.get("SDATA_HUD_CLB_BLE2_SPEED1_QUJIAN", 30));
        map.put("SDATA_HUD_CLB_BLE2_SPEED2_QUJIAN", PrefUtils.get("SDATA_HUD_CLB_BLE2_SPEED2_QUJIAN", 70));
        map.put("LAUNCHER_AUTO_TUIJIAN", PrefUtils.get("LAUNCHER_AUTO_TUIJIAN", false));
        map.put("SDATA_LAUNCHER_WARN_VOICE", PrefUtils.get("SDATA_LAUNCHER_WARN_VOICE", false));
        // An int default of 800, restored with code 1.
        map.put("SDATA_CHANGE_SKIN_LIANGDU", PrefUtils.get("SDATA_CHANGE_SKIN_LIANGDU", 800));
        map.put("SDATA_LOCATION_DELAY_TIME", PrefUtils.get("SDATA_LOCATION_DELAY_TIME", 5));
        map.put("SDATA_LOCATION_DELAY_LOADED", PrefUtils.get("SDATA_LOCATION_DELAY_LOADED", false));
        map.put("SDATA_BLE_TIME_CHECK_AUTO_OPEN", PrefUtils.get("SDATA_BLE_TIME_CHECK_AUTO_OPEN", false));
        map.put("SDATA_TOP_VIEW_HIDE_CENTER", PrefUtils.get("SDATA_TOP_VIEW_HIDE_CENTER", false));
        map.put("SDATA_TOP_VIEW_HIDE_FXHB", PrefUtils.get("SDATA_TOP_VIEW_HIDE_FXHB", false));
        map.put("SDATA_AP_TIME_CHECK_OPEN", PrefUtils.get("SDATA_AP_TIME_CHECK_OPEN", false));
        map.put("SDATA_AP_TIME_CHECK_OPEN_JIANGE", PrefUtils.get("SDATA_AP_TIME_CHECK_OPEN_JIANGE", 60));
        map.put("SDATA_AP_TIME_CHECK_SSID", PrefUtils.getString("SDATA_AP_TIME_CHECK_SSID"));
        map.put("SDATA_AP_TIME_CHECK_PASS", PrefUtils.getString("SDATA_AP_TIME_CHECK_PASS"));
        map.put("SDATA_LOCATION_STREET_NUM", PrefUtils.get("SDATA_LOCATION_STREET_NUM", false));
        map.put("SDATA_HOME_ORIENTATION", PrefUtils.get("SDATA_HOME_ORIENTATION", false));
        // Defaults in milliseconds: 8 * 60 * 60 * 1000 = 28,800,000 for the start, and 18 * 60 *
        // 60 * 1000 = 64,800,000 for the end. Both are below the int limit of 2,147,483,647, so
        // restoring with code 1 parses them.
        map.put("SDATA_FIXED_TIME_START", PrefUtils.get("SDATA_FIXED_TIME_START", 8 * 60 * 60 * 1000));
        map.put("SDATA_FIXED_TIME_END", PrefUtils.get("SDATA_FIXED_TIME_END", 18 * 60 * 60 * 1000));
        map.put("SDATA_TOP_CENTER_TYPE", CenterPluginStore.getSavedValue());
        map.put("SDATA_DRIVER_APP_CLAZZ", PrefUtils.getString("SDATA_DRIVER_APP_CLAZZ"));
        map.put("SDATA_NEIZHI_CAR_METER", PrefUtils.get("SDATA_NEIZHI_CAR_METER", true));
        map.put("SDATA_NEIQIANPING", PrefUtils.get("SDATA_NEIQIANPING", false));
        // The fallback when the key is unset comes from SoundType.load().getValue().
        map.put("SDATA_SOUND_TYPE", PrefUtils.get("SDATA_SOUND_TYPE", SoundType.load().getValue()));
        map.put("SDATA_INCAR_CONTROLLER", PrefUtils.get("SDATA_INCAR_CONTROLLER", ProtocolOption.getSelected().getId()));
        map.put("SDATA_INCAR_NAME", PrefUtils.getString("SDATA_INCAR_NAME"));
        map.put("SDATA_INCAR_ADDRESS", PrefUtils.getString("SDATA_INCAR_ADDRESS"));
        map.put("SDATA_LAUNCHER_PROMPT_SHOW_INCAR", PrefUtils.get("SDATA_LAUNCHER_PROMPT_SHOW_INCAR", true));
        map.put("SDATA_LAUNCHER_PROMPT_SHOW_INCAR_VIEW", PrefUtils.get("SDATA_LAUNCHER_PROMPT_SHOW_INCAR_VIEW", false));
        map.put("SDATA_LAUNCHER_PROMPT_SHOW_INCAR_SD_VIEW", PrefUtils.get("SDATA_LAUNCHER_PROMPT_SHOW_INCAR_SD_VIEW", false));
        map.put("SDATA_LAUNCHER_PROMPT_SHOW_OBD_YL_VIEW", PrefUtils.get("SDATA_LAUNCHER_PROMPT_SHOW_OBD_YL_VIEW", false));
        map.put("SDATA_LAUNCHER_PROMPT_SHOW_OBD_DL_VIEW", PrefUtils.get("SDATA_LAUNCHER_PROMPT_SHOW_OBD_DL_VIEW", false));
        map.put("SDATA_LAUNCHER_PROMPT_SHOW_OBD_SW_VIEW", PrefUtils.get("SDATA_LAUNCHER_PROMPT_SHOW_OBD_SW_VIEW", false));
        map.put("SDATA_WIDGET_USE_BG", PrefUtils.get("SDATA_WIDGET_USE_BG", false));
        map.put("SDATA_CHECK_TRIPARTITE_APP", PrefUtils.get("SDATA_CHECK_TRIPARTITE_APP", false));
        // The 0f default is restored with code 5 as 0.0.
        map.put("SDATA_OBD_DIANYA_JZ", PrefUtils.get("SDATA_OBD_DIANYA_JZ", 0f));
        map.put("SDATA_SPEED_HANDLE_ONE", PrefUtils.get("SDATA_SPEED_HANDLE_ONE", false));
        map.put("SDATA_LED_CONTROLLER", PrefUtils.get("SDATA_LED_CONTROLLER", LedOption.getSelected().getId()));
        map.put("SDATA_LED_NAME", PrefUtils.getString("SDATA_LED_NAME"));
        map.put("SDATA_LED_ADDRESS", PrefUtils.getString("SDATA_LED_ADDRESS"));
        map.put("SDATA_FYD_AUTO_CHANGE_MEDIA", PrefUtils.get("SDATA_FYD_AUTO_CHANGE_MEDIA", false));
        map.put("SDATA_LED_OPEN", PrefUtils.get("SDATA_LED_OPEN", true));
        map.put("SDATA_NEIZHI_LED_SELECT", PrefUtils.get("SDATA_NEIZHI_LED_SELECT", false));
        map.put("SDATA_LAUNCHER_PROMPT_SHOW_LED", PrefUtils.get("SDATA_LAUNCHER_PROMPT_SHOW_LED", true));
        map.put("SDATA_NEIZHI_VOICE_SELECT", PrefUtils.get("SDATA_NEIZHI_VOICE_SELECT", false));
        map.put("SDATA_HOME_QIEHUAN_ITEM", PrefUtils.get("SDATA_HOME_QIEHUAN_ITEM", false));
        // -1 is sent for an unset default model on both the FWD and LED keys.
        map.put("SDATA_FWD_DEFAULT_MODEL", PrefUtils.get("SDATA_FWD_DEFAULT_MODEL", -1));
        map.put("SDATA_LED_DEFAULT_MODEL", PrefUtils.get("SDATA_LED_DEFAULT_MODEL", -1));
        map.put("SDATA_OBD_OIL_FIX", PrefUtils.get("SDATA_OBD_OIL_FIX", true));
        map.put("SDATA_FYT_PIP_YC", PrefUtils.get("SDATA_FYT_PIP_YC", FytPipMode.loadCode()));
        map.put("SDATA_FK_STUDY_OPEN_APP1", PrefUtils.getString("SDATA_FK_STUDY_OPEN_APP1"));
        map.put("SDATA_FK_STUDY_OPEN_APP1_NAME", PrefUtils.getString("SDATA_FK_STUDY_OPEN_APP1_NAME"));
        map.put("SDATA_FK_STUDY_OPEN_APP2", PrefUtils.getString("SDATA_FK_STUDY_OPEN_APP2"));
        map.put("SDATA_FK_STUDY_OPEN_APP2_NAME", PrefUtils.getString("SDATA_FK_STUDY_OPEN_APP2_NAME"));
        map.put("SDATA_FK_STUDY_OPEN_APP3", PrefUtils.getString("SDATA_FK_STUDY_OPEN_APP3"));
        map.put("SDATA_FK_STUDY_OPEN_APP3_NAME", PrefUtils.getString("SDATA_FK_STUDY_OPEN_APP3_NAME"));
        map.put("SDATA_FK_STUDY_OPEN_APP4", PrefUtils.getString("SDATA_FK_STUDY_OPEN_APP4"));
        map.put("SDATA_FK_STUDY_OPEN_APP4_NAME", PrefUtils.getString("SDATA_FK_STUDY_OPEN_APP4_NAME"));
        //特殊处理
        try {
            // Reads, through reflection, the same system property that restoreCarSet writes. Any
            // failure skips this key without a message.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class);
            String pipClass = (String) method.invoke(clazz, "persist.launcher.packagename");
            // The class name is uploaded only when AppManager finds an installed app for it.
            // Otherwise the key is absent from the backup, and restore leaves the property alone.
            if (AppManager.getInstance().findApp(pipClass) != null) {
                map.put("SDATA_FYT_PIP_PCLASS", pipClass);
            }
        } catch (Exception ignored) {
        }
        //方控
        Map<String, Object> fkMap = new HashMap<>();
        // Only non-empty marks for slots 1 to 15 are added, so the nested map holds at most 31
        // entries: 30 marks plus FYTDATA_FANGKONG_MGD.
        for (int i = 1; i <= 15; i++) {
            String show = com.torlarex.carlauncher.ex.fyt.control.PrefUtils.getString2("FYTDATA_FANGKONG_MARK_" + i);
            if (StringUtils.isNotEmpty(show)) {
                fkMap.put("FYTDATA_FANGKONG_MARK_" + i, show);
            }
            String longShow = com.torlarex.carlauncher.ex.fyt.control.PrefUtils.getString2("FYTDATA_FANGKONG_LONG_MARK_" + i);
            if (StringUtils.isNotEmpty(longShow)) {
                fkMap.put("FYTDATA_FANGKONG_LONG_MARK_" + i, longShow);
            }
        }
        // Sensitivity is always added. It falls back to SensitivityLevel.getDefaultLevel() when
        // unset.
        fkMap.put("FYTDATA_FANGKONG_MGD", com.torlarex.carlauncher.ex.fyt.control.PrefUtils.getInt2("FYTDATA_FANGKONG_MGD", SensitivityLevel.getDefaultLevel()));
        // Nested as a map, which restoreCarSet recognizes through instanceof Map.
        map.put("SDATA_FYTDATA_BACK_MARK", fkMap);
        //快捷方式
        Map<String, Object> lcMap = new HashMap<>();
        // -1 marks an unset slot. All five FWD and five LED slots are always present in the nested
        // map.
        lcMap.put("SDATA_LITEM_FWD_ITEM1", FwdPrefs.getInt("SDATA_LITEM_FWD_ITEM1", -1));
        lcMap.put("SDATA_LITEM_FWD_ITEM2", FwdPrefs.getInt("SDATA_LITEM_FWD_ITEM2", -1));
        lcMap.put("SDATA_LITEM_FWD_ITEM3", FwdPrefs.getInt("SDATA_LITEM_FWD_ITEM3", -1));
        lcMap.put("SDATA_LITEM_FWD_ITEM4", FwdPrefs.getInt("SDATA_LITEM_FWD_ITEM4", -1));
        lcMap.put("SDATA_LITEM_FWD_ITEM5", FwdPrefs.getInt("SDATA_LITEM_FWD_ITEM5", -1));

        lcMap.put("SDATA_LITEM_LED_ITEM1", FwdPrefs.getInt("SDATA_LITEM_LED_ITEM1", -1));
        lcMap.put("SDATA_LITEM_LED_ITEM2", FwdPrefs.getInt("SDATA_LITEM_LED_ITEM2", -1));
        lcMap.put("SDATA_LITEM_LED_ITEM3", FwdPrefs.getInt("SDATA_LITEM_LED_ITEM3", -1));
        lcMap.put("SDATA_LITEM_LED_ITEM4", FwdPrefs.getInt("SDATA_LITEM_LED_ITEM4", -1));
        lcMap.put("SDATA_LITEM_LED_ITEM5", FwdPrefs.getInt("SDATA_LITEM_LED_ITEM5", -1));
        map.put("SDATA_LAUNCHERDATA_BACK_MARK", lcMap);
        // Scene lists are serialized to one JSON string each and put only when non-empty. Restore
        // clears its store whether or not the key is present.
        List<SFwdModel> models = SceneStore.loadAll(SFwdModel.class);
        if (models.size() > 0) {
            map.put("BACK_FWD_SCENE", GsonUtils.getGson().toJson(models));
        }
        //灯光
        List<SLedModel> models2 = SceneStore.loadAll(SLedModel.class);
        if (models2.size() > 0) {
            map.put("BACK_LED_SCENE", GsonUtils.getGson().toJson(models2));
        }
        //插件
        for (LauncherPluginItemSetting setting : LauncherPlugin.loadAll()) {
            // Keys match the plugin loop in restoreCarSet. checked and order are the
            // fallbacks when nothing has been stored.
            map.put("SDATA_LAUNCHER_PLUGIN_ITEM_OPEN_" + setting.plugin.getId(), PrefUtils.get("SDATA_LAUNCHER_PLUGIN_ITEM_OPEN_" + setting.plugin.getId(), setting.checked));
            map.put("SDATA_LAUNCHER_PLUGIN_ITEM_SORT_" + setting.plugin.getId(), PrefUtils.get("SDATA_LAUNCHER_PLUGIN_ITEM_SORT_" + setting.plugin.getId(), setting.order));
        }
        //计划
        List<PlanEntity> models3 = DbManage.self().getAll(PlanEntity.class);
        if (models3.size() > 0) {
            map.put("BACK_PLAN_ITEM", GsonUtils.getGson().toJson(models3));
        }
        //方控学习
        List<UserFangkongAction> models4 = DbManage.self().getAll(UserFangkongAction.class);
        // The same rule applies to learned actions: the key is present only when the table is
        // non-empty.
        if (models4.size() > 0) {
            map.put("BACK_FK_STUDY_ITEM", GsonUtils.getGson().toJson(models4));
        }
        // The whole map, nested maps included, is serialized once and sent. The callback receives
        // true only for server code 0, and msg and data are not used.
        UserService.updateCarSet(GsonUtils.getGson().toJson(map), (code, msg, data) -> {
            callback.onResult(code == 0);
        });
    }


    /**
     * Receives the outcome of uploadCarSet: true exactly when the server returned code 0.
     */
    public interface UploadCallback {
        void onResult(boolean isSuccess);
    }
}

/*
 * Sets the icon and label of a desk shortcut for four built-in action keys of the form
 * "3:<action>". The variant comes from current state: whether a skin is applied, whether
 * ProtocolManager is enabled, the HUD style value, or whether the app list is showing.
 * updateShortcutViewIfMatch maps a raw action to its key and refreshes only the matching shortcut,
 * or refreshes unconditionally when the action is null. Either view may be null and is then
 * skipped, and keys outside the four leave both views untouched.
 */
package com.torlarex.carlauncher.ex.appinfo;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.compensation.HudBle2UiStyle;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.fangkong.ProtocolManager;
import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.carlauncher.view.activity.launcher.LauncherActivity;

public class ShortcutViewHelper {

    @SuppressLint("SetTextI18n")
    public static void updateShortcutView(String actionKey,
                                          ImageView ivDeskShortcutIcon,
                                          TextView tvDeskShortcutName) {
        // actionKey must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (actionKey) {
            case "3:com.torlarex.carlauncher.action.change_theme":
                // With no skin applied the day icon and label are shown; with a skin applied, the
                // night ones.
                if (!SkinManager.getInstance().isSkinApplied()) {
                    if (ivDeskShortcutIcon != null) {
                        ivDeskShortcutIcon.setImageResource(R.drawable.icon_theme_day);
                    }
                    if (tvDeskShortcutName != null) {
                        tvDeskShortcutName.setText(R.string.change_theme_day);
                    }
                } else {
                    if (ivDeskShortcutIcon != null) {
                        ivDeskShortcutIcon.setImageResource(R.drawable.icon_theme_night);
                    }
                    if (tvDeskShortcutName != null) {
                        tvDeskShortcutName.setText(R.string.change_theme_night);
                    }
                }
                break;
            case "3:com.torlarex.carlauncher.action.fk_open":
                // The enabled state picks the second icon and tip; the disabled state picks the
                // first.
                if (ProtocolManager.getInstance().isEnabled()) {
                    if (ivDeskShortcutIcon != null) {
                        ivDeskShortcutIcon.setImageResource(R.drawable.ic_icon_fk_desk_2);
                    }
                    if (tvDeskShortcutName != null) {
                        tvDeskShortcutName.setText(R.string.fk_desk_shortcut_tip2);
                    }
                } else {
                    if (ivDeskShortcutIcon != null) {
                        ivDeskShortcutIcon.setImageResource(R.drawable.ic_icon_fk_desk_1);
                    }
                    if (tvDeskShortcutName != null) {
                        tvDeskShortcutName.setText(R.string.fk_desk_shortcut_tip1);
                    }
                }
                break;
            case "3:com.torlarex.carlauncher.action.change_hud_ui_style":
                if (ivDeskShortcutIcon != null) {
                    // Style values 1 to 4 pick the matching drawable, and any other value, such as
                    // 0 or 5, uses the default. The label is the same for every style.
                    switch (HudBle2UiStyle.loadValue()) {
                        case 1:
                            ivDeskShortcutIcon.setImageResource(R.drawable.icon_keywords_map_desk_1);
                            break;
                        case 2:
                            ivDeskShortcutIcon.setImageResource(R.drawable.icon_keywords_map_desk_2);
                            break;
                        case 3:
                            ivDeskShortcutIcon.setImageResource(R.drawable.icon_keywords_map_desk_3);
                            break;
                        case 4:
                            ivDeskShortcutIcon.setImageResource(R.drawable.icon_keywords_map_desk_4);
                            break;
                        default:
                            ivDeskShortcutIcon.setImageResource(R.drawable.icon_keywords_map_desk_default);
                            break;
                    }
                }
                if (tvDeskShortcutName != null) {
                    tvDeskShortcutName.setText(R.string.hud_ble2_style_tip);
                }
                break;
            case "3:com.torlarex.carlauncher.action.go_app":
                // While the app list is showing, the shortcut offers a way back to the home page;
                // otherwise it opens the app list.
                if (LauncherActivity.isAppListShowing()) {
                    if (ivDeskShortcutIcon != null) {
                        ivDeskShortcutIcon.setImageResource(R.drawable.ic_auto_fill_desk_icon);
                    }
                    if (tvDeskShortcutName != null) {
                        tvDeskShortcutName.setText("返回首页");
                    }
                } else {
                    if (ivDeskShortcutIcon != null) {
                        ivDeskShortcutIcon.setImageResource(R.drawable.icon_app_fill_desk_icon);
                    }
                    if (tvDeskShortcutName != null) {
                        tvDeskShortcutName.setText("应用列表");
                    }
                }
                break;
        }
    }

    /**
     * Prefixes each of the four known actions with "3:"; a null or unknown action gives null.
     */
    private static String toActionKey(String action) {
        if (action == null) {
            return null;
        }
        switch (action) {
            case "com.torlarex.carlauncher.action.change_theme":
                return "3:com.torlarex.carlauncher.action.change_theme";
            case "com.torlarex.carlauncher.action.fk_open":
                return "3:com.torlarex.carlauncher.action.fk_open";
            case "com.torlarex.carlauncher.action.change_hud_ui_style":
                return "3:com.torlarex.carlauncher.action.change_hud_ui_style";
            case "com.torlarex.carlauncher.action.go_app":
                return "3:com.torlarex.carlauncher.action.go_app";
        }
        return null;
    }

    public static void updateShortcutViewIfMatch(String actionKey,
                                          ImageView ivDeskShortcutIcon,
                                          TextView tvDeskShortcutName,
                                          String action) {
        // Example: action "com.torlarex.carlauncher.action.fk_open" maps to
        // "3:com.torlarex.carlauncher.action.fk_open", so only that shortcut updates and a
        // change_theme shortcut is left as it is. A null action refreshes any shortcut.
        if (action == null || StringUtils.objectEquals(actionKey, toActionKey(action))) {
            updateShortcutView(actionKey, ivDeskShortcutIcon, tvDeskShortcutName);
        }
    }

}

package com.torlarex.carlauncher.view.activity.launcher.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.appmenu.AppMenu;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.common.theme.AppItemView;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.appinfo.AppInfo;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.view.activity.launcher.BaseThemeView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of the app list on the home screen: a grid of app cells, a tap starts the app, a long
 * press opens its menu. Views are bound by LAppsView_ViewBinding.
 */
public class LAppsView extends BaseThemeView {
    FrameLayout fl_base;
    LinearLayout ll_base;

    /**
     * Built-in entries the app list may show, with the preference that switches each on and its
     * default; the same keys and defaults as NeizhiAppManageDialog. Entries not listed (the
     * go-to-apps action among them) never show in the list.
     */
    private static final Map<String, Object[]> BUILTIN_SWITCHES = new LinkedHashMap<>();

    static {
        BUILTIN_SWITCHES.put("com.torlarex.carlauncher.setting", new Object[]{"SDATA_NEIZHI_SET", true});
        BUILTIN_SWITCHES.put("com.torlarex.carlauncher.store", new Object[]{"SDATA_NEIZHI_STORE", true});
        BUILTIN_SWITCHES.put("com.torlarex.carlauncher.skin", new Object[]{"SDATA_SKIN_CENTER", true});
        BUILTIN_SWITCHES.put("com.torlarex.carlauncher.carMeter", new Object[]{"SDATA_NEIZHI_CAR_METER", true});
        BUILTIN_SWITCHES.put("com.torlarex.carlauncher.download", new Object[]{"SDATA_NEIZHI_DOWNLOAD", true});
        BUILTIN_SWITCHES.put("com.torlarex.carlauncher.allapp", new Object[]{"SDATA_NEIZHI_ALLAPP", false});
        BUILTIN_SWITCHES.put("com.torlarex.carlauncher.action.change_theme", new Object[]{"SDATA_NEIZHI_CHANGE_THEME", false});
        BUILTIN_SWITCHES.put("com.torlarex.carlauncher.action.open_console", new Object[]{"SDATA_NEIZHI_CONSOLE", false});
        BUILTIN_SWITCHES.put("com.torlarex.carlauncher.action.restart_app", new Object[]{"SDATA_NEIZHI_RESTART_APP", false});
        BUILTIN_SWITCHES.put("com.torlarex.carlauncher.action.change_hud_ui_style", new Object[]{"SDATA_NEIZHI_HUD_STYLE", false});
        BUILTIN_SWITCHES.put("com.torlarex.carlauncher.action.fk_open", new Object[]{"SDATA_NEIZHI_FK", false});
        BUILTIN_SWITCHES.put("com.torlarex.carlauncher.driving", new Object[]{"SDATA_NEIZHI_DRIVING", true});
        BUILTIN_SWITCHES.put("com.torlarex.carlauncher.led.select", new Object[]{"SDATA_NEIZHI_LED_SELECT", false});
        BUILTIN_SWITCHES.put("com.torlarex.carlauncher.fwd.select", new Object[]{"SDATA_NEIZHI_FWD_SELECT", false});
    }

    public LAppsView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.launcher_l_apps;
    }

    /**
     * The apps of the list: built-in entries switched on, quick apps, and installed apps not in
     * the hide list (SDATA_HIDE_APPS, "[clazz]" entries joined by ';').
     */
    public static List<AppInfo> getVisibleApps() {
        String hidden = PrefUtils.getString("SDATA_HIDE_APPS", "");
        List<AppInfo> visible = new ArrayList<>();
        for (AppInfo app : AppManager.getInstance().getAllApps()) {
            if (app.mark == 2 || app.mark == 3) {
                Object[] sw = BUILTIN_SWITCHES.get(app.clazz);
                if (sw == null || !PrefUtils.getBoolean((String) sw[0], (Boolean) sw[1])) {
                    continue;
                }
            } else if (app.mark == 1 && hidden.contains("[" + app.clazz + "]")) {
                continue;
            }
            visible.add(app);
        }
        return visible;
    }

    /**
     * Fills the page row by row; cells left over in the last row stay empty so every cell keeps
     * the same size.
     */
    public void setApps(List<AppInfo> apps, int columns, int rows) {
        ll_base.removeAllViews();
        int index = 0;
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int c = 0; c < columns; c++) {
                View cell;
                if (index < apps.size()) {
                    AppInfo app = apps.get(index++);
                    cell = new AppItemView(getContext(), app);
                    cell.setOnClickListener(v -> CarDialogs.runThrottled(() -> AppManager.getInstance().startApp(app.clazz, v)));
                    cell.setOnLongClickListener(v -> {
                        AppMenu.showAppMenu(getActivity(), app);
                        return true;
                    });
                } else {
                    cell = new View(getContext());
                }
                row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
            ll_base.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
    }
}

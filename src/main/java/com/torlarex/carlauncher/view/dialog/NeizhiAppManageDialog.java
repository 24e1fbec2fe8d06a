/*
 * Lets the user choose which built-in launcher entries are shown. setUiBeforShow reads fourteen
 * boolean preferences into selectedPackages, one class string per key, then lists the built-in
 * apps with a check mark on selected rows, and row clicks toggle membership. The OK button writes
 * the fourteen preferences back from selectedPackages, asks AppManager to reload visible apps and
 * closes the dialog. selectedPackages is the state shared by the adapter, the click listener and
 * clickEvent, so clickEvent relies on setUiBeforShow having run first.
 */
package com.torlarex.carlauncher.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.appinfo.AppInfo;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.view.base.ListItemAdapter;
import com.torlarex.carlauncher.view.base.TitleDialog;
import com.xlsyn.light.R;

import java.util.ArrayList;
import java.util.List;

public class NeizhiAppManageDialog extends TitleDialog {
    @BindView(R.id.lv_list)
    ListView lv_list;

    /**
     * Class strings of the entries currently checked. The list is rebuilt from preferences on
     * every show, so toggles that were never saved are gone when the dialog is shown again.
     */
    private List<String> selectedPackages;

    @Override
    protected int[] getContentLayouts() {
        return new int[]{2131493286, 2131493285};
    }

    public NeizhiAppManageDialog(Activity context) {
        super(context, "内置应用显示管理");
        widthScale(0.5f);
        heightScale(0.75f);
    }

    @OnClick({R.id.tv_ok})
    public void clickEvent(View view) {
        PrefUtils.putBoolean("SDATA_NEIZHI_SET", selectedPackages.contains("com.torlarex.carlauncher.setting"));
        PrefUtils.putBoolean("SDATA_NEIZHI_STORE", selectedPackages.contains("com.torlarex.carlauncher.store"));
        PrefUtils.putBoolean("SDATA_SKIN_CENTER", selectedPackages.contains("com.torlarex.carlauncher.skin"));
        PrefUtils.putBoolean("SDATA_NEIZHI_CAR_METER", selectedPackages.contains("com.torlarex.carlauncher.carMeter"));
        PrefUtils.putBoolean("SDATA_NEIZHI_DOWNLOAD", selectedPackages.contains("com.torlarex.carlauncher.download"));
        PrefUtils.putBoolean("SDATA_NEIZHI_ALLAPP", selectedPackages.contains("com.torlarex.carlauncher.allapp"));
        PrefUtils.putBoolean("SDATA_NEIZHI_CHANGE_THEME", selectedPackages.contains("com.torlarex.carlauncher.action.change_theme"));
        PrefUtils.putBoolean("SDATA_NEIZHI_CONSOLE", selectedPackages.contains("com.torlarex.carlauncher.action.open_console"));
        PrefUtils.putBoolean("SDATA_NEIZHI_RESTART_APP", selectedPackages.contains("com.torlarex.carlauncher.action.restart_app"));
        PrefUtils.putBoolean("SDATA_NEIZHI_HUD_STYLE", selectedPackages.contains("com.torlarex.carlauncher.action.change_hud_ui_style"));
        PrefUtils.putBoolean("SDATA_NEIZHI_FK", selectedPackages.contains("com.torlarex.carlauncher.action.fk_open"));
        PrefUtils.putBoolean("SDATA_NEIZHI_DRIVING", selectedPackages.contains("com.torlarex.carlauncher.driving"));
        PrefUtils.putBoolean("SDATA_NEIZHI_LED_SELECT", selectedPackages.contains("com.torlarex.carlauncher.led.select"));
        PrefUtils.putBoolean("SDATA_NEIZHI_FWD_SELECT", selectedPackages.contains("com.torlarex.carlauncher.fwd.select"));

        AppManager.getInstance().reloadVisibleApps();
        dismiss();
    }

    @Override
    public void setUiBeforShow() {
        selectedPackages = new ArrayList<>();
        // Defaults differ per key. With no stored preferences, the setting, store, skin, carMeter,
        // download and driving entries start checked, giving six entries, and the other eight
        // start unchecked. These key names must match the ones written in clickEvent.
        if (PrefUtils.getBoolean("SDATA_NEIZHI_SET", true)) {
            selectedPackages.add("com.torlarex.carlauncher.setting");
        }
        if (PrefUtils.getBoolean("SDATA_NEIZHI_STORE", true)) {
            selectedPackages.add("com.torlarex.carlauncher.store");
        }
        if (PrefUtils.getBoolean("SDATA_SKIN_CENTER", true)) {
            selectedPackages.add("com.torlarex.carlauncher.skin");
        }
        if (PrefUtils.getBoolean("SDATA_NEIZHI_CAR_METER", true)) {
            selectedPackages.add("com.torlarex.carlauncher.carMeter");
        }
        if (PrefUtils.getBoolean("SDATA_NEIZHI_DOWNLOAD", true)) {
            selectedPackages.add("com.torlarex.carlauncher.download");
        }
        if (PrefUtils.getBoolean("SDATA_NEIZHI_ALLAPP", false)) {
            selectedPackages.add("com.torlarex.carlauncher.allapp");
        }
        if (PrefUtils.getBoolean("SDATA_NEIZHI_CHANGE_THEME", false)) {
            selectedPackages.add("com.torlarex.carlauncher.action.change_theme");
        }
        if (PrefUtils.getBoolean("SDATA_NEIZHI_CONSOLE", false)) {
            selectedPackages.add("com.torlarex.carlauncher.action.open_console");
        }
        if (PrefUtils.getBoolean("SDATA_NEIZHI_RESTART_APP", false)) {
            selectedPackages.add("com.torlarex.carlauncher.action.restart_app");
        }
        if (PrefUtils.getBoolean("SDATA_NEIZHI_HUD_STYLE", false)) {
            selectedPackages.add("com.torlarex.carlauncher.action.change_hud_ui_style");
        }
        if (PrefUtils.getBoolean("SDATA_NEIZHI_FK", false)) {
            selectedPackages.add("com.torlarex.carlauncher.action.fk_open");
        }
        if (PrefUtils.getBoolean("SDATA_NEIZHI_DRIVING", true)) {
            selectedPackages.add("com.torlarex.carlauncher.driving");
        }
        if (PrefUtils.getBoolean("SDATA_NEIZHI_LED_SELECT", false)) {
            selectedPackages.add("com.torlarex.carlauncher.led.select");
        }
        if (PrefUtils.getBoolean("SDATA_NEIZHI_FWD_SELECT", false)) {
            selectedPackages.add("com.torlarex.carlauncher.fwd.select");
        }
        // Four-way row layout choice, by DeviceUtils.isPad and ActivityGuard.isAllowed.
        ListItemAdapter<AppInfo> adapter = new ListItemAdapter<AppInfo>(getContext(), DeviceUtils.isPad() ? (ActivityGuard.isAllowed(activity) ? 2131493410 : 2131493409) : (ActivityGuard.isAllowed(activity) ? 2131493408 : 2131493407)) {
            @Override
            public void bindItem(ViewHolder<AppInfo> viewHolder, AppInfo app, final int i) {
                // Sets only the name and icon; bindItemState below sets the check mark from
                // selectedPackages.
                viewHolder.setText2(R.id.tv_name, app.name);
                viewHolder.setImageDrawable2(R.id.icon, AppManager.getInstance().getAppIcon(app.clazz, false));
                viewHolder.setVisibility2(R.id.icon, View.VISIBLE);
            }

            @Override
            public void bindItemState(ViewHolder<AppInfo> viewHolder, AppInfo app, int i) {
                if (selectedPackages.contains(app.clazz)) {
                    viewHolder.setVisibility2(R.id.iv_more, View.VISIBLE);
                } else {
                    viewHolder.setVisibility2(R.id.iv_more, View.GONE);
                }
            }
        };

        // The first entry whose class equals the go_app action string is taken out of the list
        // returned by getBuiltinApps before the list is handed to the adapter.
        List<AppInfo> builtinApps = AppManager.getInstance().getBuiltinApps();
        AppInfo go_app = null;
        for (AppInfo app : builtinApps) {
            if (StringUtils.objectEquals(app.clazz, "com.torlarex.carlauncher.action.go_app")) {
                go_app = app;
                break;
            }
        }
        if (go_app != null) {
            builtinApps.remove(go_app);
        }
        adapter.addAll(builtinApps);
        lv_list.setAdapter(adapter);
        lv_list.setOnItemClickListener((parent, view1, position, id) -> {
            AppInfo appInfo = adapter.getItem(position);
            // contains is checked before add, so a class string is never added twice, and
            // notifyDataSetChanged redraws the rows so the check mark follows. For example,
            // tapping the allapp row with default preferences raises the list to seven entries,
            // and OK then stores SDATA_NEIZHI_ALLAPP as true.
            if (selectedPackages.contains(appInfo.clazz)) {
                selectedPackages.remove(appInfo.clazz);
            } else {
                selectedPackages.add(appInfo.clazz);
            }
            adapter.notifyDataSetChanged();
        });
    }
}

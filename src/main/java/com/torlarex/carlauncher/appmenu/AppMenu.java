/*
 * Builds and handles the long-press menus of the launcher: one for a home-screen slot whose bound
 * app key is kept in preferences, and one for an app entry in the app list. Each public method
 * looks at the app's mark and whether a custom icon row exists in the database to choose the menu
 * items. It then wires a click listener that acts on the label text of the chosen item. Both menus
 * share the private icon helpers, which write or delete `AppIconConfig` rows on a worker thread
 * and post a `TextHolder` event so that listeners can redraw the icon.
 */
package com.torlarex.carlauncher.appmenu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.appinfo.ActionMenuItem;
import com.torlarex.carlauncher.ex.appinfo.AppIconConfigQuery;
import com.torlarex.carlauncher.ex.appinfo.AppInfo;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.appres.holder.TextHolder;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.repertory.db.AppIconConfigDao;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.entiy.AppIconConfig;
import com.torlarex.carlauncher.repertory.db.entiy.QuickApp;
import com.torlarex.carlauncher.view.dialog.BindAppSelectDialog;
import com.torlarex.carlauncher.view.dialog.CustomMenuDialog;
import com.torlarex.carlauncher.view.dialog.CustomMenuDialog.MenuItem;
import com.torlarex.carlauncher.view.dialog.HideAppManageDialog;
import com.torlarex.carlauncher.view.dialog.IconSelectDialog;
import com.torlarex.carlauncher.view.dialog.NeizhiAppManageDialog;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;

public class AppMenu {
    /**
     * Shows the menu for the slot whose preference `key` holds the bound app key. `updateAction`
     * runs after every change to that preference so the caller can redraw the slot.
     */
    public static void showLauncherMenu(Activity activity, String key, Runnable updateAction) {
        // While the home-screen lock flag is set, a toast ("home page is locked") is shown and no
        // menu opens.
        if (PrefUtils.getBoolean("SDATA_LAUNCHER_LOCK_ITEM", false)) {
            Notifier.getInstance().showToast("首页被锁定，请到【首页-其他设置】进行关闭");
            return;
        }
        // An unset slot gives an empty key. If `findApp` returns null for it, only the "select
        // app" item is offered.
        String appKey = PrefUtils.getString(key, "");
        AppInfo app = AppManager.getInstance().findApp(appKey);
        MenuItem[] items = null;

        if (app != null && (app.mark == 1 || app.mark == 5)) {
            // Looks for icon rows whose package name matches any key that `AppIconConfigQuery`
            // builds for this class. Only when such a row exists is the "delete custom icon" item
            // offered.
            boolean isDbExist = DbManage.self().exist(AppIconConfig.class, AppIconConfigDao.Properties.Packname.in(AppIconConfigQuery.buildPackageKeys(0, app.clazz)));
            items = isDbExist
                    ? new MenuItem[]{
                    new MenuItem(2131558577, 2131558576, "重新选择应用", false),
                    new MenuItem(2131558587, 2131558586, "自定义图标", false),
                    new MenuItem(2131558569, 2131558568, "删除自定义图标", false),
                    new MenuItem(2131558565, 2131558564, "删除绑定", true)
            }
                    : new MenuItem[]{
                    new MenuItem(2131558577, 2131558576, "重新选择应用", false),
                    new MenuItem(2131558587, 2131558586, "自定义图标", false),
                    new MenuItem(2131558565, 2131558564, "删除绑定", true)
            };

        } else if (app == null) {
            // Nothing is bound, so the only choice is to pick an app.
            items = new MenuItem[]{
                    new MenuItem(2131558577, 2131558576, "选择应用", false)
            };
        } else {
            // Apps of any other mark can only be rebound or unbound; custom icons are not offered
            // for them.
            items = new MenuItem[]{
                    new MenuItem(2131558577, 2131558576, "重新选择应用", false),
                    new MenuItem(2131558565, 2131558564, "删除绑定", true)
            };
        }

        CustomMenuDialog dialog = new CustomMenuDialog(activity);
        dialog.setItems(items);

        // The header uses the app's icon and name, or a fixed drawable titled "DOCK" for an empty
        // slot.
        if (app != null) {
            dialog.setHeader(AppManager.getInstance().getAppIcon(app.clazz, false), app.name.toString());
        } else {
            dialog.setHeader(ContextCompat.getDrawable(activity, 2131558408), "DOCK");
        }
        // The listener's first argument tells whether the header was tapped, as opposed to a menu
        // item. Items are matched by their label text, so any label change must also be made to
        // the matching case.
        dialog.setOnMenuItemClickListener((clickHead, menuItem) -> {
            if (clickHead) {
                if (app != null) {
                    AppManager.getInstance().launchApp(app.getKey());
                }
            } else {
                if (menuItem == null) {
                    return;
                }
                switch (menuItem.getText()) {
                    case "重新选择应用":
                    case "选择应用": {
                        // Both "reselect" and "select" open the same picker. Note that cancelling
                        // it clears the binding as well, so a cancelled reselect leaves the slot
                        // empty.
                        BindAppSelectDialog selectAppDialog = new BindAppSelectDialog(activity);
                        selectAppDialog.setListener(new BindAppSelectDialog.AppSelectListener() {
                            @Override
                            public void onCancel() {
                                PrefUtils.putString(key, "");
                                updateAction.run();
                            }

                            @Override
                            public void onAppSelected(AppInfo latestApp) {
                                // Stores the picked app's key under the slot's preference key,
                                // which replaces the previous binding.
                                PrefUtils.putString(key, latestApp.getKey());
                                updateAction.run();
                            }
                        });
                        selectAppDialog.show();
                    }
                    break;
                    // Unbinding writes the empty string. That is the same value an unset slot
                    // reads back, so the next menu shows "select app".
                    case "删除绑定": {
                        PrefUtils.putString(key, "");
                        updateAction.run();
                    }
                    break;
                    case "自定义图标": {
                        if (app != null) {
                            changeCustomIcon(activity, app);
                        }
                    }
                    break;
                    // Reached only when the icon row check above found a row. The null check
                    // matches the other item cases.
                    case "删除自定义图标":
                        if (app != null) {
                            removeCustomIcon(app);
                        }
                        break;
                }
            }
        });
        dialog.show();
    }


    /**
     * Shows the menu for an app entry. Items depend on `mark`: 1 gets icon, hidden-app and
     * uninstall items; 2 or 3 get manage and hide; 5 gets icon and delete items. Any other mark
     * builds no items, and no dialog is shown.
     */
    public static void showAppMenu(Activity act, AppInfo app) {
        MenuItem[] items = null;
        // For mark 1, the custom icon check is the same as in `showLauncherMenu`.
        if (app.mark == 1) {
            boolean isDbExist = DbManage.self().exist(AppIconConfig.class, AppIconConfigDao.Properties.Packname.in(AppIconConfigQuery.buildPackageKeys(0, app.clazz)));
            items = isDbExist
                    ? new MenuItem[]{
                    new MenuItem(2131558587, 2131558586, "自定义图标", false),
                    new MenuItem(2131558569, 2131558568, "删除自定义图标", false),
                    new MenuItem(2131558557, 2131558556, "管理隐藏应用", false),
                    new MenuItem(2131558581, 2131558580, "隐藏", true),
                    new MenuItem(2131558575, 2131558574, "卸载", true)
            }
                    : new MenuItem[]{
                    new MenuItem(2131558587, 2131558586, "自定义图标", false),
                    new MenuItem(2131558557, 2131558556, "管理隐藏应用", false),
                    new MenuItem(2131558581, 2131558580, "隐藏", true),
                    new MenuItem(2131558575, 2131558574, "卸载", true)
            };
        } else if (app.mark == 2 || app.mark == 3) {
            // Marks 2 and 3 are hidden through a per-class boolean preference rather than the
            // hidden-apps list (see the "hide" case).
            items = new MenuItem[]{
                    new MenuItem(2131558557, 2131558556, "管理", true),
                    new MenuItem(2131558581, 2131558580, "隐藏", true)
            };
        } else if (app.mark == 5) {
            boolean isDbExist = DbManage.self().exist(AppIconConfig.class, AppIconConfigDao.Properties.Packname.in(AppIconConfigQuery.buildPackageKeys(0, app.clazz)));
            items = isDbExist
                    ? new MenuItem[]{
                    new MenuItem(2131558587, 2131558586, "自定义图标", false),
                    new MenuItem(2131558569, 2131558568, "删除自定义图标", false),
                    new MenuItem(2131558575, 2131558574, "删除", true)
            }
                    : new MenuItem[]{
                    new MenuItem(2131558587, 2131558586, "自定义图标", false),
                    new MenuItem(2131558575, 2131558574, "删除", true)
            };

        }

        // An app with an unhandled mark gets no menu at all.
        if (items == null) {
            return;
        }
        CustomMenuDialog dialog = new CustomMenuDialog(act);
        dialog.setHeader(AppManager.getInstance().getAppIcon(app.clazz, false), app.name.toString());
        dialog.setItems(items);
        // A header tap launches the app, the same as the "run" case.
        dialog.setOnMenuItemClickListener((clickHead, menuItem) -> {
            if (clickHead) {
                //运行
                AppManager.getInstance().launchApp(app.getKey());
            } else {
                if (menuItem == null) {
                    return;
                }
                switch (menuItem.getText()) {
                    case "运行":
                        AppManager.getInstance().launchApp(app.getKey());
                        break;
                    case "隐藏":
                        // For marks 2 and 3 the app's class string selects one preference flag,
                        // which is set to false. A class that matches no case changes no flag, but
                        // the visible apps are still reloaded.
                        if (app.mark == 2 || app.mark == 3) {
                            switch (app.clazz) {
                                case "com.torlarex.carlauncher.action.open_console":
                                    PrefUtils.putBoolean("SDATA_NEIZHI_CONSOLE", false);
                                    break;
                                case "com.torlarex.carlauncher.action.fk_open":
                                    PrefUtils.putBoolean("SDATA_NEIZHI_FK", false);
                                    break;
                                case "com.torlarex.carlauncher.action.change_theme":
                                    PrefUtils.putBoolean("SDATA_NEIZHI_CHANGE_THEME", false);
                                    break;
                                case "com.torlarex.carlauncher.action.change_hud_ui_style":
                                    PrefUtils.putBoolean("SDATA_NEIZHI_HUD_STYLE", false);
                                    break;
                                case "com.torlarex.carlauncher.action.restart_app":
                                    PrefUtils.putBoolean("SDATA_NEIZHI_RESTART_APP", false);
                                    break;
                                case "com.torlarex.carlauncher.skin":
                                    PrefUtils.putBoolean("SDATA_SKIN_CENTER", false);
                                    break;
                                case "com.torlarex.carlauncher.carMeter":
                                    PrefUtils.putBoolean("SDATA_NEIZHI_CAR_METER", false);
                                    break;
                                case "com.torlarex.carlauncher.driving":
                                    PrefUtils.putBoolean("SDATA_NEIZHI_DRIVING", false);
                                    break;
                                case "com.torlarex.carlauncher.led.select":
                                    PrefUtils.putBoolean("SDATA_NEIZHI_LED_SELECT", false);
                                    break;
                                case "com.torlarex.carlauncher.fwd.select":
                                    PrefUtils.putBoolean("SDATA_NEIZHI_FWD_SELECT", false);
                                    break;
                                case "com.torlarex.carlauncher.voice":
                                    PrefUtils.putBoolean("com.torlarex.carlauncher.voice", false);
                                    break;
                                case "com.torlarex.carlauncher.store":
                                    PrefUtils.putBoolean("SDATA_NEIZHI_STORE", false);
                                    break;
                                case "com.torlarex.carlauncher.allapp":
                                    PrefUtils.putBoolean("SDATA_NEIZHI_ALLAPP", false);
                                    break;
                                case "com.torlarex.carlauncher.download":
                                    PrefUtils.putBoolean("SDATA_NEIZHI_DOWNLOAD", false);
                                    break;
                                case "com.torlarex.carlauncher.setting":
                                    PrefUtils.putBoolean("SDATA_NEIZHI_SET", false);
                                    break;
                            }
                        } else {
                            // Other apps are appended to the `SDATA_HIDE_APPS` string as bracketed
                            // classes, each followed by ";".
                            String hide = PrefUtils.getString("SDATA_HIDE_APPS");
                            // Makes sure the new entry is separated from the old ones. For
                            // example, "[a.b]" becomes "[a.b];" and then "[a.b];[c.d];". The
                            // string "[a.b];" already ends in ";", so only "[c.d];" is added.
                            if (hide.length() > 1 && !hide.endsWith(";")) {
                                hide += ";";
                            }
                            hide += "[" + app.clazz + "];";
                            PrefUtils.putString("SDATA_HIDE_APPS", hide);
                        }
                        // Runs after either branch so the list reflects the new hidden state.
                        AppManager.getInstance().reloadVisibleApps();
                        break;
                    case "管理":
                        new NeizhiAppManageDialog(act).show();
                        break;
                    case "管理隐藏应用":
                        new HideAppManageDialog(act).show();
                        break;
                    // Only mark 1 apps have this item, and the check guards the action the same
                    // way.
                    case "卸载":
                        if (app.mark == 1) {
                            // On API 26 and later this opens the app's system details page.
                            // Earlier versions send an `ACTION_DELETE` intent for the package,
                            // which asks to uninstall it.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // The "package:" scheme with the class string forms the package
                                // URI that both intents expect.
                                Uri packageUri = Uri.parse("package:" + app.clazz);
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageUri);
                                act.startActivity(intent);
                            } else {
                                Intent uninstall_intent = new Intent();
                                uninstall_intent.setAction(Intent.ACTION_DELETE);
                                uninstall_intent.setData(Uri.parse("package:" + app.clazz));
                                act.startActivity(uninstall_intent);
                            }
                        }
                        break;
                    case "删除":
                        // Deletion asks for confirmation first ("confirm deleting this
                        // shortcut?"). Nothing is removed until the confirm button is pressed.
                        if (app.mark == 5) {
                            new SweetAlertDialog(act, SweetAlertDialog.WARNING_TYPE).setTitleText("警告!").setContentText("是确认删除这个快捷方式?").setCancelText("取消").setConfirmText("确认").setConfirmClickListener(sweetAlertDialog -> {
                                sweetAlertDialog.dismiss();
                                // Mark 5 entries are cast to `ActionMenuItem` to read their class
                                // string.
                                String ac = ((ActionMenuItem) app).clazz;
                                // the part after "###" is the quick app's database id
                                String[] splits = ac.split("###");
                                // For example, "x###42" splits into two parts, giving id 42.
                                // Strings with no "###" or with more than one do nothing.
                                if (splits.length == 2) {
                                    String id = splits[1];
                                    try {
                                        // Deletes the `QuickApp` row by id and then reloads the
                                        // apps. A non-numeric id makes `Long.valueOf` throw, and
                                        // the catch shows a toast telling the user to delete it
                                        // under Settings, Shortcuts instead.
                                        DbManage.self().delete(new QuickApp().setId(Long.valueOf(id)));
                                        AppManager.getInstance().reloadApps();
                                    } catch (Exception e) {
                                        Notifier.getInstance().showToast("出现错误，请到设置-快捷方式进行删除~");
                                    }

                                }
                            }).show();
                        }

                        break;
                    case "自定义图标": {
                        changeCustomIcon(act, app);
                    }
                    break;
                    case "删除自定义图标": {
                        removeCustomIcon(app);
                    }
                    break;
                }
            }
        });
        dialog.show();
    }

    /**
     * Removes every icon row matching the keys built for the app's class, off the calling thread,
     * then posts a `TextHolder` carrying the class so subscribers reload that icon.
     */
    private static void removeCustomIcon(AppInfo app) {
        ThreadManager.getInstance().execute(() -> {
            // The same key set is used here as in the existence checks, so the "delete" item, once
            // shown, targets the rows that caused it to appear.
            DbManage.self().delete(AppIconConfig.class, AppIconConfigDao.Properties.Packname.in(AppIconConfigQuery.buildPackageKeys(0, app.clazz)));
            EventBus.getDefault().post(new TextHolder(app.clazz));
            Notifier.getInstance().showToast("图标删除成功！");
        });
    }

    /**
     * Opens the icon picker. When the user picks an icon, the result replaces the app's custom
     * icon row on a worker thread.
     */
    private static void changeCustomIcon(Activity act, AppInfo app) {
        // The callback gets a flag telling whether a built-in icon was picked, plus the icon path.
        IconSelectDialog dialog = new IconSelectDialog(act, (isNeizhi, path) -> {
            ThreadManager.getInstance().execute(() -> {
                try {
                    // Custom icons are stored under "PUBLIC:" plus the class. For example, class
                    // "a.b" gives package name "PUBLIC:a.b".
                    String pkg = "PUBLIC:" + app.clazz; //自定义图标标记
                    // Deleting before inserting keeps at most one row per app under this key, even
                    // when the icon is changed more than once.
                    DbManage.self().delete(AppIconConfig.class, AppIconConfigDao.Properties.Packname.eq(pkg));

                    // A built-in icon has its path prefixed with "NEIZHI:" so that readers of the
                    // row can tell it from a file path.
                    String iconPath = isNeizhi ? "NEIZHI:" + path : path;
                    DbManage.self().insert(new AppIconConfig().setIconpath(iconPath).setPackname(pkg).setTitle(app.name.toString()));
                    // The event carries the class, not the "PUBLIC:" key, the same as in
                    // `removeCustomIcon`.
                    EventBus.getDefault().post(new TextHolder(app.clazz));
                    Notifier.getInstance().showToast("图标修改成功！");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
        dialog.show();
    }
}

package com.torlarex.carlauncher.ex.appinfo;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.compensation.HudBle2UiStyle;
import com.torlarex.carlauncher.common.util.AppUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.ContextEx;
import com.torlarex.carlauncher.ex.appres.holder.EmptyHolder;
import com.torlarex.carlauncher.ex.appres.holder.TagHolder;
import com.torlarex.carlauncher.ex.fangkong.ProtocolManager;
import com.torlarex.carlauncher.ex.location.LocationInfo;
import com.torlarex.carlauncher.ex.skin.SkinChangeEvent;
import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.entiy.AppIconConfig;
import com.torlarex.carlauncher.repertory.db.entiy.QuickApp;

import com.torlarex.carlauncher.view.activity.launcher.LauncherActivity;
import com.torlarex.carlauncher.view.activity.launcher.layout.PageIndex;
import com.torlarex.carlauncher.view.popup.ConsoleWin;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The apps the launcher offers, as AppInfo entries by mark: 1 an installed app with a launcher
 * entry (clazz is its package), 2 a built-in screen, 3 a built-in action, 5 a quick app (an
 * activity of another app chosen under settings, shown while its show flag is 1). An entry is
 * found by its key ("mark:clazz") or by its clazz alone. After a reload an EmptyHolder is posted;
 * after a built-in action its clazz goes out as a TagHolder, so shortcut views redraw.
 */
public class AppManager extends ContextEx {

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final AppManager INSTANCE = new AppManager();
    }

    public static AppManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Built-in screens by clazz, with the activity each opens.
     */
    private static final Map<String, String> SCREENS = new LinkedHashMap<>();
    /**
     * Built-in actions, in the order they are listed.
     */
    private static final String[] ACTIONS = {
            "com.torlarex.carlauncher.action.change_theme",
            "com.torlarex.carlauncher.action.fk_open",
            "com.torlarex.carlauncher.action.change_hud_ui_style",
            "com.torlarex.carlauncher.action.open_console",
            "com.torlarex.carlauncher.action.restart_app",
            "com.torlarex.carlauncher.action.go_app"};

    static {
        SCREENS.put("com.torlarex.carlauncher.allapp", null);
        SCREENS.put("com.torlarex.carlauncher.driving", "com.torlarex.carlauncher.module.driving.DrivingActivity");
        SCREENS.put("com.torlarex.carlauncher.store", "com.torlarex.carlauncher.view.activity.store.StoreActivity");
        SCREENS.put("com.torlarex.carlauncher.setting", "com.torlarex.carlauncher.view.activity.set.SetActivity");
        SCREENS.put("com.torlarex.carlauncher.skin", "com.torlarex.carlauncher.view.activity.skin.SkinActivity");
        SCREENS.put("com.torlarex.carlauncher.download", "com.torlarex.carlauncher.view.activity.downloadManager.DownloadManagerActivity");
        SCREENS.put("com.torlarex.carlauncher.carMeter", "com.torlarex.carlauncher.view.activity.meter.MeterActivity");
        SCREENS.put("com.torlarex.carlauncher.led.select", null);
        SCREENS.put("com.torlarex.carlauncher.fwd.select", null);
        SCREENS.put("com.torlarex.carlauncher.voice", null);
    }

    private List<AppInfo> launcherApps = new ArrayList<>();
    private List<AppInfo> builtinApps = new ArrayList<>();
    private List<AppInfo> componentApps = new ArrayList<>();

    private AppManager() {
    }

    public void init(Context context) {
        long time = System.currentTimeMillis();
        setContext(context);
        reloadApps();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
            filter.addDataScheme("package");
            context.registerReceiver(packageReceiver, filter);
        }
        Logger.log(this, "init time:" + (System.currentTimeMillis() - time));
    }

    /**
     * An app installed, removed or changed: the list is read again, 5 s later when
     * SDATA_DELAY_REFRESH_APPINFO is on.
     */
    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PrefUtils.getBoolean("SDATA_DELAY_REFRESH_APPINFO", false)) {
                ThreadManager.getInstance().schedule(AppManager.this::reloadApps, 5000);
            } else {
                ThreadManager.getInstance().execute(AppManager.this::reloadApps);
            }
        }
    };

    /**
     * Reads the installed apps and the quick apps again.
     */
    public void reloadApps() {
        Context context = getContext();
        PackageManager pm = context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Map<String, AppInfo> installed = new LinkedHashMap<>();
        for (ResolveInfo ri : pm.queryIntentActivities(main, 0)) {
            String pkg = ri.activityInfo.packageName;
            if (!installed.containsKey(pkg)) {
                // flags carry the installed version code, which the store and the player plug-ins compare
                PackageInfo info = getPackageInfo(pkg);
                installed.put(pkg, new AppInfo(ri.loadLabel(pm), pkg, 1, info == null ? 0 : info.versionCode));
            }
        }
        List<AppInfo> builtins = new ArrayList<>();
        for (String clazz : SCREENS.keySet()) {
            builtins.add(new AppInfo(title(clazz), clazz, 2));
        }
        for (String clazz : ACTIONS) {
            builtins.add(new AppInfo(title(clazz), clazz, 3));
        }
        List<AppInfo> quick = new ArrayList<>();
        for (QuickApp q : DbManage.self().getAll(QuickApp.class)) {
            if (StringUtils.objectEquals(q.getShow(), 1)) {
                quick.add(new ActionMenuItem(q.getApp() + "/" + q.getActivity() + "###" + q.getId(), q.getName(), q.getApp(), q.getActivity(), true));
            }
        }
        synchronized (this) {
            launcherApps = new ArrayList<>(installed.values());
            builtinApps = builtins;
            componentApps = quick;
        }
        reloadVisibleApps();
    }

    /**
     * Tells the views showing apps that the set or its hidden and built-in switches changed.
     */
    public void reloadVisibleApps() {
        EventBus.getDefault().post(new EmptyHolder());
    }

    /**
     * Built-in entries take the skin's drawables: the views showing apps load them again.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SkinChangeEvent event) {
        reloadVisibleApps();
    }

    /**
     * The index names this handler (the bus needs it to register the manager); no app rule reads
     * the position.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LocationInfo event) {
    }

    public void refresh() {
        reloadApps();
    }

    private String title(String clazz) {
        Integer res = AppResourceIds.titleResIds.get(clazz);
        return res == null ? clazz : getContext().getString(res);
    }

    public synchronized List<AppInfo> getLauncherApps() {
        return new ArrayList<>(launcherApps);
    }

    public synchronized List<AppInfo> getBuiltinApps() {
        return new ArrayList<>(builtinApps);
    }

    public synchronized List<AppInfo> getComponentApps() {
        return new ArrayList<>(componentApps);
    }

    /**
     * Built-in entries, then quick apps, then installed apps.
     */
    public synchronized List<AppInfo> getAllApps() {
        List<AppInfo> all = new ArrayList<>(builtinApps);
        all.addAll(componentApps);
        all.addAll(launcherApps);
        return all;
    }

    /**
     * Null for an empty key or one that matches no entry.
     */
    public AppInfo findApp(String key) {
        if (StringUtils.isEmpty(key)) {
            return null;
        }
        for (AppInfo app : getAllApps()) {
            if (key.equals(app.getKey()) || key.equals(app.clazz)) {
                return app;
            }
        }
        return null;
    }

    public AppInfo getAppInfo(String key) {
        return findApp(key);
    }

    public PackageInfo getPackageInfo(String packageName) {
        if (StringUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return getContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public boolean isAppInstalled(String packageName) {
        return getPackageInfo(packageName) != null;
    }

    public boolean hasApp(String packageName) {
        return isAppInstalled(packageName);
    }

    /**
     * With custom true a custom icon set under settings or by the theme comes first. Built-in
     * entries take the skin's drawable; other apps their own icon. Null when there is none.
     */
    public Drawable getAppIcon(String clazz, boolean custom) {
        Context context = getContext();
        if (custom) {
            AppIconConfig config = AppIconConfigQuery.findAppIconConfig(clazz);
            if (config != null && StringUtils.isNotEmpty(config.getIconpath())) {
                String path = config.getIconpath();
                if (path.startsWith("NEIZHI:")) {
                    int id = context.getResources().getIdentifier(path.substring("NEIZHI:".length()), "drawable", context.getPackageName());
                    if (id != 0) {
                        return SkinManager.getInstance().getDrawable(id);
                    }
                } else {
                    Drawable d = Drawable.createFromPath(path);
                    if (d != null) {
                        return d;
                    }
                }
            }
        }
        Integer res = AppResourceIds.iconResIds.get(clazz);
        if (res != null) {
            return SkinManager.getInstance().getDrawable(res);
        }
        AppInfo app = findApp(clazz);
        String pkg = app instanceof ActionMenuItem ? ((ActionMenuItem) app).actionUri : clazz;
        try {
            return context.getPackageManager().getApplicationIcon(pkg);
        } catch (Exception e) {
            return null;
        }
    }

    public void loadAppIcon(ImageView view, String clazz) {
        view.setImageDrawable(getAppIcon(clazz, true));
    }

    /**
     * Starts the entry with this key or clazz; false when there is none or it could not start.
     */
    public boolean launchApp(String key) {
        AppInfo app = findApp(key);
        if (app == null && isAppInstalled(key)) {
            app = new AppInfo(key, key, 1);
        }
        return app != null && launch(getContext(), app);
    }

    public boolean openApp(String packageName) {
        return launchApp(packageName);
    }

    /**
     * Starts from the view's context, so an activity opens in its task.
     */
    public boolean startApp(String clazz, View view) {
        AppInfo app = findApp(clazz);
        if (app == null && isAppInstalled(clazz)) {
            app = new AppInfo(clazz, clazz, 1);
        }
        return app != null && launch(view != null ? view.getContext() : getContext(), app);
    }

    private boolean launch(Context context, AppInfo app) {
        try {
            Intent intent = null;
            switch (app.mark) {
                case 1:
                    intent = context.getPackageManager().getLaunchIntentForPackage(app.clazz);
                    break;
                case 2:
                    String activity = SCREENS.get(app.clazz);
                    if (activity != null) {
                        intent = new Intent().setClassName(context, activity);
                    }
                    break;
                case 3:
                    runAction(app.clazz);
                    return true;
                case 5:
                    ActionMenuItem item = (ActionMenuItem) app;
                    intent = new Intent(Intent.ACTION_MAIN).setClassName(item.actionUri, item.actionData);
                    break;
                default:
                    break;
            }
            if (intent == null) {
                Logger.log(this, "no start for " + app);
                return false;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.log(this, "start failed " + app + " " + e);
            return false;
        }
    }

    private void runAction(String clazz) {
        switch (clazz) {
            case "com.torlarex.carlauncher.action.change_theme":
                SkinManager.getInstance().toggleManualSkin();
                break;
            case "com.torlarex.carlauncher.action.fk_open":
                ProtocolManager.getInstance().setEnabled(!ProtocolManager.getInstance().isEnabled());
                break;
            case "com.torlarex.carlauncher.action.change_hud_ui_style": {
                List<HudBle2UiStyle> styles = HudBle2UiStyle.values();
                int next = (styles.indexOf(HudBle2UiStyle.load()) + 1) % styles.size();
                HudBle2UiStyle.saveSelected(styles.get(next));
                break;
            }
            case "com.torlarex.carlauncher.action.restart_app":
                ThreadManager.getInstance().execute(() -> AppUtils.restartApp(getContext()));
                break;
            case "com.torlarex.carlauncher.action.open_console":
                ThreadManager.getInstance().runOnUiThread(() -> ConsoleWin.getInstance().show());
                break;
            case "com.torlarex.carlauncher.action.go_app":
                // from the cards to the app pages, or back
                EventBus.getDefault().post(new PageIndex(LauncherActivity.isAppListShowing() ? 0 : 1));
                break;
            default:
                Logger.log(this, "no action for " + clazz);
                break;
        }
        EventBus.getDefault().post(new TagHolder(clazz));
    }
}

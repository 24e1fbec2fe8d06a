/*
 * Builds a list of apps as SetAppInfo entries from AppManager and opens a CarDialogs array
 * selector over them. The entry for the given package is preselected when AppManager can resolve
 * it. The two entry points differ only in which app lists supply the choices.
 */
package com.torlarex.carlauncher.appmenu;

import android.app.Activity;

import com.torlarex.carlauncher.ex.appinfo.AppInfo;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.view.activity.set.item.SetAppInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AppSelectHelper {
    public static void showAppPickerAll(Activity ac, CarDialogs.OnItemSelected<SetAppInfo> listener, String currentPkg) {
        Collection<SetAppInfo> ss = new ArrayList<>();
        // Launcher apps come first, then component apps are appended; nothing is deduplicated, so
        // an app present in both lists is offered twice.
        List<AppInfo> list = new ArrayList<>(AppManager.getInstance().getLauncherApps());
        list.addAll(AppManager.getInstance().getComponentApps());
        for (AppInfo appInfo : list) {
            ss.add(new SetAppInfo(appInfo));
        }

        AppInfo appInfo = AppManager.getInstance().findApp(currentPkg);
        SetAppInfo currentTaskInfo = null;
        // When findApp returns null, null is passed to the dialog as the current item.
        if (appInfo != null)
            currentTaskInfo = new SetAppInfo(appInfo);
        CarDialogs.showArraySelect(ac, listener, ss.toArray(new SetAppInfo[0]), currentTaskInfo, "选择一个APP");
    }

    public static void showAppPicker(Activity ac, CarDialogs.OnItemSelected<SetAppInfo> listener, String currentPkg) {
        Collection<SetAppInfo> ss = new ArrayList<>();
        // Iterates a copy of the launcher list only; component apps are not offered here.
        for (AppInfo appInfo : new ArrayList<>(AppManager.getInstance().getLauncherApps())) {
            ss.add(new SetAppInfo(appInfo));
        }

        AppInfo appInfo = AppManager.getInstance().findApp(currentPkg);
        SetAppInfo currentTaskInfo = null;
        if (appInfo != null)
            currentTaskInfo = new SetAppInfo(appInfo);
        CarDialogs.showArraySelect(ac, listener, ss.toArray(new SetAppInfo[0]), currentTaskInfo, "选择一个APP");
    }

}

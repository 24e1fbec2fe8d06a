package com.torlarex.carlauncher.view.activity.set.setComponent.quickapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.ex.appinfo.AppInfo;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.setComponent.SetPageTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuickAppSettingTest {
    private static final String PKG = "com.example.navi";
    private static final String ACTIVITY = "com.example.navi.RouteActivity";

    @Test
    public void shortcutAddedOnThePageOpensTheOtherAppsActivity() throws Exception {
        SetActivity activity = SetPageTestSupport.startSettings();
        DbManage.self().init(activity.getApplication());
        AppManager.getInstance().init(activity.getApplication());
        PackageInfo navi = new PackageInfo();
        navi.packageName = PKG;
        navi.applicationInfo = new ApplicationInfo();
        navi.applicationInfo.packageName = PKG;
        ActivityInfo route = new ActivityInfo();
        route.name = ACTIVITY;
        route.packageName = PKG;
        route.exported = true;
        route.applicationInfo = navi.applicationInfo;
        navi.activities = new ActivityInfo[]{route};
        shadowOf(activity.getPackageManager()).installPackage(navi);

        QuickAppSetting list = new QuickAppSetting(activity);
        activity.openPage(list);
        list.findViewById(R.id.btn_add).performClick();
        SQuickAppAddView page = (SQuickAppAddView) activity.getCurrentPage();
        assertTrue(new NameInputCallback(page).onConfirm("路线"));
        page.findViewById(R.id.sv_select_app).performClick();
        SetPageTestSupport.<ApplicationInfo>pick(a -> PKG.equals(a.packageName));
        page.findViewById(R.id.sv_select_activity).performClick();
        SetPageTestSupport.<String>pick(ACTIVITY::equals);
        SetPageTestSupport.save(activity);

        AppInfo shortcut = null;
        for (AppInfo app : AppManager.getInstance().getAllApps()) {
            if (app.mark == 5 && "路线".contentEquals(app.name)) shortcut = app;
        }
        assertTrue(AppManager.getInstance().launchApp(shortcut.getKey()));
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName(PKG, ACTIVITY), started.getComponent());
    }
}

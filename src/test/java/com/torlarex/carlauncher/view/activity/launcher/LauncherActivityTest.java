package com.torlarex.carlauncher.view.activity.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.theme.AppItemView;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.appinfo.AppInfo;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.ex.music.event.MusicRefreshInfo;
import com.torlarex.carlauncher.ex.nav.NavManager;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.entiy.Wallpaper;
import com.torlarex.carlauncher.stub.apps.AmapStandIn;
import com.torlarex.carlauncher.view.activity.launcher.layout.PageIndex;
import com.torlarex.carlauncher.view.activity.launcher.layout.RefreshSignal;
import com.torlarex.carlauncher.view.activity.launcher.layout.ResetSignal;
import com.torlarex.carlauncher.view.activity.launcher.view.LAppsView;
import com.torlarex.carlauncher.view.activity.launcher.view.LMusicView;
import com.torlarex.carlauncher.view.activity.launcher.view.LNavExView;
import com.torlarex.carlauncher.view.activity.set.event.LauncherDockSettingEvent;
import com.torlarex.carlauncher.view.activity.set.event.WallpaperChangeEvent;
import com.torlarex.carlauncher.view.activity.set.SetActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private static LauncherActivity start() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Card pages first (views built by LauncherItem), app list pages after them. */
    private static int cardPages(LauncherActivity a) {
        int n = 0;
        for (int i = 0; i < a.viewPager.getChildCount(); i++) {
            View page = a.viewPager.getChildAt(i);
            if (!(page instanceof LAppsView)) {
                n++;
            }
        }
        return n;
    }

    private static List<BaseItemView> cards(LauncherActivity a) {
        List<BaseItemView> found = new ArrayList<>();
        collect(a.viewPager, found);
        return found;
    }

    private static void collect(View v, List<BaseItemView> out) {
        if (v instanceof BaseItemView) {
            out.add((BaseItemView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** An installed app with a launcher entry, com.example.maps. */
    private static void installMaps() {
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(maps, filter);
        AppManager.getInstance().reloadApps();
    }

    @Test
    public void homeIntentStartsTheHomeScreenWithItsCardsDockAndPrompt() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(home, 0);
        assertNotNull(info);
        assertEquals(LauncherActivity.class.getName(), info.activityInfo.name);

        LauncherActivity a = start();
        // six items are open on a fresh install, three columns a page
        assertEquals(6, cards(a).size());
        assertEquals(2, cardPages(a));
        assertEquals(a.viewPager.getAdapter().getCount(), a.postion.getCount());
        assertEquals(View.VISIBLE, a.ll_dock.getVisibility());
        assertEquals(View.VISIBLE, a.ll_top.getVisibility());
        assertFalse(LauncherActivity.isAppListShowing());
    }

    @Test
    public void pageCommandsMoveBetweenCardAndAppPages() {
        LauncherActivity a = start();
        int firstAppPage = cardPages(a);
        assertTrue("app list pages follow the cards", a.viewPager.getAdapter().getCount() > firstAppPage);

        EventBus.getDefault().post(new PageIndex(1));
        assertEquals(firstAppPage, a.viewPager.getCurrentItem());
        assertTrue(LauncherActivity.isAppListShowing());

        // next/previous card page stays inside the cards
        EventBus.getDefault().post(new PageIndex(2));
        assertEquals(firstAppPage, a.viewPager.getCurrentItem());
        EventBus.getDefault().post(new PageIndex(0));
        assertEquals(0, a.viewPager.getCurrentItem());
        assertFalse(LauncherActivity.isAppListShowing());
        EventBus.getDefault().post(new PageIndex(2));
        assertEquals(1, a.viewPager.getCurrentItem());
        EventBus.getDefault().post(new PageIndex(2));
        assertEquals(1, a.viewPager.getCurrentItem());
    }

    @Test
    public void dockAndLayoutSettingsAreApplied() {
        LauncherActivity a = start();
        PrefUtils.putBoolean("SDATA_LAUNCHER_DOCK_SHOW", false);
        EventBus.getDefault().post(new LauncherDockSettingEvent());
        assertEquals(View.GONE, a.ll_dock.getVisibility());

        PrefUtils.putBoolean("SDATA_LAUNCHER_DOCK_SHOW", true);
        HomeLayout.saveValue(2);
        EventBus.getDefault().post(new RefreshSignal());
        // horizontal dock: a row under the pages
        assertEquals(LinearLayout.VERTICAL, a.ll_base.getOrientation());
        assertEquals(a.ll_dock, a.ll_base.getChildAt(a.ll_base.getChildCount() - 1));
        assertEquals(View.VISIBLE, a.ll_dock.getVisibility());

        HomeLayout.saveValue(8);
        EventBus.getDefault().post(new RefreshSignal());
        assertEquals(View.GONE, a.ll_dock.getVisibility());
        HomeLayout.saveValue(0); // the app runs on for the next test
    }

    /** Switches changed on the home settings pages apply to the running home screen. */
    @Test
    public void homeSettingsChangedOnTheirPagesApplyToTheHomeScreen() {
        LauncherActivity a = start();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.sv_layout).performClick();
        set.getCurrentPage().findViewById(R.id.sv_prompt_show).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PrefUtils.getBoolean("SDATA_LAUNCHER_PROMPT_SHOW", true));
        assertEquals(View.GONE, a.ll_top.getVisibility());
        set.getCurrentPage().findViewById(R.id.sv_prompt_show).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.ll_top.getVisibility());

        // a day wallpaper shows, scaled; the system wallpaper replaces it
        DbManage.self().insert(new Wallpaper("w1", "/sdcard/w1.png", 0));
        PrefUtils.putInt("SDATA_WALLPAPER_SS", 5);
        set.goBack();
        set.findViewById(R.id.sv_wallpaper).performClick();
        set.getCurrentPage().findViewById(R.id.sv_open_neizhi_wallpaper).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.5f, a.iv_bg.getScaleX(), 0.001f);
        PrefUtils.putBoolean("SDATA_USE_SYS_WALLPAPER", true);
        EventBus.getDefault().post(new WallpaperChangeEvent());
        assertEquals(View.GONE, a.iv_bg.getVisibility());
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER) != 0);
        PrefUtils.putBoolean("SDATA_USE_SYS_WALLPAPER", false);
        PrefUtils.putBoolean("SDATA_USE_NEIZHI_WALLPAPER", false);
    }

    @Test
    public void savedItemsAreReloadedAndResetRestoresTheDefaults() {
        LauncherActivity a = start();
        List<LauncherItemConfig> items = LauncherItem.getEnabledItems();
        for (LauncherItemConfig c : items) {
            c.open = c.item == LauncherItem.TIME || c.item == LauncherItem.MUSIC_MINI;
            c.sort = c.item == LauncherItem.TIME ? 2 : 1;
        }
        LauncherItem.saveItems(items);
        PrefUtils.putInt("SDATA_LAUNCHER_ITEM_NUM", 2);
        a.reloadHome();
        List<BaseItemView> shown = cards(a);
        assertEquals(2, shown.size());
        assertEquals(LauncherItem.MUSIC_MINI, shown.get(0).getItemEnum());
        assertEquals(LauncherItem.TIME, shown.get(1).getItemEnum());
        assertEquals(1, cardPages(a));

        EventBus.getDefault().post(new ResetSignal());
        assertEquals(6, cards(a).size());
        PrefUtils.putInt("SDATA_LAUNCHER_ITEM_NUM", 3); // the app runs on for the next test
    }

    @Test
    public void dockSlotOpensItsAppAndALongPressOnACardOpensTheItemMenu() {
        installMaps();
        PrefUtils.putString("DOCK1_BEAN", "1:com.example.maps");
        LauncherActivity a = start();

        a.findViewById(R.id.ll_dock1).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.example.maps", started.getComponent().getPackageName());

        cards(a).get(0).performLongClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void hidingAnAppRemovesItFromTheAppList() {
        installMaps();
        LauncherActivity a = start();
        assertTrue(hasApp(LAppsView.getVisibleApps(), "com.example.maps"));
        int cells = appCells(a);

        PrefUtils.putString("SDATA_HIDE_APPS", "[com.example.maps]");
        AppManager.getInstance().reloadVisibleApps();
        assertFalse(hasApp(LAppsView.getVisibleApps(), "com.example.maps"));
        assertEquals(cells - 1, appCells(a));
        // built-in entries follow their own switches; the go-to-apps action never shows
        assertTrue(hasApp(LAppsView.getVisibleApps(), "com.torlarex.carlauncher.setting"));
        assertFalse(hasApp(LAppsView.getVisibleApps(), "com.torlarex.carlauncher.action.go_app"));
    }

    // A song and a guidance from the map app show inside the home page's music and navigation cards.
    @Test
    public void musicAndNavigationCardsShowASongAndAGuidance() throws Exception {
        Application app = DeviceTestSupport.setUpApp();
        AmapStandIn amap = new AmapStandIn().register(app);
        DeviceTestSupport.installPackage(app, AmapStandIn.PACKAGE);
        // A protocol left by an earlier test's app went with that app, as with a new process.
        Field protocol = NavManager.class.getDeclaredField("protocol");
        protocol.setAccessible(true);
        protocol.set(NavManager.getInstance(), null);
        NavManager.getInstance().init(app);
        DeviceTestSupport.waitUntil(() -> NavManager.getInstance().getProtocol() != null);
        LauncherActivity a = start();
        BaseItemView music = null;
        BaseItemView nav = null;
        for (BaseItemView card : cards(a)) {
            music = card instanceof LMusicView ? card : music;
            nav = card instanceof LNavExView ? card : nav;
        }

        EventBus.getDefault().post(new MusicRefreshInfo("Song", "Singer", true, false));
        Bundle guidance = new Bundle();
        guidance.putInt("ICON", 2);
        guidance.putInt("SEG_REMAIN_DIS", 250);
        guidance.putInt("ROUTE_REMAIN_DIS", 5200);
        guidance.putString("NEXT_ROAD_NAME", "长安街");
        guidance.putString("CUR_ROAD_NAME", "东单北大街");
        amap.send(10001, guidance);
        TextView road = nav.findViewById(R.id.tv_next_road);
        DeviceTestSupport.waitUntil(() -> road.getText().toString().contains("长安街"));

        assertTextInside(music, R.id.tv_music_title, "Song");
        assertTextInside(music, R.id.tv_zuozhe, "Singer");
        assertTextInside(nav, R.id.tv_next_road, "长安街");
        assertTextInside(nav, R.id.tv_next_dis, "250M");
        amap.unregister();
    }

    /** The text is shown with a height of its own, within the card's bounds. */
    private static void assertTextInside(View card, int id, String text) {
        TextView t = card.findViewById(id);
        assertTrue("[" + t.getText() + "]", t.getText().toString().contains(text));
        assertTrue(text + " has no height", t.isShown() && t.getHeight() > 0);
        Rect r = new Rect();
        t.getDrawingRect(r);
        ((ViewGroup) card).offsetDescendantRectToMyCoords(t, r);
        assertTrue(text + " at " + r + " leaves the card", r.top >= 0 && r.bottom <= card.getHeight());
    }

    private static int appCells(LauncherActivity a) {
        int n = 0;
        for (int i = 0; i < a.viewPager.getChildCount(); i++) {
            n += countCells(a.viewPager.getChildAt(i));
        }
        return n;
    }

    private static int countCells(View v) {
        if (v instanceof AppItemView) {
            return 1;
        }
        int n = 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                n += countCells(((ViewGroup) v).getChildAt(i));
            }
        }
        return n;
    }

    private static boolean hasApp(List<AppInfo> apps, String clazz) {
        for (AppInfo app : apps) {
            if (clazz.equals(app.clazz)) {
                return true;
            }
        }
        return false;
    }
}

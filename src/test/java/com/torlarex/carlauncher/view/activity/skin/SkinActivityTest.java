package com.torlarex.carlauncher.view.activity.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.user.LocalUser;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.entiy.SkinInfo;
import com.torlarex.carlauncher.stub.server.ApiStandIn;
import com.torlarex.carlauncher.view.activity.downloadManager.DownloadManagerActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// SNeizhiView's skin shortcut: installed skins (one applied as the day skin) and the users' skins
// from the server.
@RunWith(RobolectricTestRunner.class)
public class SkinActivityTest {
    private final ApiStandIn server = new ApiStandIn();

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("carlauncher.api.base");
    }

    /** Clicks the clickable row holding the given text. */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View row = view;
            while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
                row = (View) row.getParent();
            }
            return row.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Starts the app on the API stand-in, signed in, with one online theme (id 9, "Night") listed. */
    private Application startSignedInWithOnlineTheme(String token) throws Exception {
        server.start();
        System.setProperty("carlauncher.api.base", server.baseUrl());
        ApiStandIn.User user = server.addUser(token, "pw", "Ann");
        Application app = DeviceTestSupport.setUpApp();
        DbManage.self().init(app);
        LauncherAppController.getInstance().login(new LocalUser().setUserId(user.id).setToken(token).setNickname("Ann"), false);
        Map<String, Object> theme = new HashMap<>();
        theme.put("id", 9);
        theme.put("themeName", "Night");
        theme.put("apkPackage", "com.torlarex.carlauncher.theme.night");
        theme.put("version", 1);
        Map<String, Object> page = new HashMap<>();
        page.put("total", 1);
        page.put("rows", Collections.singletonList(theme));
        server.reply("api/app/userTheme/getPage", page);
        server.reply("api/app/userTheme/getInfo/9", theme);
        return app;
    }

    @Test
    public void appliesAnInstalledSkinAndListsOnlineOnes() throws Exception {
        Application app = startSignedInWithOnlineTheme("tok-s");
        DeviceTestSupport.installPackage(app, "com.torlarex.carlauncher.theme.blue");
        DbManage.self().insert(new SkinInfo().setMark("com.torlarex.carlauncher.theme.blue").setName("Blue")
                .setAuthor("Ann").setVersion(1).setCover("").setAuthorPic(""));

        SkinActivity activity = Robolectric.buildActivity(SkinActivity.class).setup().get();
        DeviceTestSupport.waitUntil(() -> activity.gv_local.getCount() == 2);
        assertEquals(2, activity.gv_local.getCount());
        activity.gv_local.performItemClick(null, 1, 1);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设为主主题");
        assertEquals("com.torlarex.carlauncher.theme.blue", PrefUtils.getString("SDATA_APP_SKIN_DAY"));

        activity.list_tab.getTabAt(1).select();
        DeviceTestSupport.waitUntil(() -> activity.gv_online.getCount() == 1);
        assertEquals(1, activity.gv_online.getCount());
    }

    // The header's close and download centre buttons.
    @Test
    public void downloadCentreOpensAndCloseFinishes() throws Exception {
        server.start();
        System.setProperty("carlauncher.api.base", server.baseUrl());
        Application app = DeviceTestSupport.setUpApp();
        DbManage.self().init(app);
        SkinActivity activity = Robolectric.buildActivity(SkinActivity.class).setup().get();

        activity.findViewById(R.id.ll_downloadmanager).performClick();
        assertEquals(DownloadManagerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.close).performClick();
        // The debounced buttons (in later tests too) take clicks again once the main thread runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    private Map<String, String> posted(String path) {
        synchronized (server.reports) {
            for (Map<String, String> report : server.reports) {
                if (path.equals(report.get("path"))) {
                    return report;
                }
            }
        }
        return null;
    }

    private static Dialog dialogWith(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.findViewById(id) != null ? dialog : null;
    }

    // Tapping an online theme opens its details, which offer the user's own rating; the stars
    // picked are posted.
    @Test
    public void onlineThemeDetailsOpenAndTheStarsPickedAreSent() throws Exception {
        startSignedInWithOnlineTheme("tok-r");
        server.reply("api/app/userTheme/getStar/9", 60);
        Map<String, Object> total = new HashMap<>();
        total.put("totalScore", 80);
        total.put("scoringCount", 1);
        server.reply("api/app/userTheme/getThemeStar/9", total);

        SkinActivity activity = Robolectric.buildActivity(SkinActivity.class).setup().get();
        activity.list_tab.getTabAt(1).select();
        DeviceTestSupport.waitUntil(() -> activity.gv_online.getCount() == 1);
        activity.gv_online.performItemClick(null, 0, 0);
        DeviceTestSupport.waitUntil(() -> dialogWith(R.id.btn_close) != null);
        SkinInfoDialog details = (SkinInfoDialog) dialogWith(R.id.btn_close);
        assertTrue(details.isShowing());
        assertEquals("Night", ((TextView) details.findViewById(R.id.name)).getText().toString());
        details.findViewById(R.id.btn_close).performClick();
        DeviceTestSupport.waitUntil(() -> dialogWith(R.id.btn_ok) != null);
        Dialog stars = dialogWith(R.id.btn_ok);
        ((RatingBar) stars.findViewById(R.id.rb_star)).setRating(4f);
        stars.findViewById(R.id.btn_ok).performClick();
        DeviceTestSupport.waitUntil(() -> posted("api/app/userTheme/postStar") != null);

        Map<String, String> star = posted("api/app/userTheme/postStar");
        assertEquals("9", star.get("id"));
        assertEquals("80", star.get("rating"));
    }
}

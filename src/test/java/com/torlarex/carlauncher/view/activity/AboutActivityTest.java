package com.torlarex.carlauncher.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebResourceResponse;

import com.torlarex.carlauncher.common.util.LunarCalendar;
import com.torlarex.carlauncher.ex.DeviceTestSupport;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

// The screens directly in view/activity: about, web page and the time card's calendar.
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutShowsTheInstalledVersion() throws Exception {
        Application app = DeviceTestSupport.setUpApp();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        info.versionName = "3.2.1";
        shadowOf(app.getPackageManager()).installPackage(info);
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("3.2.1", activity.tv_version.getText().toString());
    }

    // Only a 404 or 500 of the page blanks it and shows the about text; a 403 leaves it.
    @Test
    public void webLoadsTheGivenUrlAndFallsBackOnNotFound() throws Exception {
        DeviceTestSupport.setUpApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", "http://127.0.0.1:9/page");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(activity.webview);
        assertEquals("http://127.0.0.1:9/page", web.getLastLoadedUrl());

        web.getWebViewClient().onReceivedHttpError(activity.webview, null, new WebResourceResponse("text/html", "utf-8", 403, "Forbidden", null, null));
        assertEquals("http://127.0.0.1:9/page", web.getLastLoadedUrl());
        web.getWebViewClient().onReceivedHttpError(activity.webview, null, new WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, null));
        assertEquals("about:blank", web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.about.getVisibility());
    }

    @Test
    public void calendarShowsTodaysLunarDate() throws Exception {
        DeviceTestSupport.setUpApp();
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        String lunar = ((android.widget.TextView) activity.findViewById(com.torlarex.carlauncher.R.id.tv_lunar)).getText().toString();
        assertEquals(new LunarCalendar(Calendar.getInstance()).toString().replace("-", " "), lunar);
        assertTrue(lunar, lunar.matches("\\S\\S年 闰?\\S+月\\S\\S"));
    }
}

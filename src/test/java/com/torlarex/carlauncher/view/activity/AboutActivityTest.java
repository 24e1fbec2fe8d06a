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
import com.torlarex.carlauncher.stub.server.WebStandIn;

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

    // Today is the picked day at first; the holiday answer for its month lists it as a rest day.
    @Test
    public void calendarShowsThePickedDaysHoliday() throws Exception {
        DeviceTestSupport.setUpApp();
        WebStandIn web = new WebStandIn().start();
        System.setProperty("carlauncher.web.base", web.baseUrl());
        try {
            Calendar today = Calendar.getInstance();
            String date = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
            web.reply("sp0.baidu.com/8aQDcjqpAAV3otqbppnN2DJv/api.php", "{\"status\":0,\"data\":[{\"holiday\":[{\"name\":\"国庆节\","
                    + "\"festival\":\"2000-10-1\",\"list\":[{\"date\":\"" + date + "\",\"status\":\"1\"}]}]}]}");
            CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
            android.widget.TextView lunar = activity.findViewById(com.torlarex.carlauncher.R.id.tv_lunar);
            DeviceTestSupport.waitUntil(() -> lunar.getText().toString().endsWith(" 国庆节"));
            assertEquals(new LunarCalendar(today).toString().replace("-", " ") + " 国庆节", lunar.getText().toString());
            assertEquals((today.get(Calendar.YEAR)) + "年" + (today.get(Calendar.MONTH) + 1) + "月", web.requests.get(0).get("query"));
        } finally {
            web.stop();
            System.clearProperty("carlauncher.web.base");
        }
    }
}

package com.torlarex.carlauncher.view.activity.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.setComponent.SZhichiView;
import com.torlarex.carlauncher.view.activity.set.setComponent.SetPageTestSupport;
import com.torlarex.carlauncher.view.activity.set.setComponent.home.SHomeView;
import com.torlarex.carlauncher.view.activity.set.support.ValueHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.set_content_title)).getText().toString();
    }

    // Opened from the home screen (LPromptView's iv_set, HomeItemMenu "桌面设置"): the menu is shown
    // with its first entry's page, home settings, in the content frame.
    @Test
    public void opensOnTheHomeSettingsPage() {
        SetActivity a = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertTrue(a.findViewById(R.id.sg_menu_1).isSelected());
        assertTrue(a.getCurrentPage() instanceof SHomeView);
        assertEquals("首页设置", title(a));
        assertEquals(View.GONE, a.findViewById(R.id.set_content_back).getVisibility());
    }

    // Each row of a settings page shows the title its layout gives it, on the home page and on a
    // sub-page it opens.
    @Test
    public void settingsRowsShowTheirTitles() throws Exception {
        SetActivity a = SetPageTestSupport.startSettings();
        assertEquals(a.getString(R.string.st_layout), rowTitle(a, R.id.sv_layout));
        click(a, R.id.sv_layout);
        assertEquals(a.getString(R.string.st_home_layout), rowTitle(a, R.id.sv_home_layout));
    }

    private static String rowTitle(Activity a, int id) {
        return ((TextView) a.findViewById(id).findViewById(android.R.id.title)).getText().toString();
    }

    // A menu entry replaces the stack; sub-pages stack on top, the back arrow and system back
    // leave them, opening a page already on the stack returns to it, and back on a menu page
    // closes the screen.
    @Test
    public void menuPagesAndSubPageBackStack() {
        SetActivity a = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(a, R.id.sg_menu_19);
        SetItemView2 about = a.getCurrentPage();
        assertTrue(about instanceof SZhichiView);
        assertFalse(a.findViewById(R.id.sg_menu_1).isSelected());

        a.openPage(new SZhichiView(a));
        a.openPage(new SZhichiView(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.set_content_back).getVisibility());
        a.openPage(about);
        assertSame(about, a.getCurrentPage());
        assertEquals(View.GONE, a.findViewById(R.id.set_content_back).getVisibility());

        a.openPage(new SZhichiView(a));
        click(a, R.id.set_content_back);
        assertSame(about, a.getCurrentPage());
        a.goBack();
        assertSame(about, a.getCurrentPage());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    private final List<Integer> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(ValueHolder holder) {
        posted.add(holder.getValue());
    }

    // A picked widget is kept under the slot the page asked for and announced to it; a cancelled
    // pick keeps the slot as it was.
    @Test
    public void widgetPickComesBackToTheSlotThatAsked() {
        SetActivity a = Robolectric.buildActivity(SetActivity.class).setup().get();
        EventBus.getDefault().register(this);
        try {
            Intent data = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 42);
            a.onActivityResult(10005, Activity.RESULT_OK, data);
            assertEquals(42, PrefUtils.getInt("SDATA_KUGOU_ZHUOMIANCHAJIAN", -1));
            a.onActivityResult(10013, Activity.RESULT_CANCELED, null);
            assertEquals(-1, PrefUtils.getInt("SDATA_LITEM_WIDGET1_MAX_ID", -1));
            assertEquals(1, posted.size());
            assertEquals(Integer.valueOf(9), posted.get(0));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}

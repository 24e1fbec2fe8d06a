package com.torlarex.carlauncher.view.activity.set.setComponent.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.widget.WidgetHostManager;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.setComponent.SetPageTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SLibItemWidgetViewTest {

    // The id picked for the first home card slot is the one the home screen reads.
    @Test
    public void widgetPickedForASlotIsKeptForTheHomeCard() throws Exception {
        SetActivity activity = SetPageTestSupport.startSettings();
        PrefUtils.putInt("SDATA_LITEM_WIDGET1_ID", -1);
        WidgetHostManager.getInstance().init(activity.getApplication());
        SLibItemWidgetView page = new SLibItemWidgetView(activity);
        activity.openPage(page);
        page.findViewById(R.id.sv_litem_widget1).performClick();

        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, pick.intent.getAction());
        assertEquals(10009, pick.requestCode);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 42));
        assertEquals(42, PrefUtils.getInt("SDATA_LITEM_WIDGET1_ID", -1));
    }
}

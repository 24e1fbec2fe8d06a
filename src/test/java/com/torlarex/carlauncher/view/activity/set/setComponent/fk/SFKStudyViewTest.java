package com.torlarex.carlauncher.view.activity.set.setComponent.fk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.ex.action.ControlAction;
import com.torlarex.carlauncher.ex.fangkong.ControllerType;
import com.torlarex.carlauncher.ex.fangkong.ProtocolItem;
import com.torlarex.carlauncher.view.activity.launcher.layout.PageIndex;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.setComponent.SetPageTestSupport;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SFKStudyViewTest {
    private final BlockingQueue<PageIndex> pages = new LinkedBlockingQueue<>();

    @Subscribe
    public void onEvent(PageIndex page) {
        pages.add(page);
    }

    private static View find(View v, Predicate<View> match) {
        if (match.test(v)) return v;
        if (v instanceof ListView) { // rows off the screen too, as the list's adapter makes them
            ListView l = (ListView) v;
            for (int i = 0; i < l.getAdapter().getCount(); i++) {
                View f = find(l.getAdapter().getView(i, null, l), match);
                if (f != null) return f;
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), match);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps the view that match finds in the shown dialogs (or its nearest clickable parent). */
    private static void tapInDialogs(Predicate<View> match) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View v = d.isShowing() ? find(d.getWindow().getDecorView(), match) : null;
            while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
            if (v != null) {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("nothing to tap");
    }

    // Key page (settings menu "方控自定义"): the user picks the click-key protocol, taps the home key,
    // picks "短按功能" and the jump-to-first-page action; once the page is left, pressing that key on
    // the wheel opens the first home page.
    @Test
    public void learntKeyRunsItsAction() throws Exception {
        SetActivity a = Robolectric.buildActivity(SetActivity.class).setup().get();
        a.findViewById(R.id.sg_menu_6).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.sv_type).performClick();
        SetPageTestSupport.<ControllerType>pick(t -> t.getId() == 5);

        View home = find(a.findViewById(R.id.ll_content), v -> v.getTag() instanceof ProtocolItem
                && ((ProtocolItem) v.getTag()).getCode() == 9);
        assertNotNull(home);
        home.performClick();
        tapInDialogs(v -> v instanceof TextView && "短按功能".contentEquals(((TextView) v).getText()));
        tapInDialogs(v -> v.getTag() instanceof ControlAction && ((ControlAction) v.getTag()).getCode() == 106);
        TextView label = home.findViewById(2131297211);
        DeviceTestSupport.waitUntil(() -> label.getText().toString().endsWith(ControlAction.fromCode(106).getName()));
        a.findViewById(R.id.sg_menu_19).performClick();

        EventBus.getDefault().register(this);
        try {
            Intent press = new Intent("IKeyClick.KEY_CLICK").putExtra("CLICK_KEY", 9).putExtra("STATUS_KEY", 0);
            PageIndex page = null;
            // the controller swap and the map reload run on worker threads
            for (int i = 0; i < 20 && page == null; i++) {
                RuntimeEnvironment.getApplication().sendBroadcast(press);
                shadowOf(Looper.getMainLooper()).idle();
                page = pages.poll(200, TimeUnit.MILLISECONDS);
            }
            assertNotNull(page);
            assertEquals(0, page.getIndex());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}

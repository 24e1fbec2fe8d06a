package com.torlarex.carlauncher.view.activity.set.setComponent.auto.fyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.ex.base.pip.ConsoleMarkOption;
import com.torlarex.carlauncher.ex.plugin.console.ConsoleManager;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.setComponent.SetPageTestSupport;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SFytCommonViewTest {

    // Shown and left again without the FYT protocol, the page used to hand its listeners to no protocol.
    @Test
    public void withoutTheFytProtocolThePageOnlyTellsSo() throws Exception {
        SetActivity activity = SetPageTestSupport.startSettings();
        ConsoleMarkOption.saveCode(0);
        ConsoleManager.getInstance().init(activity.getApplication());

        activity.clickEvent(activity.findViewById(R.id.sg_menu_17));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("底层协议必须是方易通", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getCurrentPage() instanceof SFytCommonView);

        activity.clickEvent(activity.findViewById(R.id.sg_menu_1));
        assertTrue(!(activity.getCurrentPage() instanceof SFytCommonView));
    }
}

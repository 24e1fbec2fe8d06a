package com.torlarex.carlauncher.view.activity.set.setComponent.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.ex.base.pip.ConsoleMarkOption;
import com.torlarex.carlauncher.ex.console.PipController;
import com.torlarex.carlauncher.ex.plugin.console.ConsoleManager;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.setComponent.SetPageTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SItemViewTest {

    @After
    public void tearDown() {
        ConsoleMarkOption.saveCode(0);
        ConsoleManager.getInstance().reload();
    }

    @Test
    public void consoleChoiceSwitchesTheConsolePlugin() throws Exception {
        SetActivity activity = SetPageTestSupport.startSettings();
        ConsoleMarkOption.saveCode(0);
        ConsoleManager.getInstance().init(activity.getApplication());

        SItemView page = new SItemView(activity);
        activity.openPage(page);
        page.findViewById(R.id.sv_console).performClick();
        SetPageTestSupport.<ConsoleMarkOption>pick(o -> o.getCode() == 3);

        assertEquals(3, ConsoleMarkOption.loadCode());
        assertTrue(ConsoleManager.getInstance().getProtocol() instanceof PipController);
    }
}

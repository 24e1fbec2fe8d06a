package com.torlarex.carlauncher.view.activity.set.setComponent;

import static com.torlarex.carlauncher.ex.DeviceTestSupport.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.user.LocalUser;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.stub.server.ApiStandIn;
import com.torlarex.carlauncher.view.activity.set.SetActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SPersionViewTest {

    private final ApiStandIn server = new ApiStandIn();

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("carlauncher.api.base");
    }

    /** A server user, logged in on the device. */
    private String login() throws Exception {
        server.start();
        System.setProperty("carlauncher.api.base", server.baseUrl());
        String token = server.addUser("tok-set", "pw", "Ann").token;
        LocalUser user = new LocalUser();
        user.setUserId(1L);
        user.setToken(token);
        user.setNickname("Ann");
        LauncherAppController.getInstance().login(user, false);
        return token;
    }

    /** Opens the personal page, taps its backup row and then the dialog's button named choice. */
    private void tapBackupRow(String choice) {
        SetActivity a = Robolectric.buildActivity(SetActivity.class).setup().get();
        a.findViewById(R.id.sg_menu_16).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.sv_set_back).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        button(d.getWindow().getDecorView(), choice).performClick();
    }

    // The personal page's backup choice uploads the settings to the server under the user's token.
    @Test
    public void backupUploadsTheSettings() throws Exception {
        String token = login();
        PrefUtils.put("SDATA_HOME_FULL", false);
        tapBackupRow("备份");

        for (int i = 0; i < 100 && server.carSetOf(token) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(server.carSetOf(token).contains("\"SDATA_HOME_FULL\":false"));
    }

    // The restore choice takes the backup the server holds for the user: each setting gets its value.
    @Test
    public void restoreTakesTheBackupsValues() throws Exception {
        server.carSet(login(), "{\"SDATA_HOME_FULL\":true,\"SDATA_LAUNCHER_ITEM_NUM\":4,\"SDATA_DATE_FROMAT\":\"yyyy\"}");
        PrefUtils.put("SDATA_HOME_FULL", false);
        PrefUtils.put("SDATA_LAUNCHER_ITEM_NUM", 2);
        tapBackupRow("恢复");

        // The values are written one by one on a worker thread: wait for the last of them.
        DeviceTestSupport.waitUntil(() -> "yyyy".equals(PrefUtils.getString("SDATA_DATE_FROMAT")));
        assertTrue(PrefUtils.get("SDATA_HOME_FULL", false));
        assertEquals(4, PrefUtils.getInt("SDATA_LAUNCHER_ITEM_NUM", 2));
        assertEquals("yyyy", PrefUtils.getString("SDATA_DATE_FROMAT"));
    }
}

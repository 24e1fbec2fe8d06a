package com.torlarex.carlauncher.view.activity.set.setComponent;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.user.LocalUser;
import com.torlarex.carlauncher.common.util.PrefUtils;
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

    private static Button button(View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    // The personal page's backup choice uploads the settings to the server under the user's token.
    @Test
    public void backupUploadsTheSettings() throws Exception {
        server.start();
        System.setProperty("carlauncher.api.base", server.baseUrl());
        String token = server.addUser("tok-set", "pw", "Ann").token;
        LocalUser user = new LocalUser();
        user.setUserId(1L);
        user.setToken(token);
        user.setNickname("Ann");
        LauncherAppController.getInstance().login(user, false);
        PrefUtils.put("SDATA_HOME_FULL", false);

        SetActivity a = Robolectric.buildActivity(SetActivity.class).setup().get();
        a.findViewById(R.id.sg_menu_16).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.sv_set_back).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        button(d.getWindow().getDecorView(), "备份").performClick();

        for (int i = 0; i < 100 && server.carSetOf(token) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(server.carSetOf(token).contains("\"SDATA_HOME_FULL\":false"));
    }
}

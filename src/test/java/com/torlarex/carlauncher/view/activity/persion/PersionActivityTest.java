package com.torlarex.carlauncher.view.activity.persion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.util.DateUtils;
import com.torlarex.carlauncher.common.user.LocalUser;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.stub.server.ApiStandIn;

import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// The personal centre that the user header opens, for a logged-in user.
@RunWith(RobolectricTestRunner.class)
public class PersionActivityTest {
    private final ApiStandIn server = new ApiStandIn();

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("carlauncher.api.base");
    }

    private static View withText(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsTheUserAndBacksUpTheSettings() throws Exception {
        server.start();
        System.setProperty("carlauncher.api.base", server.baseUrl());
        ApiStandIn.User user = server.addUser("tok-p", "pw", "Ann");
        DeviceTestSupport.setUpApp();
        int expiry = DateUtils.toEpochDay(new Date()) + 5;
        LauncherAppController.getInstance().login(new LocalUser().setUserId(user.id).setToken("tok-p").setNickname("Ann")
                .setMemberNumber("A7").setVipType(1).setVipExpireTime(expiry), false);

        PersionActivity activity = Robolectric.buildActivity(PersionActivity.class).setup().get();
        assertEquals("Ann", activity.tv_nickname.getText().toString());
        assertEquals("ID:A7", activity.tv_remark.getText().toString());
        assertEquals(DateUtils.formatDate(DateUtils.daysToDate(expiry), "yyyy-MM-dd") + "到期", activity.tv_member_package.getText().toString());

        activity.findViewById(R.id.btn_backup_restore).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "备份").performClick();
        DeviceTestSupport.waitUntil(() -> server.carSetOf("tok-p") != null);
        assertNotNull(server.carSetOf("tok-p"));
    }
}

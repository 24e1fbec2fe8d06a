package com.torlarex.carlauncher.view.activity.persion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.util.DateUtils;
import com.torlarex.carlauncher.common.user.LocalUser;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.repertory.server.response.MemberPackageResponse;
import com.torlarex.carlauncher.stub.server.ApiStandIn;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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

    // The member packages and the realtime service answer off the main thread; their dialogs open on it.
    @Test
    public void memberPackagesAndRealtimeServiceOpenTheirDialogs() throws Exception {
        server.start();
        System.setProperty("carlauncher.api.base", server.baseUrl());
        ApiStandIn.User user = server.addUser("tok-m", "pw", "Bo");
        List<MemberPackageResponse.MemberPackageDto> packages = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            packages.add(new MemberPackageResponse.MemberPackageDto().setId((long) i).setAddMemberDay(30 * i).setAmount(1000 * i).setRealAmount(900 * i));
        }
        server.reply("api/app/member/getMemberPackage", new MemberPackageResponse().setMemberPackages(packages));
        DeviceTestSupport.setUpApp();
        LauncherAppController.getInstance().login(new LocalUser().setUserId(user.id).setToken("tok-m").setNickname("Bo"), false);
        PersionActivity activity = Robolectric.buildActivity(PersionActivity.class).setup().get();

        activity.findViewById(R.id.tv_member_package).performClick();
        DeviceTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MemberPackageDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MemberPackageDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // canUseNio is 0: the offer to open the service
        activity.findViewById(R.id.tv_nio_service).performClick();
        DeviceTestSupport.waitUntil(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开通") != null);
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开通"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

package com.torlarex.carlauncher.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.torlarex.carlauncher.appmenu.LoginManager;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.stub.server.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DuduIdLoginDialogTest {
    private final ApiStandIn server = new ApiStandIn();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("carlauncher.api.base", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("carlauncher.api.base");
    }

    /**
     * With login by id chosen, LoginManager opens this dialog; a short password is refused before
     * any request, a wrong one shows the server's message and keeps the dialog, the right one
     * logs the user in and closes it.
     */
    @Test
    public void logsInByIdAndPassword() throws Exception {
        DeviceTestSupport.setUpApp();
        long id = server.addUser("tok-5", "secret1", "Cy").id;
        PrefUtils.putBoolean("SDATA_LOGIN_BY_DUDUID", true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginManager.getInstance().login(activity);
        shadowOf(Looper.getMainLooper()).idle();
        DuduIdLoginDialog dialog = (DuduIdLoginDialog) ShadowDialog.getLatestDialog();

        dialog.et_id.setText(String.valueOf(id));
        dialog.et_pass.setText("123");
        dialog.confirm_button.performClick();
        DeviceTestSupport.settle(200);
        assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());

        dialog.et_pass.setText("wrong12");
        dialog.confirm_button.performClick();
        DeviceTestSupport.waitUntil(() -> "登录失败：账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("登录失败：账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(LauncherAppController.getInstance().getUser());

        dialog.et_pass.setText("secret1");
        dialog.confirm_button.performClick();
        DeviceTestSupport.waitUntil(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        assertEquals("tok-5", LauncherAppController.getInstance().getUser().getToken());
    }
}

package com.torlarex.carlauncher.view.activity.set.commonView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.user.LocalUser;
import com.torlarex.carlauncher.stub.server.ApiStandIn;
import com.torlarex.carlauncher.view.activity.set.SetActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BindEmailViewTest {
    private static final String MAIL = "ann@example.com";

    private final ApiStandIn server = new ApiStandIn();

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("carlauncher.api.base");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // The account page's bind row: a mailed code binds the email; a wrong code binds nothing.
    @Test
    public void mailedCodeBindsTheEmailToTheAccount() throws Exception {
        server.start();
        System.setProperty("carlauncher.api.base", server.baseUrl());
        String token = server.addUser("tok-mail", "pw", "Ann").token;
        LocalUser user = new LocalUser();
        user.setUserId(1L);
        user.setToken(token);
        user.setNickname("Ann");
        LauncherAppController.getInstance().login(user, false);

        SetActivity a = Robolectric.buildActivity(SetActivity.class).setup().get();
        a.findViewById(R.id.sg_menu_16).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View unbind = a.findViewById(R.id.sv_unbind);
        a.findViewById(R.id.sv_bind).performClick();
        View page = a.getCurrentPage();
        ((TextView) page.findViewById(R.id.et_email)).setText(MAIL);
        page.findViewById(R.id.tv_send).performClick();
        await(() -> server.mailCodeSentTo(MAIL) != null);

        ((TextView) page.findViewById(R.id.et_pass)).setText("secret1");
        ((TextView) page.findViewById(R.id.et_code)).setText("1");
        int shown = ShadowDialog.getShownDialogs().size();
        page.findViewById(R.id.btn_bind).performClick();
        await(() -> ShadowDialog.getShownDialogs().size() > shown);
        assertNull(server.emailOf(token));
        assertSame(page, a.getCurrentPage());

        ((TextView) page.findViewById(R.id.et_code)).setText(server.mailCodeSentTo(MAIL));
        page.findViewById(R.id.btn_bind).performClick();
        await(() -> unbind.getVisibility() == View.VISIBLE);
        assertEquals(MAIL, server.emailOf(token));
        assertEquals(MAIL, LauncherAppController.getInstance().getUser().getEmail());
        assertTrue(unbind.getVisibility() == View.VISIBLE);
    }
}

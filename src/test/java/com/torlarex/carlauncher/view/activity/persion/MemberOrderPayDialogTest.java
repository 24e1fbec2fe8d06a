package com.torlarex.carlauncher.view.activity.persion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.stub.server.ApiStandIn;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemberOrderPayDialogTest {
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
     * Showing the dialog orders the package and shows the order's QR code; the checks on each
     * tick find it unpaid until the server has it paid, then report the membership once.
     */
    @Test
    public void orderShowsQrCodeAndTurnsPaid() throws Exception {
        DeviceTestSupport.setUpApp();
        PersionActivity activity = Robolectric.buildActivity(PersionActivity.class).setup().get();
        List<Integer> paid = new ArrayList<>();
        MemberOrderPayDialog dialog = new MemberOrderPayDialog(activity, 3L, "", (d, vipType, expire) -> paid.add(vipType));
        dialog.show();
        DeviceTestSupport.waitUntil(() -> dialog.iv_qcode.getDrawable() != null);
        assertTrue(dialog.iv_qcode.getDrawable() != null);

        EventBus.getDefault().post(new AdCodeRequestEvent());
        DeviceTestSupport.settle(500);
        assertTrue(paid.isEmpty());

        server.payOrders();
        EventBus.getDefault().post(new AdCodeRequestEvent());
        DeviceTestSupport.waitUntil(() -> "支付成功".contentEquals(dialog.tv_title.getText()));
        assertEquals("支付成功", dialog.tv_title.getText().toString());
        EventBus.getDefault().post(new AdCodeRequestEvent());
        DeviceTestSupport.settle(300);
        assertEquals(1, paid.size());
        assertEquals(Integer.valueOf(1), paid.get(0));
    }
}

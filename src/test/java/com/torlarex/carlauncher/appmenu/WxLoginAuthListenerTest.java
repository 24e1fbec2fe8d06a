package com.torlarex.carlauncher.appmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.stub.server.ApiStandIn;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// The WeChat SDK's QR auth talks to WeChat's own servers, so its listener is driven directly with
// what the SDK would report; the login it starts goes to the API stand-in. The SDK's class files
// carry no stack map frames, so the JVM loads them only with -XX:-BytecodeVerificationRemote.
@RunWith(RobolectricTestRunner.class)
public class WxLoginAuthListenerTest {
    private final ApiStandIn server = new ApiStandIn();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("carlauncher.api.base", server.baseUrl());
        DeviceTestSupport.setUpApp();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("carlauncher.api.base");
    }

    private static byte[] qrPicture() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * A QR that times out closes its dialog with a hint; on the next one the scan turns it into
     * the scanned hint and the code it yields logs the user in.
     */
    @Test
    public void scannedQrCodeLogsIn() throws Exception {
        WxLoginAuthListener expired = new WxLoginAuthListener(LoginManager.getInstance(), activity);
        expired.onAuthGotQrcode("", qrPicture());
        DeviceTestSupport.settle(100);
        Dialog first = ShadowDialog.getLatestDialog();
        expired.onAuthFinish(OAuthErrCode.WechatAuth_Err_Timeout, null);
        DeviceTestSupport.settle(100);
        assertFalse(first.isShowing());
        assertEquals("登陆超时", ShadowToast.getTextOfLatestToast());

        WxLoginAuthListener listener = new WxLoginAuthListener(LoginManager.getInstance(), activity);
        listener.onAuthGotQrcode("", qrPicture());
        DeviceTestSupport.settle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView qr = dialog.findViewById(R.id.iv_qrcode);
        assertNotNull(qr.getDrawable());

        listener.onQrcodeScanned();
        DeviceTestSupport.settle(100);
        assertEquals(View.GONE, qr.getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_msg).getVisibility());

        listener.onAuthFinish(OAuthErrCode.WechatAuth_Err_OK, "wx-code-1");
        assertFalse(dialog.isShowing());
        DeviceTestSupport.waitUntil(() -> LauncherAppController.getInstance().getUser() != null);
        assertTrue(LauncherAppController.getInstance().getUser().getToken().startsWith("t"));
    }
}

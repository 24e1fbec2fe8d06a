package com.torlarex.carlauncher.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {

    @Test
    public void paymentTextBecomesAReadableQrCode() throws Exception {
        String text = "weixin://wxpay/bizpayurl?pr=abc123";
        Bitmap qr = BitmapUtils.decodeBitmap(text);
        int w = qr.getWidth();
        int h = qr.getHeight();
        int[] pixels = new int[w * h];
        qr.getPixels(pixels, 0, w, 0, 0, w, h);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        assertEquals(text, new QRCodeReader().decode(image).getText());
        assertNull(BitmapUtils.decodeBitmap(""));
    }

    @Test
    public void coverSurvivesTheBase64Trip() {
        Bitmap cover = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        cover.eraseColor(0xFF336699);
        Bitmap back = BitmapUtils.decodeBase64(BitmapUtils.toBase64(cover));
        assertEquals(64, back.getWidth());
        assertEquals(48, back.getHeight());
    }
}

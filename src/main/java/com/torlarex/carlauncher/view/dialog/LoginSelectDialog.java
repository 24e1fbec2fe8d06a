/*
 * Titled dialog that shows a login QR code, or a text message in its place. setUiBeforShow resets
 * it to the QR view on every show. After that, showQrcode supplies the image and showQrcodeHint
 * swaps the image for tv_msg.
 */
package com.torlarex.carlauncher.view.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.view.base.TitleDialog;
import com.xlsyn.light.R;

public class LoginSelectDialog extends TitleDialog {
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;

    @BindView(R.id.tv_msg)
    TextView tv_msg;

    public LoginSelectDialog(Activity context) {
        super(context, "微信直接扫码登陆(截图无效)");
        widthScale(0.6f);
        heightScale(0.6f);
    }

    @Override
    protected int[] getContentLayouts() {
        return new int[]{2131493306, 2131493305};
    }

    public void showQrcode(Bitmap bitmap) {
        // The view change is posted through ThreadManager rather than made inline on the caller's
        // thread.
        ThreadManager.getInstance().post(() -> iv_qrcode.setImageBitmap(bitmap));
    }

    public void showQrcodeHint() {
        ThreadManager.getInstance().post(() -> {
            iv_qrcode.setVisibility(View.GONE);
            tv_msg.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void setUiBeforShow() {
        iv_qrcode.setVisibility(View.VISIBLE);
        tv_msg.setVisibility(View.GONE);
    }
}

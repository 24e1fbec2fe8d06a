/*
 * Shows a QR code image in a titled dialog and can swap it for a text message. Both update methods
 * pass their view changes to ThreadManager.post, so callers may use them from any thread once
 * ButterKnife has bound the two views.
 */
package com.torlarex.carlauncher.view.activity.persion;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.view.base.TitleDialog;
import com.xlsyn.light.R;

public class BindWxDialog extends TitleDialog {

    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @BindView(R.id.tv_msg)
    TextView tv_msg;

    public BindWxDialog(Activity activity) {
        super(activity, "使用微信扫码进行绑定,请不要截图直接识别!!!!!");
    }

    @Override
    protected int[] getContentLayouts() {
        return new int[]{2131493306, 2131493305};
    }

    @Override
    public void setUiBeforShow() {

    }

    /**
     * The bitmap is shown exactly as given; this method does no decoding or scaling.
     */
    public void showQrCode(Bitmap bitmap) {
        ThreadManager.getInstance().post(() -> {
            iv_qrcode.setImageBitmap(bitmap);
        });
    }

    /**
     * Hides the QR image and reveals the message view in its place; no method here switches them
     * back.
     */
    public void showTipMessage() {
        ThreadManager.getInstance().post(() -> {
            iv_qrcode.setVisibility(View.GONE);
            tv_msg.setVisibility(View.VISIBLE);
        });
    }
}

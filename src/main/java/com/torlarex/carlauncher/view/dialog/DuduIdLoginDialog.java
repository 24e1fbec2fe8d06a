/*
 * Logs a user in with a numeric ID and a password. The confirm handler validates the input, shows
 * a loading view if the host activity is a MessageView, and calls CommonService.loginDuduId. Its
 * callback clears loggingIn, builds a LocalUser from the response for LauncherAppController.login,
 * and closes the dialog on success. The cancel button opens a help ImageShowDialog rather than
 * closing this dialog.
 */
package com.torlarex.carlauncher.view.dialog;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.user.LocalUser;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.repertory.server.CommonService;
import com.torlarex.carlauncher.view.base.MessageView;
import com.torlarex.carlauncher.view.base.TitleDialog;
import com.xlsyn.light.R;

public class DuduIdLoginDialog extends TitleDialog {

    @BindView(R.id.cancel_button)
    TextView cancel_button;
    @BindView(R.id.confirm_button)
    TextView confirm_button;

    @BindView(R.id.et_id)
    EditText et_id;
    @BindView(R.id.et_pass)
    EditText et_pass;

    public DuduIdLoginDialog(Activity activity) {
        super(activity, "用户登录");
        // Width is 0.8 of the screen in portrait and 0.4 in landscape; height is left to the base
        // class.
        widthScale(DeviceUtils.isPortrait() ? 0.8f : 0.4f);
    }

    @Override
    public void setUiBeforShow() {
        cancel_button.setOnClickListener((v) -> {
            ImageShowDialog sd = new ImageShowDialog(getMyActivity(), "注册/重置密码，微信扫码之后打开[我的]-点击[头像]-进入[个人中心]，设置登录密码即可~~");
            sd.setImageResId(2131558476);
            sd.show();
        });
        confirm_button.setOnClickListener((v) -> {
            // loggingIn blocks repeat taps until validation fails or the callback runs; every
            // early return below resets it.
            if (loggingIn) {
                return;
            }
            loggingIn = true;

            // Any parse failure leaves -1. Empty, non-numeric or overflowing input, as well as
            // zero or negative numbers, all reach the toast below; for example, "abc" gives -1 and
            // is rejected.
            long id = -1;
            try {
                // Appending "" turns the Editable into a String.
                id = Long.parseLong(et_id.getText() + "");
            } catch (Exception ignored) {
            }
            if (id <= 0) {
                loggingIn = false;
                Notifier.getInstance().showToast("请输入正确的嘟嘟ID");
                return;
            }

            String pass = et_pass.getText() + "";
            // The password needs at least six characters: "12345" is rejected and "123456" passes.
            if (StringUtils.isEmpty(pass) || pass.length() < 6) {
                loggingIn = false;
                Notifier.getInstance().showToast("请输入正确的密码");
                return;
            }

            if (getMyActivity() instanceof MessageView) {
                ((MessageView) getMyActivity()).showLoading("登录验证中~");
            }
            CommonService.loginDuduId(id, pass, (c, m, r) -> {
                loggingIn = false;
                // Success needs code 0, a non-null id and a non-empty token; anything else shows
                // the message m in a toast.
                if (c == 0 && r.getId() != null && StringUtils.isNotEmpty(r.getToken())) {
                    Notifier.getInstance().showToast("登录成功");
                    // The second argument is true only when the response's new-user value equals
                    // 1.
                    LauncherAppController.getInstance().login(new LocalUser().setUserId(r.getId())
                                    .setToken(r.getToken()).setUserPic(r.getUserPic())
                                    .setNickname(r.getNickName()).setRemark(r.getRemark())
                                    .setMemberNumber(r.getMemberNumber()).setHasHld(r.getHaveXingLuSyn())
                                    .setEmail(r.getEmail()).setCanUseNio(r.getCanUseNio()).setVipExpireTime(r.getVipExpireTime())
                                .setVipType(r.getVipType()).setInternalTesters(r.getInternalTesters()),
                            StringUtils.objectEquals(r.getNewUser(), 1));
                    // Dismiss is posted through ThreadManager.runOnUiThread instead of being
                    // called directly.
                    ThreadManager.getInstance().runOnUiThread(this::dismiss);
                } else {
                    Notifier.getInstance().showToast("登录失败：" + m);
                }
                // The loading view is closed on both success and failure.
                if (getMyActivity() instanceof MessageView) {
                    ((MessageView) getMyActivity()).dismiss();
                }
            });
        });
    }

    @Override
    protected int[] getContentLayouts() {
        return new int[]{
                2131493294,
                2131493293
        };
    }

    /**
     * Shared by the click handler and the login callback; false means a new attempt may start.
     */
    private boolean loggingIn = false;
}

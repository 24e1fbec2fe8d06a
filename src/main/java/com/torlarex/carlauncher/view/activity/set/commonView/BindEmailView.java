package com.torlarex.carlauncher.view.activity.set.commonView;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.user.event.LoginEvent;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import lib.shared.base.remote.api.ApiClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds an email to the logged-in account, for the web side: a code is mailed first, then email,
 * password and code are sent with the device id (the same lowercased id the unbind call uses). The
 * account page opens it from its bind row and shows the unbind row once the email is set.
 */
@SuppressLint("ViewConstructor")
public class BindEmailView extends SetItemView2 implements View.OnClickListener {
    private static final String SEND_MAIL_CODE = "api/app/user/sendMailCode";
    private static final String BIND_MAIL = "api/app/user/bindMail";

    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.et_pass)
    EditText et_pass;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.btn_bind)
    TextView btn_bind;

    public BindEmailView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        tv_send.setOnClickListener(v -> {
            String email = et_email.getText() + "";
            if (!isEmail(email)) {
                Notifier.getInstance().showToast("请输入正确的邮箱");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("email", email);
            ApiClient.request(SEND_MAIL_CODE, map, Object.class, (code, msg, data) -> {
                if (code == 0) {
                    Notifier.getInstance().showToast("验证码已发送");
                } else {
                    Notifier.getInstance().showToast(msg);
                }
            });
        });
        btn_bind.setOnClickListener(v -> {
            String email = et_email.getText() + "";
            String pass = et_pass.getText() + "";
            String code = et_code.getText() + "";
            if (!isEmail(email)) {
                Notifier.getInstance().showToast("请输入正确的邮箱");
                return;
            }
            // The same rule as the dudu id login: at least 6 characters.
            if (pass.length() < 6) {
                Notifier.getInstance().showToast("请输入正确的密码");
                return;
            }
            if (StringUtils.isEmpty(code)) {
                Notifier.getInstance().showToast("请输入验证码");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("email", email);
            map.put("pass", pass);
            map.put("code", code);
            map.put("deviceId", DeviceUtils.getDeviceId(getContext()).toLowerCase());
            ApiClient.request(BIND_MAIL, map, Object.class, (c, msg, data) -> {
                if (c == 0) {
                    // Like the unbind, the local user is updated and the account page refreshed
                    // through a LoginEvent, without another login; the page is back in the window
                    // (and registered) before the event goes out.
                    LauncherAppController.getInstance().getUser().setEmail(email);
                    ThreadManager.getInstance().post(() -> {
                        getActivity().goBack();
                        EventBus.getDefault().post(new LoginEvent(true, false));
                    });
                    Notifier.getInstance().showDialog(getActivity(), "绑定成功", SweetAlertDialog.SUCCESS_TYPE);
                } else {
                    Notifier.getInstance().showDialog(getActivity(), msg, SweetAlertDialog.ERROR_TYPE);
                }
            });
        });
    }

    private static boolean isEmail(String email) {
        return StringUtils.isNotEmpty(email) && email.indexOf('@') > 0 && email.indexOf('@') < email.length() - 1;
    }

    @Override
    public void onClick(View v) {
        getActivity().openPage(this);
    }

    @Override
    protected int[] getContents() {
        return new int[]{R.layout.set_view_bind_email, R.layout.set_view_bind_email};
    }

    @Override
    public String getName() {
        return "绑定邮箱";
    }
}

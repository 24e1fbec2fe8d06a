/*
 * Builds the personal-center settings page: a user header (nickname and avatar), email bind and
 * unbind rows, logout, settings backup and restore, and a location-report switch. initView reads
 * the bound view fields, so it relies on them being filled first. It hangs one shared click
 * listener on four views and dispatches on view id. onEvent(LoginEvent) redraws the header and
 * bind rows from the controller's current user. It runs once by hand at the end of setup, again
 * after a successful unbind, and on the main thread whenever EventBus delivers a LoginEvent to
 * this view.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import com.torlarex.carlauncher.R;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.view.SetView;
import com.torlarex.carlauncher.common.view.SetView.PreferenceValueListener;
import com.torlarex.carlauncher.appmenu.CarSetBackup;
import com.torlarex.carlauncher.common.user.event.LoginEvent;
import com.torlarex.carlauncher.repertory.server.UserService;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.event.LoginRequestEvent;
import com.torlarex.carlauncher.view.activity.set.commonView.BindEmailView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The only constructor takes a SetActivity, so the view cannot be inflated from XML, and the lint
 * warning for that is suppressed.
 */
@SuppressLint("ViewConstructor")
public class SPersionView extends SetItemView2 {
    public SPersionView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected int getContent() {
        return R.layout.view_set_person;
    }

    @Override
    public String getName() {
        return "个人中心";
    }

    /**
     * At most one of sv_bind and sv_unbind is visible at a time; onEvent decides which one, from
     * the user's email.
     */
    @BindView(R.id.sv_logout)
    SetView sv_logout;
    @BindView(R.id.sv_bind)
    SetView sv_bind;
    @BindView(R.id.sv_unbind)
    SetView sv_unbind;
    @BindView(R.id.sv_allow_report_location)
    SetView sv_allow_report_location;
    @BindView(R.id.sv_set_back)
    SetView sv_set_back;
    @BindView(R.id.ll_user)
    LinearLayout ll_user;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.iv_user_pic)
    ImageView iv_user_pic;

    @Override
    protected void initView() {
        // One listener serves ll_user, sv_logout, sv_unbind and sv_set_back; sv_bind gets its own
        // listener at the end of setup.
        OnClickListener listener = view -> {
            switch (view.getId()) {
                case R.id.sv_logout:
                    LauncherAppController.getInstance().logout();
                    break;
                case R.id.ll_user:
                    // Tapping the header asks for a login only when no user is present; otherwise
                    // it just shows a toast.
                    if (LauncherAppController.getInstance().getUser() == null) {
                        EventBus.getDefault().post(new LoginRequestEvent());
                    } else {
                        Notifier.getInstance().showToast("已经登陆!");
                    }
                    break;
                case R.id.sv_set_back:
                    // Backup and restore need a logged-in user. In the dialog, the cancel button
                    // starts a restore and the confirm button starts a backup.
                    if (LauncherAppController.getInstance().getUser() != null) {
                        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("请选择备份设置还是恢复设置")
                                .setCancelText("恢复").setCancelClickListener(sDialog -> {
                            sDialog.dismiss();
                            restoreCarSet();
                        }).setConfirmText("备份").setConfirmClickListener(sDialog -> {
                            sDialog.dismiss();
                            uploadCarSet();

                        }).show();

                    } else {
                        Notifier.getInstance().showToast("请先登陆");
                    }

                    break;
                case R.id.sv_unbind:
                    // The confirmation dialog calls the server only after the user confirms,
                    // passing the device id in lower case.
                    new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("警告!").setContentText("是否确认解绑,解绑后无法登陆web端").setCancelText("取消")
                            .setConfirmText("确定").setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        UserService.unbindMail(DeviceUtils.getDeviceId(getContext()).toLowerCase(), (code, msg, response) -> {
                            // Code 0 means success. The local email is set to "", so the
                            // StringUtils.isEmpty check in onEvent swaps the rows back to showing
                            // sv_bind.
                            if (code == 0) {
                                LauncherAppController.getInstance().getUser().setEmail("");
                                // Re-runs the login-state refresh through ThreadManager.post instead of
                                // calling onEvent from the response callback directly.
                                ThreadManager.getInstance().post(()->{
                                    onEvent(new LoginEvent(LauncherAppController.getInstance().getUser() != null, false));
                                });
                               Notifier.getInstance().showDialog(getActivity(),"解绑成功",SweetAlertDialog.SUCCESS_TYPE);
                            } else {
                                // Any nonzero code shows the server's message in an error dialog.
                                Notifier.getInstance().showDialog(getActivity(), msg, SweetAlertDialog.ERROR_TYPE);
                            }
                        });
                    }).show();
                    break;
            }
        };
        ll_user.setOnClickListener(listener);
        sv_logout.setOnClickListener(listener);
        sv_unbind.setOnClickListener(listener);
        sv_set_back.setOnClickListener(listener);
        sv_bind.setOnClickListener(new BindEmailView(getActivity()));
        // No LoginEvent has arrived when the view is built, so the current state is applied
        // once by hand to make the header and bind rows match at start.
        onEvent(new LoginEvent(LauncherAppController.getInstance().getUser() != null, false));
        // The listener is built with the same preference key that setChecked reads below; its
        // onChanged override adds no extra work.
        sv_allow_report_location.setOnValueChangeListener(new PreferenceValueListener("SDATA_ALLOW_REPORT_LOCATION") {
            @Override
            public void onChanged(boolean b) {
            }
        });
        // The switch starts from the stored preference and is off when nothing is stored.
        sv_allow_report_location.setChecked(PrefUtils.get("SDATA_ALLOW_REPORT_LOCATION", false));
    }

    /**
     * Only isLoggedIn() is taken from the event; everything else comes from the controller's user.
     * For example, a user with email "" gets the bind row, while a user with a non-empty email
     * gets the unbind row with that address as its summary. When logged out, both rows are hidden,
     * and the header shows the login prompt and the default avatar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        if (event.isLoggedIn()) {
            tv_nickname.setText(LauncherAppController.getInstance().getUser().getNickname());
            Glide.with(getContext()).load(LauncherAppController.getInstance().getUser().getUserPic()).into(iv_user_pic);
            if (StringUtils.isEmpty(LauncherAppController.getInstance().getUser().getEmail())) {
                sv_bind.setVisibility(View.VISIBLE);
                sv_unbind.setVisibility(View.GONE);
            } else {
                sv_unbind.setVisibility(View.VISIBLE);
                sv_bind.setVisibility(View.GONE);
                sv_unbind.setSummary(LauncherAppController.getInstance().getUser().getEmail());
            }
        } else {
            sv_bind.setVisibility(View.GONE);
            sv_unbind.setVisibility(View.GONE);
            tv_nickname.setText("点击登录");
            iv_user_pic.setImageDrawable(getResources().getDrawable(R.mipmap.user_default));
        }
    }

    /**
     * The backup goes through CarSetBackup, the full list of keys that the personal screen backs
     * up as well.
     */
    private void uploadCarSet() {
        // The loading indicator is hidden inside the callback after either result dialog, so it
        // stays up until CarSetBackup reports back.
        getActivity().showLoading("上传中....");
        CarSetBackup.uploadCarSet(isOk -> {
            if (isOk) {
                Notifier.getInstance().showDialog(getActivity(), "上传成功", SweetAlertDialog.SUCCESS_TYPE);
            } else {
                Notifier.getInstance().showDialog(getActivity(), "上传失败", SweetAlertDialog.ERROR_TYPE);
            }
            getActivity().hideLoading();
        });
    }

    /**
     * Restores through CarSetBackup, which writes every key and restarts the app.
     */
    private void restoreCarSet() {
        // Shows a loading indicator and hands the activity to CarSetBackup; nothing in this method
        // hides the indicator again.
        getActivity().showLoading("下载中....");
        CarSetBackup.restoreCarSet(getActivity());
    }

    /**
     * Type codes that select the parsing branch in restoreSetting.
     */
    private static final int TYPE_INT = 0x01;
    private static final int TYPE_BOOLEAN = 0x02;
    private static final int TYPE_LONG = 0x03;
    private static final int TYPE_STRING = 0x04;

    // Stores one downloaded value into the preferences, parsed as the given type
    private void restoreSetting(int type, String key, Map<String, Object> map) {
        // Looks up key in map and parses its toString() as the given type. A missing or null value
        // leaves the preference untouched, and so does an unknown type code, which matches no
        // case. For example, "12" is stored as int 12, while "1.5" throws NumberFormatException,
        // which is caught and printed, so nothing is written. For booleans, Boolean.parseBoolean
        // accepts only "true" in any letter case; "1" is stored as false.
        try {
            switch (type) {
                case TYPE_INT: {
                    Object temp = map.get(key);
                    if (temp != null) {
                        PrefUtils.put(key, Integer.parseInt(temp.toString()));
                    }
                    break;
                }
                case TYPE_BOOLEAN: {
                    Object temp = map.get(key);
                    if (temp != null) {
                        PrefUtils.put(key, Boolean.parseBoolean(temp.toString()));
                    }
                    break;
                }
                case TYPE_LONG: {
                    Object temp = map.get(key);
                    if (temp != null) {
                        PrefUtils.putLong(key, Long.parseLong(temp.toString()));
                    }
                    break;
                }
                case TYPE_STRING: {
                    Object temp = map.get(key);
                    if (temp != null) {
                        PrefUtils.put(key, temp.toString());
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Lets the user switch four server-side user settings, each shown as a toggle. setUiBeforShow
 * shows a loading state, fetches the settings, sets every toggle, and disables three dependent
 * toggles when canUseNio is 0. Each toggle's change listener sends one setting key with 1 or 0
 * through updateUserSet. On failure it shows the error and flips that toggle back on the main
 * thread. The tv_allow_nio toggle also sets or clears the NioConnectionManager device id and
 * enables or disables the other three toggles.
 */
package com.torlarex.carlauncher.view.activity.persion;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.view.PersionItemView;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.nio.client.NioConnectionManager;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.repertory.server.UserService;
import com.torlarex.carlauncher.view.base.BaseActivity;
import com.torlarex.carlauncher.view.base.BaseDialog;
import com.xlsyn.light.R;

public class NioSetDialog extends BaseDialog {

    @BindView(R.id.tv_allow_trip_start_notice)
    PersionItemView tv_allow_trip_start_notice;
    @BindView(R.id.tv_allow_trip_info_notice)
    PersionItemView tv_allow_trip_info_notice;
    @BindView(R.id.tv_allow_nio)
    PersionItemView tv_allow_nio;
    @BindView(R.id.tv_use_server_time)
    PersionItemView tv_use_server_time;

    /**
     * Held as BaseActivity so the dialog can call showLoading and dismiss on it.
     */
    private BaseActivity activity;

    public NioSetDialog(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        widthScale(0.5f);
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(activity, ActivityGuard.isAllowed(activity) ? 2131493322 : 2131493321, null);
        ButterKnife.bind(this, view);

        tv_allow_trip_info_notice.setOnValueChangeListener((isOn) -> {
            UserService.updateUserSet("setReveiveTripReport", isOn ? 1 : 0, (errCode, errMsg, result) -> {
                if (errCode != 0) {
                    Notifier.getInstance().showToast(errMsg);
                    ThreadManager.getInstance().post(() -> {
                        // The revert negates the toggle's current state instead of restoring a
                        // stored earlier value.
                        tv_allow_trip_info_notice.setChecked(!tv_allow_trip_info_notice.isChecked());
                    });
                }
            });
        });

        tv_allow_trip_start_notice.setOnValueChangeListener((isOn) -> {
            UserService.updateUserSet("setReveiveTripStart", isOn ? 1 : 0, (errCode, errMsg, result) -> {
                if (errCode != 0) {
                    Notifier.getInstance().showToast(errMsg);
                    ThreadManager.getInstance().post(() -> {
                        tv_allow_trip_start_notice.setChecked(!tv_allow_trip_start_notice.isChecked());
                    });
                }
            });
        });

        tv_allow_nio.setOnValueChangeListener((isOn) -> {
            UserService.updateUserSet("canUseNio", isOn ? 1 : 0, (errCode, errMsg, result) -> {
                if (errCode != 0) {
                    Notifier.getInstance().showToast(errMsg);
                    ThreadManager.getInstance().post(() -> {
                        tv_allow_nio.setChecked(!tv_allow_nio.isChecked());
                    });
                } else {
                    // On success, turning the toggle on while a user exists passes that user's
                    // token as the device id. Turning it off, or having no user, clears the id and
                    // disables the three dependent toggles.
                    if (isOn && LauncherAppController.getInstance().getUser() != null) {
                        NioConnectionManager.getInstance().setDeviceId(LauncherAppController.getInstance().getUser().getToken());
                        ThreadManager.getInstance().post(() -> {
                            tv_allow_trip_start_notice.enable();
                            tv_allow_trip_info_notice.enable();
                            tv_use_server_time.enable();
                        });
                    } else {
                        NioConnectionManager.getInstance().setDeviceId(null);
                        ThreadManager.getInstance().post(() -> {
                            tv_allow_trip_start_notice.disable();
                            tv_allow_trip_info_notice.disable();
                            tv_use_server_time.disable();
                        });
                    }
                }
            });
        });

        tv_use_server_time.setOnValueChangeListener((isOn) -> {
            UserService.updateUserSet("setNioUseServerTime", isOn ? 1 : 0, (errCode, errMsg, result) -> {
                if (errCode != 0) {
                    Notifier.getInstance().showToast(errMsg);
                    ThreadManager.getInstance().post(() -> {
                        tv_use_server_time.setChecked(!tv_use_server_time.isChecked());
                    });
                } else if (isOn) {
                    // The toast appears only when the setting is turned on, not when it is turned
                    // off.
                    Notifier.getInstance().showToast("下次登录实时服务后生效!");
                }
            });
        });
        return view;
    }

    @Override
    public void setUiBeforShow() {
        // The loading state shown here is dismissed through activity.dismiss() on both the error
        // path and the success path.
        activity.showLoading("加载中...");
        UserService.getUserSet((errCode, errMsg, result) -> {
            ThreadManager.getInstance().post(() -> {
                if (errCode != 0) {
                    Notifier.getInstance().showToast(errMsg);
                    dismiss();
                    activity.dismiss();
                    return;
                }
                // Each toggle is checked only when its setting equals 1.
                tv_allow_nio.setChecked(StringUtils.objectEquals(result.getCanUseNio(), 1));
                tv_allow_trip_start_notice.setChecked(StringUtils.objectEquals(result.getSetReveiveTripStart(), 1));
                tv_allow_trip_info_notice.setChecked(StringUtils.objectEquals(result.getSetReveiveTripReport(), 1));
                tv_use_server_time.setChecked(StringUtils.objectEquals(result.getSetNioUseServerTime(), 1));
                // The dependents are disabled only when canUseNio equals 0; any other value leaves
                // them as they are.
                if (StringUtils.objectEquals(result.getCanUseNio(), 0)) {
                    tv_allow_trip_start_notice.disable();
                    tv_allow_trip_info_notice.disable();
                    tv_use_server_time.disable();
                }
                activity.dismiss();
            });
        });
    }
}

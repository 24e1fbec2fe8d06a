/*
 * Builds the signed-in user's profile screen. initWindow picks one of four layouts from
 * orientation and ActivityGuard, runs IntegrityCheck, and closes the screen with a toast when no
 * user is logged in. initViews fills nickname, avatar, ID line and the trip-upload switch, shows
 * the real-time connection state, and calls refreshMemberInfo to draw the VIP badges. Later
 * connection states arrive as ValueHolder events. clickEvent routes taps to logout, the menu,
 * membership purchase, real-time service dialogs, the settings dialog, and backup or restore. The
 * user held by LauncherAppController is the shared state: it is read throughout and updated after
 * a payment, before the badges are redrawn.
 */
package com.torlarex.carlauncher.view.activity.persion;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.car.connect.CarConnectManager;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.DateUtils;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.util.UrlUtils;
import com.torlarex.carlauncher.common.view.PersionItemView;
import com.torlarex.carlauncher.ex.nio.client.NioConnectionManager;
import com.torlarex.carlauncher.ex.nio.client.ValueHolder;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.appmenu.CarSetBackup;
import com.torlarex.carlauncher.repertory.server.MemberService;
import com.torlarex.carlauncher.repertory.server.UserService;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.view.base.BaseActivity;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersionActivity extends BaseActivity {

    /**
     * Filled by PersionActivity_ViewBinding, which requires each id, so every layout initWindow
     * may choose must contain all of them.
     */
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.iv_user_pic)
    ImageView iv_user_pic;
    @BindView(R.id.tv_upload_location)
    PersionItemView tv_upload_location;
    @BindView(R.id.tv_nio_service)
    PersionItemView tv_nio_service;
    @BindView(R.id.iv_vip_forever)
    ImageView iv_vip_forever;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.tv_member_package)
    TextView tv_member_package;
    @BindView(R.id.iv_neice)
    ImageView iv_neice;

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        setTitle("个人中心");
        // Same ActivityGuard test that selects the dark layouts in initWindow, so the loading
        // view's background follows the layout's color scheme.
        if (ActivityGuard.isAllowed(this)) {
            getLoadingView().setBackgroundResource(R.color.guide_color_dark);
        } else {
            getLoadingView().setBackgroundResource(R.color.guide_color);
        }
        // Uses a literal resource id instead of an R constant; if the current layout lacks that
        // view, findViewById returns null and this call throws.
        findViewById(2131297199).setVisibility(View.GONE);
        // User fields are filled only when someone is logged in; refreshMemberInfo below runs
        // either way because it checks the user itself.
        if (LauncherAppController.getInstance().getUser() != null) {
            // The switch starts from the stored preference, false when never set, and each change
            // is written straight back under the same key.
            tv_upload_location.setChecked(PrefUtils.getBoolean("SDATA_ALLOW_UPLOAD_CAR_TRIP", false));
            tv_upload_location.setOnValueChangeListener(checked -> PrefUtils.putBoolean("SDATA_ALLOW_UPLOAD_CAR_TRIP", checked));
            tv_nickname.setText(LauncherAppController.getInstance().getUser().getNickname());
            // The avatar request shows the default head icon while loading and again if loading
            // fails.
            DrawableTypeRequest<String> requestBuilder1 = Glide.with(this)
                    .load(UrlUtils.forceHttpOnOldDevices(String.valueOf(LauncherAppController.getInstance().getUser().getUserPic())));
            requestBuilder1.placeholder(R.drawable.icon_head_portrait);
            requestBuilder1.error(R.drawable.icon_head_portrait);
            requestBuilder1.into(iv_user_pic);
            // An empty member number gives a plain welcome line; otherwise the line reads "ID:"
            // followed by the number.
            if (StringUtils.isEmpty(LauncherAppController.getInstance().getUser().getMemberNumber())) {
                tv_remark.setText("欢迎回来");
            } else {
                tv_remark.setText("ID:" + LauncherAppController.getInstance().getUser().getMemberNumber());
            }
            // Reads the current state once; every later change comes through onEvent.
            updateNioStatus(NioConnectionManager.getInstance().getConnectionState());
            // Scheduled 500 ms later on ThreadManager rather than called directly, so the prompt
            // runs after initViews has returned.
            ThreadManager.getInstance().schedule(() -> CarDialogs.promptWxBind(PersionActivity.this), 500);
        }
        refreshMemberInfo();
    }

    @Override
    public void initWindow() {
        // Four layouts: landscape or portrait, each with a dark variant when ActivityGuard allows
        // this activity and a normal one otherwise.
        if (DeviceUtils.isLandscape()) {
            if (ActivityGuard.isAllowed(this)) {
                setContentLayout(R.layout.activity_persion_car_dark);
            } else {
                setContentLayout(R.layout.activity_persion_car);
            }
        } else {
            if (ActivityGuard.isAllowed(this)) {
                setContentLayout(R.layout.activity_persion_mobile_dark);
            } else {
                setContentLayout(R.layout.activity_persion_mobile);
            }
        }
        IntegrityCheck.checkIntegrity();
        // Without a logged-in user the screen shows a login toast and finishes; finish() only
        // requests closing, so execution continues after this method returns.
        if (LauncherAppController.getInstance().getUser() == null) {
            Notifier.getInstance().showToast("请先登陆");
            finish();
        }
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver on the main thread, so the item view can be updated
     * here; the holder's value uses the state codes that updateNioStatus expects.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueHolder holder) {
        updateNioStatus(holder.getValue());
    }

    // States: -1 disconnected, 1 connecting, 2 authenticating, 3 connected
    private void updateNioStatus(int state) {
        // Codes outside the four listed, such as 0, match no case and leave the previous text on
        // the item.
        switch (state) {
            case 3:
                tv_nio_service.setValue("已连接");
                break;
            case 1:
                tv_nio_service.setValue("连接中");
                break;
            case -1:
                tv_nio_service.setValue("已断开");
                break;
            case 2:
                tv_nio_service.setValue("验证中");
                break;
        }
    }

    /**
     * One handler serves six views; PersionActivity_ViewBinding forwards each click here and the
     * view id picks the branch.
     */
    @OnClick({R.id.tv_exit, R.id.iv_menu, R.id.btn_backup_restore, R.id.tv_nio_service, R.id.itv_more_set, R.id.tv_member_package})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_exit:
                LauncherAppController.getInstance().logout();
                Notifier.getInstance().showToast("您已退出登录");
                finish();
                break;
            case R.id.iv_menu:
                new PopupMenuDialog(this).show();
                break;
            case R.id.tv_member_package:
                // The purchase flow needs a user; with none, the tap does nothing.
                if (LauncherAppController.getInstance().getUser() != null) {
                    showLoading("正在获取信息");
                    // The flow fetches the packages and opens the package dialog on the UI thread.
                    // On a choice it closes that dialog and opens the pay dialog with the chosen
                    // package id and the response message.
                    MemberService.getMemberPackage((code, msg, response) -> {
                        if (code == 0) {
                            // Exactly three packages are required; a list of two or four, for
                            // example, ends with the failure toast instead of a dialog.
                            if (response.getMemberPackages().size() == 3) {
                                ThreadManager.getInstance().runOnUiThread(() -> new MemberPackageDialog(this, true, response.getMemberPackages(), (dialog, dto) -> {
                                    dialog.dismiss();
                                    new MemberOrderPayDialog(this, dto.getId(), response.getMessage(), (dialog1, code1, newExpireTime) -> {
                                        // After payment, the pay dialog's code becomes the user's
                                        // vipType and newExpireTime the expiry day, which
                                        // refreshMemberInfo compares with today's epoch day.
                                        LauncherAppController.getInstance().getUser().setVipType(code1);
                                        LauncherAppController.getInstance().getUser().setVipExpireTime(newExpireTime);
                                        // The refresh is posted to the UI thread because it
                                        // changes view visibility and text.
                                        ThreadManager.getInstance().runOnUiThread(this::refreshMemberInfo);
                                    }).show();
                                    showLoading("正在获取支付二维码");
                                }).show());
                            } else {
                                Notifier.getInstance().showToast("无法获取套餐信息");
                            }
                        } else {
                            Notifier.getInstance().showToast(msg);
                        }

                        // Runs for every result code, including success, so the loading view
                        // closes as soon as the package dialog has been posted, not when the
                        // dialog is dismissed.
                        dismiss();
                    });
                }
                break;
            case R.id.tv_nio_service:
                // The settings callback hops to a ThreadManager worker and closes the loading view
                // there, then posts all dialogs back to the UI thread.
                showLoading("正在获取信息...");
                UserService.getUserSet((code, msg, response) -> ThreadManager.getInstance().execute(() -> {
                    dismiss();
                    if (code != 0) {
                        Notifier.getInstance().showToast(msg);
                    } else {
                        ThreadManager.getInstance().runOnUiThread(() -> {
                            // Three branches. If the service is not enabled on the account, the
                            // user is offered to enable it. If it is enabled with auto-connect on,
                            // a connected or connecting dialog follows. If it is enabled with
                            // auto-connect off, the user is asked to turn auto-connect on.
                            if (StringUtils.objectEquals(response.getCanUseNio(), 1)) {
                                // Auto-connect counts as on when the preference was never stored.
                                if (PrefUtils.getBoolean("SDATA_ALLOW_NIO_AUTO_CONNECT", true)) {
                                    // State 3 is the connected code also used by updateNioStatus;
                                    // every other state gets the connecting dialog.
                                    if (StringUtils.objectEquals(NioConnectionManager.getInstance().getConnectionState(), 3)) {
                                        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                                                .setTitleText("实时服务已连接!")
                                                .setConfirmText("切断服务")
                                                .setConfirmClickListener(sweetAlertDialog -> {
                                                    sweetAlertDialog.dismiss();
                                                    // Turning the service off clears auto-connect before
                                                    // disconnecting; the connecting branch below does
                                                    // the same on confirm.
                                                    PrefUtils.putBoolean("SDATA_ALLOW_NIO_AUTO_CONNECT", false);
                                                    NioConnectionManager.getInstance().disconnect();
                                                });
                                        // The view-trip button is added only while a trip is
                                        // running, and it opens TripInfoDialog.
                                        if (CarConnectManager.getInstance().isTripRunning()) {
                                            dialog.setCancelText("查看行程")
                                                    .setCancelClickListener(sweetAlertDialog -> {
                                                        sweetAlertDialog.dismiss();
                                                        new TripInfoDialog(this).show();
                                                    });
                                        }
                                        dialog.show();
                                    } else {
                                        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                                                .setTitleText("实时服务连接中!")
                                                .setConfirmText("取消自动连接")
                                                .setConfirmClickListener(sweetAlertDialog -> {
                                                    sweetAlertDialog.dismiss();
                                                    PrefUtils.putBoolean("SDATA_ALLOW_NIO_AUTO_CONNECT", false);
                                                    NioConnectionManager.getInstance().disconnect();
                                                }).show();
                                    }
                                } else {
                                    new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                                            .setTitleText("提示!")
                                            .setContentText("是否自动登录实时服务?")
                                            .setCancelText("取消")
                                            .setConfirmText("确定")
                                            .setConfirmClickListener(sweetAlertDialog -> {
                                                sweetAlertDialog.dismiss();
                                                // Only the preference is changed here; no connect
                                                // call is made in this method, and the toast tells
                                                // the user a reconnect will follow.
                                                PrefUtils.putBoolean("SDATA_ALLOW_NIO_AUTO_CONNECT", true);
                                                Notifier.getInstance().showToast("实时服务将在1分钟内重连!");
                                            }).show();
                                }
                            } else {
                                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText("提示!")
                                        .setContentText("您的账户暂时不支持实时服务,是否尝试开通此功能!")
                                        .setCancelText("关闭")
                                        .setConfirmText("开通")
                                        .setConfirmClickListener(sweetAlertDialog -> {
                                            sweetAlertDialog.dismiss();
                                            // Asks the server to set canUseNio to 1; on success,
                                            // the connection manager's device id is set to the
                                            // user's token.
                                            UserService.updateUserSet("canUseNio", 1, (code1, msg1, listResponseData) -> {
                                                if (code1 != 0) {
                                                    Notifier.getInstance().showToast(msg1);
                                                } else {
                                                    Notifier.getInstance().showToast("开通成功!");
                                                    NioConnectionManager.getInstance().setDeviceId(LauncherAppController.getInstance().getUser().getToken());
                                                }
                                            });
                                        }).show();
                            }
                        });
                    }
                }));
                break;
            case R.id.itv_more_set:
                new NioSetDialog(this).show();
                break;
            case R.id.btn_backup_restore:
                // The cancel button restores and the confirm button backs up; each closes this
                // chooser before moving on.
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("请选择备份设置还是恢复设置")
                        .setCancelText("恢复")
                        .setCancelClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                            confirmRestoreSettings();
                        })
                        .setConfirmText("备份")
                        .setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                            uploadBackup();
                        }).show();
                break;
        }
    }

    /**
     * Shows a loading view and uploads the settings. The callback's flag picks a success or error
     * dialog, then the loading view is closed.
     */
    private void uploadBackup() {
        showLoading("上传中....");
        CarSetBackup.uploadCarSet(isOk -> {
            if (isOk) {
                Notifier.getInstance().showDialog(this, "上传成功", SweetAlertDialog.SUCCESS_TYPE);
            } else {
                Notifier.getInstance().showDialog(this, "上传失败", SweetAlertDialog.ERROR_TYPE);
            }
            dismiss();
        });
    }

    /**
     * Asks for a second confirmation because the prompt warns that restoring restarts the app; on
     * confirm it shows a loading view and hands this activity to CarSetBackup.restoreCarSet.
     */
    private void confirmRestoreSettings() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText("恢复设置会重启应用,是否确认?")
                .setCancelText("取消")
                .setConfirmText("确认")
                .setConfirmClickListener(sweetAlertDialog -> {
                    showLoading("下载中....");
                    CarSetBackup.restoreCarSet(PersionActivity.this);
                })
                .show();
    }

    /**
     * Redraws badges from vipType and the expiry day. vipType 2 shows only the permanent badge.
     * Otherwise, vipType 1 with an expiry day at or after today's epoch day counts as active: with
     * today at day 19000, expiry 19000 shows the renew-today text and 19005 shows that day as
     * yyyy-MM-dd plus the expiry suffix. Any other case shows the recharge icon and the offer to
     * open the service.
     */
    @SuppressLint("SetTextI18n")
    private void refreshMemberInfo() {
        if (LauncherAppController.getInstance().getUser() != null) {
            if (StringUtils.objectEquals(LauncherAppController.getInstance().getUser().getVipType(), 2)) {
                iv_vip_forever.setVisibility(View.VISIBLE);
                iv_vip.setVisibility(View.GONE);
                tv_member_package.setVisibility(View.GONE);
            } else {
                iv_vip_forever.setVisibility(View.GONE);
                iv_vip.setVisibility(View.VISIBLE);
                // The expiry value is compared with DateUtils.toEpochDay, so it is held as a day
                // count, not milliseconds.
                if (StringUtils.objectEquals(LauncherAppController.getInstance().getUser().getVipType(), 1) &&
                        LauncherAppController.getInstance().getUser().getVipExpireTime() >= DateUtils.toEpochDay(new Date())) {
                    iv_vip.setImageResource(R.drawable.icon_recharge_use);
                    if (LauncherAppController.getInstance().getUser().getVipExpireTime() == DateUtils.toEpochDay(new Date())) {
                        tv_member_package.setText("今日到期,点击续费");
                    } else {
                        tv_member_package.setText(DateUtils.formatDate(DateUtils.daysToDate(LauncherAppController.getInstance().getUser()
                                .getVipExpireTime()), "yyyy-MM-dd") + "到期");
                    }
                } else {
                    iv_vip.setImageResource(R.drawable.icon_recharge);
                    tv_member_package.setText("开通在线服务");
                }
            }

            // The tester badge depends only on getInternalTesters being 1, independent of the VIP
            // branch above.
            iv_neice.setVisibility(StringUtils.objectEquals(LauncherAppController.getInstance().getUser().getInternalTesters(), 1) ? View.VISIBLE : View.GONE);
        }
    }
}

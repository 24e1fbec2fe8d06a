/*
 * Builds the traffic-light settings section. A status row shows whether the native light component
 * is loaded. Tapping it lets a logged-in user ask the server for activation, at most once per
 * throttle window. Four switches are each saved to their own preference key through
 * PrefSwitchListener. Each time initView runs, a notice dialog is shown. The status row is
 * recomputed whenever a LightStateEvent arrives.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.lib;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.theme.IntegrityChecker;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.light.LightManager;
import com.torlarex.carlauncher.ex.track.model.PointBatch;
import com.torlarex.carlauncher.ex.manager.light.event.LightStateEvent;
import com.torlarex.carlauncher.repertory.server.CommonService;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.items.PrefSwitchListener;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;
import com.torlarex.carlauncher.view.popup.DistancePopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ViewConstructor")
public class SHldView extends SetItemView2 {
    @BindView(R.id.sv_check)
    SetItemView sv_check;

    @BindView(R.id.sv_open)
    SetItemView sv_open;

    @BindView(R.id.sv_log)
    SetItemView sv_log;

    @BindView(R.id.sv_popup)
    SetItemView sv_popup;

    @BindView(R.id.sv_popup_launcher)
    SetItemView sv_popup_launcher;

    public SHldView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        IntegrityChecker.verifyIntegrity();

        // The checks run in order: if the component is already loaded, or no user is logged in,
        // the tap ends with a toast and no dialog opens.
        sv_check.setOnClickListener(v -> {
            if (LightManager.isNativeInited()) {
                Notifier.getInstance().showToast("红绿灯组件已成功加载~");
                return;
            }
            if (LauncherAppController.getInstance().getUser() == null) {
                Notifier.getInstance().showToast("请先登录");
                return;
            }
            SweetAlertDialog alertDialog = new SweetAlertDialog(getActivity(), 3)
                    .setContentText("确认请求后台开通红绿灯权限?只要符合要求的客户，均可以直接激活红绿灯权限。")
                    .setCancelText("取消")
                    .setConfirmText("确认")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.cancel();
                        // The loading indicator appears before the throttle check, so every branch
                        // must hide it: the throttled branch, the server-failure branch, and the
                        // delayed success check.
                        getActivity().showLoading("处理中");
                        // requests are throttled to one per five minutes
                        if (System.currentTimeMillis() - PrefUtils.get("ZDATA_USE_HLD_ASK_TIME", -1L) > 5 * 60 * 1000) {
                            // The timestamp is saved before the request goes out, so a failed
                            // request still uses up the window.
                            PrefUtils.put("ZDATA_USE_HLD_ASK_TIME", Long.valueOf(System.currentTimeMillis()));
                            PrefUtils.put("ZDATA_AUTO_ACTION_HLD", true);
                            CommonService.shenqingHld((code, msg, data) -> {
                                if (code == 0) {
                                    LightManager.checkLoad(true);
                                    // Code 0 only starts a reload. Whether activation worked is
                                    // decided 3000 ms later, by checking if the ZDATA_HLD2_DEVICE
                                    // preference is non-empty.
                                    ThreadManager.getInstance().postDelayed(() -> {
                                        if (StringUtils.isNotEmpty(PrefUtils.get("ZDATA_HLD2_DEVICE"))) {
                                            Notifier.getInstance().showToast("激活成功，正在尝试激活红绿灯组件~");
                                        } else {
                                            Notifier.getInstance().showToast("激活失败，您可能不符合要求~");
                                        }
                                        getActivity().hideLoading();
                                        sv_check.setValue(LightManager.isNativeInited() ? "已授权" : "未授权");
                                    }, 3000);
                                } else {
                                    getActivity().hideLoading();
                                    Notifier.getInstance().showToast("激活失败，可能是您的账号不符合要求~");
                                }
                            });
                            // This toast appears as soon as the request is sent, before any server
                            // answer.
                            Notifier.getInstance().showToast("请求成功,等待后台响应~");
                        } else {
                            getActivity().hideLoading();
                            Notifier.getInstance().showToast("请不要频繁请求");
                        }
                    });
            alertDialog.show();
        });
        // If nothing is stored yet, the main switch starts on.
        sv_open.setChecked(PrefUtils.get("ZDATA_USE_HLD", true));
        sv_open.setOnValueChangeListener(new PrefSwitchListener("ZDATA_USE_HLD") {
            @Override
            public void onCheckedChanged(boolean checked) {
                // super saves the new value under the key first. Then, only when the switch is
                // turned off, an empty PointBatch is posted and the popup items are cleared.
                super.onCheckedChanged(checked);
                if (!checked) {
                    EventBus.getDefault().post(new PointBatch());
                    DistancePopup.getInstance().updateItems(null);
                }
            }
        });
        sv_popup.setChecked(PrefUtils.get("ZDATA_HLD_POPUP", false));
        sv_popup.setOnValueChangeListener(new PrefSwitchListener("ZDATA_HLD_POPUP") {
            @Override
            public void onCheckedChanged(boolean checked) {
                // Turning the popup off clears its items; turning it on changes nothing else here.
                super.onCheckedChanged(checked);
                if (!checked) {
                    DistancePopup.getInstance().updateItems(null);
                }
            }
        });
        sv_log.setChecked(PrefUtils.get("ZDATA_USE_HUD_LOG", false));
        sv_log.setOnValueChangeListener(new PrefSwitchListener("ZDATA_USE_HUD_LOG"));
        sv_popup_launcher.setChecked(PrefUtils.get("ZDATA_HLD_POPUP_L", true));
        sv_popup_launcher.setOnValueChangeListener(new PrefSwitchListener("ZDATA_HLD_POPUP_L"));

        // The status reads as waiting only when all three hold: a user is logged in, authorization
        // was rejected, and the app started less than 10000 ms ago. For example, 4000 ms after
        // start it waits; at 12000 ms it shows the loaded state.
        if (LauncherAppController.getInstance().getUser() != null
                && LightManager.authRejected
                && System.currentTimeMillis() - LauncherAppController.getInstance().getStartTime() < 10000) {
            sv_check.setValue("等待认证~");
        } else {
            sv_check.setValue(LightManager.isNativeInited() ? "已授权" : "未授权");
        }

        // The notice is posted through runOnUiThread and appears every time this section is
        // initialised.
        getActivity().runOnUiThread(() -> {
            new SweetAlertDialog(getActivity(), 3)
                    .setContentText("1、红绿灯显示状态可能与实际不同步，一切以实际红绿灯状态为准。\n" +
                            " 2、符合条件的用户，直接申请即可开通，不需要额外付费。\n" +
                            " 3、红绿灯一个账户只允许在一台车机激活。")
                    .setConfirmText("知道了")
                    .show();

        });
    }

    @Override
    public String getName() {
        return "红绿灯";
    }

    @Override
    protected int[] getContents() {
        // Five bound views come from these four layouts, so at least one layout holds more than
        // one of them.
        return new int[]{R.layout.s_item_hld_check, R.layout.s_item_hld_open, R.layout.s_item_hld_log, R.layout.s_item_popup};
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LightStateEvent event) {
        // The event's contents are not used; the label is rebuilt from isNativeInited alone.
        sv_check.setValue(LightManager.isNativeInited() ? "已授权" : "未授权");
    }
}

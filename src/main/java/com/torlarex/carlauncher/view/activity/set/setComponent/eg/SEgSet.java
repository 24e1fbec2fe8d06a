/*
 * Presents the edge-gesture settings page. It has a master switch, the long-press timing, a short
 * and a long action for each of the bottom, left and right edges, and two size values per edge.
 * initView first forces the stored switch off when the accessibility service is not running. Then,
 * for each row, it shows the stored value and wires a list dialog whose choice is saved and
 * followed by a ServiceCommandEvent posted on EventBus. Rows for the same edge share one command
 * code. Attaching and detaching the page toggles the activity's gesture-page flag, and a
 * GestureStateEvent re-reads the switch.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.eg;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.AppUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.accesssibility.EdgeGestureAction;
import com.torlarex.carlauncher.ex.accesssibility.EdgeGestureSize;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.service.accessibility.GestureSpeedOption;
import com.torlarex.carlauncher.service.accessibility.ServiceCommandEvent;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.event.GestureStateEvent;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The only constructor takes a SetActivity, so the page is built in code and never inflated from
 * XML.
 */
@SuppressLint("ViewConstructor")
public class SEgSet extends SetItemView2 {
    /**
     * Master switch backed by SDATA_OPEN_EDGE_GESTURE, read with default true.
     */
    @BindView(R.id.set_open_shoushi)
    SetItemView set_open_shoushi;
    @BindView(R.id.set_long_check)
    SetItemView set_long_check;
    @BindView(R.id.set_bottom_short)
    SetItemView set_bottom_short;
    @BindView(R.id.set_bottom_long)
    SetItemView set_bottom_long;
    @BindView(R.id.set_left_short)
    SetItemView set_left_short;
    @BindView(R.id.set_left_long)
    SetItemView set_left_long;
    @BindView(R.id.set_right_short)
    SetItemView set_right_short;
    @BindView(R.id.set_right_long)
    SetItemView set_right_long;

    /**
     * Each edge has two size rows, but the h/w suffix does not map uniformly onto the getters:
     * set_bottom_h uses the getBottomConfig2/setBottomSize2 pair, while set_left_h and set_right_h
     * use the unnumbered pair.
     */
    @BindView(R.id.set_left_h)
    SetItemView set_left_h;
    @BindView(R.id.set_left_w)
    SetItemView set_left_w;
    @BindView(R.id.set_bottom_h)
    SetItemView set_bottom_h;
    @BindView(R.id.set_bottom_w)
    SetItemView set_bottom_w;
    @BindView(R.id.set_right_h)
    SetItemView set_right_h;
    @BindView(R.id.set_right_w)
    SetItemView set_right_w;

    public SEgSet(SetActivity activity) {
        super(activity);
    }

    @Override
    public String getName() {
        return "手势设置";
    }

    @Override
    protected int[] getContents() {
        return new int[]{R.layout.set_view_eg_set1, R.layout.set_view_eg_set2, R.layout.set_view_eg_set3, R.layout.set_view_eg_set4};
    }


    @Override
    protected void initView() {
        super.initView();
        // This check runs before the listener is set and before setChecked below, so a stored true
        // is replaced by false and the switch opens unchecked whenever the service is not running.
        if(!AppUtils.isServiceRunning(getActivity(),"com.torlarex.carlauncher.service.accessibility.DuduAccessibilityService")){
            PrefUtils.setBoolean("SDATA_OPEN_EDGE_GESTURE",false);
           Logger.log(this,"!!!!!!!!!!!!!!!!!!!!!!");
        }
        Logger.log(this,"!!!!!!!!!!!!!!!!!!!!!!"+PrefUtils.getBoolean("SDATA_OPEN_EDGE_GESTURE",true));

        // The service is checked again on every toggle. If it is down, the prompt is queued and
        // the preference and switch are reset to false; if it is up, the new value is stored and
        // command 1 is posted.
        set_open_shoushi.setOnValueChangeListener(v -> {
            if(!AppUtils.isServiceRunning(getActivity(),"com.torlarex.carlauncher.service.accessibility.DuduAccessibilityService")){
                // The prompt is posted through ThreadManager instead of being shown inline, and
                // the reset below runs without waiting for the user's answer.
                ThreadManager.getInstance().post(() ->  {
                    new SweetAlertDialog(getActivity(), 1)
                            .setContentText("手势服务没有开启,请先开启手势服务")
                            .setConfirmText("前往开启")
                            .setCancelText("取消")
                            .setConfirmClickListener(sweetAlertDialog -> {
                                sweetAlertDialog.dismiss();
                                // Accessibility settings are started from the application context,
                                // which is why FLAG_ACTIVITY_NEW_TASK is added; if the settings
                                // screen cannot be opened, a toast is shown instead of a crash.
                                try {
                                    Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    LauncherAppController.getInstance().getApplication().startActivity(intent);
                                } catch (Exception e) {
                                    Notifier.getInstance().showToast("无法跳转到辅助功能");
                                }
                            })
                            .show();
                });
                PrefUtils.setBoolean("SDATA_OPEN_EDGE_GESTURE", false);
                set_open_shoushi.setChecked(false);
            }else {
                PrefUtils.setBoolean("SDATA_OPEN_EDGE_GESTURE", v);
                EventBus.getDefault().post(new ServiceCommandEvent(1));
            }
        });
        // Set after the listener is attached; with the service running and no saved value, the
        // default true shows the switch on.
        set_open_shoushi.setChecked(PrefUtils.getBoolean("SDATA_OPEN_EDGE_GESTURE",true));
        // The long-press option is shown by name and saved by its value; unlike the edge rows, no
        // ServiceCommandEvent follows this choice.
        set_long_check.setValue(GestureSpeedOption.loadSaved().getName());
        set_long_check.setOnClickListener(v->{
            CarDialogs.showListSelect(getActivity(),cmd->{
                GestureSpeedOption.setCheckLongTime(cmd.getValue());
                set_long_check.setValue(cmd.getName());
            },GestureSpeedOption.values(),GestureSpeedOption.loadSaved(),"请选择");
        });

        // Each action row stores the chosen action's key rather than its name, and the dialog
        // preselects the currently stored action; both bottom rows post command 4.
        set_bottom_short.setValue(EdgeGestureAction.getBottomShortAction().getName());
        set_bottom_short.setOnClickListener(v->{
            CarDialogs.showListSelect(getActivity(),action->{
                EdgeGestureAction.saveBottomShortAction(action.getKey());
                set_bottom_short.setValue(action.getName());
                EventBus.getDefault().post(new ServiceCommandEvent(4));
            },EdgeGestureAction.getAllActions(),EdgeGestureAction.getBottomShortAction(),"请选择");
        });

        set_bottom_long.setValue(EdgeGestureAction.getBottomLongAction().getName());
        set_bottom_long.setOnClickListener(v->{
            CarDialogs.showListSelect(getActivity(),action->{
                EdgeGestureAction.saveBottomLongAction(action.getKey());
                set_bottom_long.setValue(action.getName());
                EventBus.getDefault().post(new ServiceCommandEvent(4));
            },EdgeGestureAction.getAllActions(),EdgeGestureAction.getBottomLongAction(),"请选择");
        });

        // Both left action rows post command 2.
        set_left_short.setValue(EdgeGestureAction.getLeftShortAction().getName());
        set_left_short.setOnClickListener(v->{
            CarDialogs.showListSelect(getActivity(),action->{
                EdgeGestureAction.saveLeftShortAction(action.getKey());
                set_left_short.setValue(action.getName());
                EventBus.getDefault().post(new ServiceCommandEvent(2));
            },EdgeGestureAction.getAllActions(),EdgeGestureAction.getLeftShortAction(),"请选择");
        });

        set_left_long.setValue(EdgeGestureAction.getLeftLongAction().getName());
        set_left_long.setOnClickListener(v->{
            CarDialogs.showListSelect(getActivity(),action->{
                EdgeGestureAction.saveLeftLongAction(action.getKey());
                set_left_long.setValue(action.getName());
                EventBus.getDefault().post(new ServiceCommandEvent(2));
            },EdgeGestureAction.getAllActions(),EdgeGestureAction.getLeftLongAction(),"请选择");
        });

        // Both right action rows post command 3.
        set_right_short.setValue(EdgeGestureAction.getRightShortAction().getName());
        set_right_short.setOnClickListener(v->{
            CarDialogs.showListSelect(getActivity(),action->{
                EdgeGestureAction.saveRightShortAction(action.getKey());
                set_right_short.setValue(action.getName());
                EventBus.getDefault().post(new ServiceCommandEvent(3));
            },EdgeGestureAction.getAllActions(),EdgeGestureAction.getRightShortAction(),"请选择");
        });

        set_right_long.setValue(EdgeGestureAction.getRightLongAction().getName());
        set_right_long.setOnClickListener(v->{
            CarDialogs.showListSelect(getActivity(),action->{
                EdgeGestureAction.saveRightLongAction(action.getKey());
                set_right_long.setValue(action.getName());
                EventBus.getDefault().post(new ServiceCommandEvent(3));
            },EdgeGestureAction.getAllActions(),EdgeGestureAction.getRightLongAction(),"请选择");
        });


        // Size rows store getSize() from the chosen EdgeGestureSize; both bottom size rows post
        // command 7.
        set_bottom_h.setValue(EdgeGestureSize.getBottomConfig2().getName());
        set_bottom_h.setOnClickListener(v->{
            CarDialogs.showListSelect(getActivity(),size->{
                EdgeGestureSize.setBottomSize2(size.getSize());
                set_bottom_h.setValue(size.getName());
                EventBus.getDefault().post(new ServiceCommandEvent(7));
            },EdgeGestureSize.getAll(),EdgeGestureSize.getBottomConfig2(),"请选择");
        });

        set_bottom_w.setValue(EdgeGestureSize.getBottomConfig().getName());
        set_bottom_w.setOnClickListener(v->{
            CarDialogs.showListSelect(getActivity(),size->{
                EdgeGestureSize.setBottomSize(size.getSize());
                set_bottom_w.setValue(size.getName());
                EventBus.getDefault().post(new ServiceCommandEvent(7));
            },EdgeGestureSize.getAll(),EdgeGestureSize.getBottomConfig(),"请选择");
        });

        // Both left size rows post command 5.
        set_left_h.setValue(EdgeGestureSize.getLeftConfig().getName());
        set_left_h.setOnClickListener(v->{
            CarDialogs.showListSelect(getActivity(),size->{
                EdgeGestureSize.setLeftSize(size.getSize());
                set_left_h.setValue(size.getName());
                EventBus.getDefault().post(new ServiceCommandEvent(5));
            },EdgeGestureSize.getAll(),EdgeGestureSize.getLeftConfig(),"请选择");
        });

        set_left_w.setValue(EdgeGestureSize.getLeftConfig2().getName());
        set_left_w.setOnClickListener(v->{
            CarDialogs.showListSelect(getActivity(),size->{
                EdgeGestureSize.setLeftSize2(size.getSize());
                set_left_w.setValue(size.getName());
                EventBus.getDefault().post(new ServiceCommandEvent(5));
            },EdgeGestureSize.getAll(),EdgeGestureSize.getLeftConfig2(),"请选择");
        });

        // Both right size rows post command 6.
        set_right_h.setValue(EdgeGestureSize.getRightConfig().getName());
        set_right_h.setOnClickListener(v->{
            CarDialogs.showListSelect(getActivity(),size->{
                EdgeGestureSize.setRightSize(size.getSize());
                set_right_h.setValue(size.getName());
                EventBus.getDefault().post(new ServiceCommandEvent(6));
            },EdgeGestureSize.getAll(),EdgeGestureSize.getRightConfig(),"请选择");
        });

        set_right_w.setValue(EdgeGestureSize.getRightConfig2().getName());
        set_right_w.setOnClickListener(v->{
            CarDialogs.showListSelect(getActivity(),size->{
                EdgeGestureSize.setRightSize2(size.getSize());
                set_right_w.setValue(size.getName());
                EventBus.getDefault().post(new ServiceCommandEvent(6));
            },EdgeGestureSize.getAll(),EdgeGestureSize.getRightConfig2(),"请选择");
        });
    }

    /**
     * Only set_item1 is bound, so the id check repeats the annotation's filter; each click opens a
     * fresh SEgQuickMenuView through the activity.
     */
    @OnClick({R.id.set_item1})
    public void clickEvent(View v) {
        if (v.getId() == R.id.set_item1) {
            getActivity().openPage(new SEgQuickMenuView(getActivity()));
        }
    }

    /**
     * Together with onDetachedFromWindow, this keeps the activity's gesture-page flag true exactly
     * while this page is attached to a window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getActivity().setGestureSetOpen(true);
    }

    /**
     * Runs on the main thread, so it can touch the switch directly; it re-reads the stored value
     * with the same default true used in initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GestureStateEvent event) {
        set_open_shoushi.setChecked(PrefUtils.getBoolean("SDATA_OPEN_EDGE_GESTURE",true));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getActivity().setGestureSetOpen(false);
    }
}

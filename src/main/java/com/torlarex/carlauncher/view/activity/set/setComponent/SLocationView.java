/*
 * Builds the location and speed settings page. initView first hides the items that the trial
 * edition or older Android releases don't offer, then wires each remaining row to a stored value
 * and shows that value. The switch rows go through PrefSwitchListener. The delay, speed-source and
 * speed-correction rows open a picker whose callback saves the choice and then refreshes the row's
 * label. The location-key row is visible only while the sv_location_dudu switch is off, both at
 * start and after each toggle.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.common.compensation.SpeedCompensation;
import com.torlarex.carlauncher.common.util.AppUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.manager.speed.SpeedReceiveSetting;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.items.PrefSwitchListener;
import com.torlarex.carlauncher.view.activity.set.dialog.InputDialog;
import com.torlarex.carlauncher.view.activity.set.dialog.NumSelectDialog;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

@SuppressLint("ViewConstructor")
public class SLocationView extends SetItemView2 {

    @BindView(R.id.sv_speed_receive_type)
    SetItemView sv_speed_receive_type;
    @BindView(R.id.sv_speed_jiuzheng)
    SetItemView sv_speed_jiuzheng;
    @BindView(R.id.sv_location_delay_time)
    SetItemView sv_location_delay_time;
    @BindView(R.id.sv_location_delay_load)
    SetItemView sv_location_delay_load;

    @BindView(R.id.sv_street_num)
    SetItemView sv_street_num;

    @BindView(R.id.sv_location_dudu)
    SetItemView sv_location_dudu;
    @BindView(R.id.sv_location_key)
    SetItemView sv_location_key;

    public SLocationView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        // Trial builds hide the sv_location_dudu switch, both delay rows and the whole key-row
        // container. Other builds hide only the sv_location_dudu switch, and only below Lollipop
        // (API 21).
        if (BuildEdition.isTrialEdition()) {
            sv_location_dudu.setVisibility(View.GONE);
            sv_location_delay_load.setVisibility(View.GONE);
            sv_location_delay_time.setVisibility(View.GONE);
            findViewById(R.id.ll_sv_location_key).setVisibility(View.GONE);
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                sv_location_dudu.setVisibility(View.GONE);
            }
        }


        // Runs the base listener's handling first, then offers an app restart. Only the confirm
        // button gets an action here: it dismisses the dialog and calls AppUtils.restartApp.
        sv_location_dudu.setOnValueChangeListener(new PrefSwitchListener("SDATA_USE_DUDU_LOCATION") {
            @Override
            public void onValueChanged(boolean checked) {
                super.onValueChanged(checked);
                new SweetAlertDialog(getActivity(), 3)
                        .setTitleText("警告!")
                        .setContentText("是否立即重启嘟嘟桌面?")
                        .setCancelText("下次再说")
                        .setConfirmText("立即重启")
                        .setConfirmClickListener(sDialog -> {
                            sDialog.dismiss();
                            AppUtils.restartApp(getContext());
                        })
                        .show();
                // Checked hides sv_location_key and unchecked shows it, so key entry is offered
                // only with the switch off.
                sv_location_key.setVisibility(checked ? View.GONE : View.VISIBLE);
            }
        });
        sv_location_dudu.setChecked(PrefUtils.get("SDATA_USE_DUDU_LOCATION", true));

        // Reads the same key with the same default of true as the switch above, so the initial
        // key-row visibility matches the switch state shown.
        sv_location_key.setVisibility(PrefUtils.get("SDATA_USE_DUDU_LOCATION", true) ? View.GONE : View.VISIBLE);
        sv_location_key.setOnClickListener(v -> {
            // Prefills the dialog with the key stored under ZDATA_TX_LOCATION_KEY. Inside the
            // lambda, this is still the SLocationView, not the clicked view v, and that is what
            // LocationKeyListener receives.
            new InputDialog(
                    getActivity(),
                    "请输入自己申请的KEY",
                    PrefUtils.get("ZDATA_TX_LOCATION_KEY"),
                    "删除后会使用默认KEY，默认KEY可能会失效",
                    new LocationKeyListener(this)
            ).show();
        });


        sv_street_num.setOnValueChangeListener(new PrefSwitchListener("SDATA_LOCATION_STREET_NUM"));
        sv_street_num.setChecked(PrefUtils.get("SDATA_LOCATION_STREET_NUM", false));

        sv_location_delay_load.setOnValueChangeListener(new PrefSwitchListener("SDATA_LOCATION_DELAY_LOADED"));
        sv_location_delay_load.setChecked(PrefUtils.get("SDATA_LOCATION_DELAY_LOADED", false));

        // The delay is stored in whole seconds, defaults to 5 and is shown with the 秒 (seconds)
        // suffix; for example, 5 becomes "5秒".
        sv_location_delay_time.setValue(PrefUtils.get("SDATA_LOCATION_DELAY_TIME", 5) + "秒");
        // The picker is bounded to 1..60 and opens on the stored value. On confirm the number is
        // saved, but the label takes the dialog's content text rather than being rebuilt from the
        // number.
        sv_location_delay_time.setOnClickListener(v -> new NumSelectDialog(
                getActivity(), "延迟时间", "秒",
                1, 60,
                PrefUtils.get("SDATA_LOCATION_DELAY_TIME", 5),
                (value, content) -> {
                    PrefUtils.put("SDATA_LOCATION_DELAY_TIME", value);
                    sv_location_delay_time.setValue(content);
                    return true;
                }
        ).show());

        // Selecting an item saves it before updating the label. load() is read again on each
        // click, so the current choice passed in reflects earlier selections.
        sv_speed_receive_type.setValue(SpeedReceiveSetting.load().getName());

        sv_speed_receive_type.setOnClickListener(v -> {
            CarDialogs.showListSelect(
                    getActivity(),
                    item -> {
                        SpeedReceiveSetting.saveSelected(item);
                        sv_speed_receive_type.setValue(item.getName());
                    },
                    SpeedReceiveSetting.getAll(),
                    SpeedReceiveSetting.load(),
                    "请选择速度采集源"
            );
        });


        // Same pattern for speed correction, with the options taken from
        // SpeedCompensation.values().
        sv_speed_jiuzheng.setValue(SpeedCompensation.load().getName());
        sv_speed_jiuzheng.setOnClickListener(v -> {
            CarDialogs.showListSelect(
                    getActivity(),
                    item -> {
                        SpeedCompensation.saveSelected(item);
                        sv_speed_jiuzheng.setValue(item.getName());
                    },
                    SpeedCompensation.values(),
                    SpeedCompensation.load(),
                    "请选择速度矫正"
            );
        });
    }

    @Override
    protected int[] getContents() {
        return new int[]{
                2131493173,
                2131493174,
                2131493175,
                2131493176
        };
    }

    @Override
    public String getName() {
        return "定位和速度";
    }
}

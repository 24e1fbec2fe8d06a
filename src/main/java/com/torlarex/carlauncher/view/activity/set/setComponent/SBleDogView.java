package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.view.SetView;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetBaseView;
import com.torlarex.carlauncher.view.activity.set.commonView.PreferenceValueListener;

@SuppressLint("ViewConstructor")
public class SBleDogView extends SetBaseView {
    public SBleDogView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected int getContent() {
        return R.layout.view_block_dog;
    }

    @Override
    public String getName() {
        return "蓝牙看门🐶";
    }

    @BindView(R.id.sv_open)
    SetView sv_open;
    @BindView(R.id.sv_obd)
    SetView sv_obd;
    @BindView(R.id.sv_fangkong)
    SetView sv_fangkong;
    @BindView(R.id.sv_hud)
    SetView sv_hud;
    @BindView(R.id.sv_check_time)
    SetView sv_check_time;


    @Override
    protected void initView() {
        // Each switch reads and writes the same preference key. An unset key reads as off.
        sv_open.setOnValueChangeListener(new PreferenceValueListener("SDATA_BLE_DOG_OPEN"));
        sv_open.setChecked(PrefUtils.getBoolean("SDATA_BLE_DOG_OPEN", false));


        sv_obd.setOnValueChangeListener(new PreferenceValueListener("SDATA_BLE_DOG_OBD"));
        sv_obd.setChecked(PrefUtils.getBoolean("SDATA_BLE_DOG_OBD", false));


        sv_fangkong.setOnValueChangeListener(new PreferenceValueListener("SDATA_BLE_DOG_FK"));
        sv_fangkong.setChecked(PrefUtils.getBoolean("SDATA_BLE_DOG_FK", false));


        sv_hud.setOnValueChangeListener(new PreferenceValueListener("SDATA_BLE_DOG_HUD"));
        sv_hud.setChecked(PrefUtils.getBoolean("SDATA_BLE_DOG_HUD", false));


        // The check interval defaults to 60 when unset. It is shown as the summary text, and the
        // picker is given the bounds 10 and 120 with unit 秒.
        sv_check_time.setSummary(PrefUtils.getInt("SDATA_BLE_DOG_JIANGE", 60) + "");
        sv_check_time.setOnClickListener(new NumberPickDialog(this, getActivity(),
                "检查时间", "秒", 10, 120));
    }
}

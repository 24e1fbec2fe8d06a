/*
 * A settings page with four on/off switches and one interval in seconds, each kept in PrefUtils
 * under its own key. The five SetView fields are filled from the layout ids by
 * SBleDogView_ViewBinding. initView wires each switch to a PreferenceValueListener for its key,
 * then sets the switch from the stored value, which defaults to false. The interval row shows the
 * stored number and opens a number dialog to change it.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.view.SetView;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.common.view.SetView.PreferenceValueListener;
import com.torlarex.carlauncher.view.activity.set.dialog.NumSelectDialog;

@SuppressLint("ViewConstructor")
public class SBleDogView extends SetItemView2 {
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
        // PreferenceValueListener gets the preference key, and that same key is read back just
        // below to set the start state.
        sv_open.setOnValueChangeListener(new PreferenceValueListener("SDATA_BLE_DOG_OPEN") {
            @Override
            public void onChanged(boolean b) {
            }
        });
        sv_open.setChecked(PrefUtils.getBoolean("SDATA_BLE_DOG_OPEN", false));


        sv_obd.setOnValueChangeListener(new PreferenceValueListener("SDATA_BLE_DOG_OBD") {
            @Override
            public void onChanged(boolean b) {
            }
        });
        sv_obd.setChecked(PrefUtils.getBoolean("SDATA_BLE_DOG_OBD", false));


        sv_fangkong.setOnValueChangeListener(new PreferenceValueListener("SDATA_BLE_DOG_FK") {
            @Override
            public void onChanged(boolean b) {
            }
        });
        sv_fangkong.setChecked(PrefUtils.getBoolean("SDATA_BLE_DOG_FK", false));


        sv_hud.setOnValueChangeListener(new PreferenceValueListener("SDATA_BLE_DOG_HUD") {
            @Override
            public void onChanged(boolean b) {
            }
        });
        sv_hud.setChecked(PrefUtils.getBoolean("SDATA_BLE_DOG_HUD", false));


        // The key and the default of 60 also appear in the dialog call below; both places must
        // change together, or the summary and the dialog start value will disagree.
        sv_check_time.setSummary(PrefUtils.getInt("SDATA_BLE_DOG_JIANGE", 60) + "");
        // The dialog allows 10 to 120 seconds and starts at the stored value. Its callback saves
        // the choice and refreshes the summary, so the row matches storage without reloading the
        // page.
        sv_check_time.setOnClickListener(v -> new NumSelectDialog(getActivity(), "检查时间", "秒", 10, 120,
                PrefUtils.getInt("SDATA_BLE_DOG_JIANGE", 60), (value, text) -> {
            PrefUtils.putInt("SDATA_BLE_DOG_JIANGE", value);
            sv_check_time.setSummary(value + "");
            return true;
        }).show());
    }
}

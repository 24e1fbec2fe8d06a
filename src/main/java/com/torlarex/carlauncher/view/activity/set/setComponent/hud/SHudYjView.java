/*
 * Builds the settings sub-page for one HUD type, with a speed-correction level, a light mode and
 * an auto-light switch. Each list choice is saved first and then shown as the label.
 * HudProtocolManager is refreshed only while the saved HUD mode is 2, so edits made while another
 * mode is active are just stored. The speed and light labels, and the preselected items in their
 * dialogs, both come from the stored values.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.hud;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.compensation.CompensationLevel;
import com.torlarex.carlauncher.common.compensation.HudYjBle1LightMode;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.ex.base.hud.HudModeOption;
import com.torlarex.carlauncher.ex.base.hud.HudProtocolManager;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SignatureVerifier;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.items.PrefSwitchListener;

@SuppressLint("ViewConstructor")
public class SHudYjView extends SetItemView2 {
    @BindView(R.id.sv_yj_ble1_speed)
    SetItemView sv_yj_ble1_speed;

    @BindView(R.id.sv_yj_ble1_light)
    SetItemView sv_yj_ble1_light;

    @BindView(R.id.sv_yj_ble1_autolight)
    SetItemView sv_yj_ble1_autolight;

    public SHudYjView(SetActivity setActivity) {
        super(setActivity);
    }

    @Override
    protected void initView() {
        SignatureVerifier.checkSignature();
        // The label and the dialog's preselection both read loadCurrent, so they show the same
        // level.
        sv_yj_ble1_speed.setValue(CompensationLevel.loadCurrent().getName());
        sv_yj_ble1_speed.setOnClickListener(v -> {
            CarDialogs.showListSelect(getActivity(), speed -> {
                CompensationLevel.apply(speed);
                sv_yj_ble1_speed.setValue(speed.getName());
                // Push the change only while this HUD type is the active one
                if (HudModeOption.getSavedMode() == 2) {
                    HudProtocolManager.getInstance().refreshProtocol();
                }
            }, CompensationLevel.getAll(), CompensationLevel.loadCurrent(), "请选择速度矫正");
        });

        sv_yj_ble1_light.setValue(HudYjBle1LightMode.load().getName());
        sv_yj_ble1_light.setOnClickListener(v -> {
            CarDialogs.showListSelect(getActivity(), lightMode -> {
                HudYjBle1LightMode.saveSelected(lightMode);
                sv_yj_ble1_light.setValue(lightMode.getName());
                // The same mode-2 gate as for speed applies, so the light choice is pushed only
                // while this HUD type is active.
                if (HudModeOption.getSavedMode() == 2) {
                    HudProtocolManager.getInstance().refreshProtocol();
                }
            }, HudYjBle1LightMode.values(), HudYjBle1LightMode.load(), "请选择亮度设置");
        });

        // The base handling in super.onValueChanged runs before the refresh, keeping the
        // store-then-refresh order that the two list handlers use.
        sv_yj_ble1_autolight.setOnValueChangeListener(new PrefSwitchListener("SDATA_HUD_YJ_BLE1_AUTOLIGHT") {
            @Override
            public void onValueChanged(boolean value) {
                super.onValueChanged(value);
                if (HudModeOption.getSavedMode() == 2) {
                    HudProtocolManager.getInstance().refreshProtocol();
                }
            }
        });
        // The switch defaults to on when the key has never been written, whereas the media switch
        // in SItemConsoleView defaults to off.
        sv_yj_ble1_autolight.setChecked(PrefUtils.getBoolean("SDATA_HUD_YJ_BLE1_AUTOLIGHT", true));
    }

    @Override
    protected int[] getContents() {
        return new int[]{2131493129,
                2131493130,
                2131493131,
                2131493132};
    }

    @Override
    public String getName() {
        return "优驾炫彩版设置";
    }
}

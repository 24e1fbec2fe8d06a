/*
 * Settings page for the first BLE HUD: hardware type, automatic light, speed compensation and
 * light mode. Each list row shows its saved option and opens a selection dialog. The dialog's
 * callback saves the pick, updates the row text and, when the saved HUD mode is 1, disconnects the
 * HUD link. The auto-light switch does the same through a PrefSwitchListener subclass. Rows are
 * bound by SHudClbView_ViewBinding before initView runs.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.hud;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.common.compensation.HudBle1LightMode;
import com.torlarex.carlauncher.common.compensation.HudBle1SpeedCompensation;
import com.torlarex.carlauncher.common.compensation.HudBle1Type;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.ex.base.hud.HudModeOption;
import com.torlarex.carlauncher.ex.base.hud.HudProtocolManager;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.SignatureVerifier;
import com.torlarex.carlauncher.view.activity.set.items.PrefSwitchListener;

@SuppressLint("ViewConstructor")
public class SHudClbView extends SetItemView2 {
    /**
     * Filled by SHudClbView_ViewBinding from each annotation's id.
     */
    @BindView(R.id.sv_clb_ble1_autolight)
    SetItemView sv_clb_ble1_autolight;
    @BindView(R.id.sv_clb_ble1_light)
    SetItemView sv_clb_ble1_light;
    @BindView(R.id.sv_clb_ble1_speed)
    SetItemView sv_clb_ble1_speed;
    @BindView(R.id.sv_clb_ble1_type)
    SetItemView sv_clb_ble1_type;


    public SHudClbView(SetActivity context) {
        super(context);
    }

    @Override
    protected int[] getContents() {
        return new int[]{
                2131493118,
                2131493123,
                2131493124,
                2131493125
        };
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    protected void initView() {
        SignatureVerifier.checkSignature();
        // Only this initial text carries a prefix; after a selection the row shows the bare option
        // name.
        sv_clb_ble1_type.setValue("当前硬件版本：" + HudBle1Type.load().getName());
        sv_clb_ble1_type.setOnClickListener(v -> CarDialogs.showListSelect(getActivity(), object -> {
            HudBle1Type.saveSelected(object);
            sv_clb_ble1_type.setValue(object.getName());
            if (HudModeOption.getSavedMode() == 1) {
                HudProtocolManager.getInstance().disconnect();
            }
        }, HudBle1Type.values(), HudBle1Type.load(), ""));
        // The override keeps the base preference handling by calling super first, then adds the
        // mode-1 disconnect.
        sv_clb_ble1_autolight.setOnValueChangeListener(new PrefSwitchListener("SDATA_HUD_CLB_BLE1_AUTOLIGHT") {
            @Override
            public void onValueChanged(boolean on) {
                super.onValueChanged(on);
                if (HudModeOption.getSavedMode() == 1) {
                    HudProtocolManager.getInstance().disconnect();
                }
            }
        });

        // An unset auto-light key reads as on.
        sv_clb_ble1_autolight.setChecked(PrefUtils.getBoolean("SDATA_HUD_CLB_BLE1_AUTOLIGHT", true));

        // Follows the same save, show, disconnect-in-mode-1 order as the type row; the dialog
        // preselects the loaded value.
        sv_clb_ble1_speed.setValue(HudBle1SpeedCompensation.load().getName());
        sv_clb_ble1_speed.setOnClickListener(v -> CarDialogs.showListSelect(getActivity(), object -> {
            HudBle1SpeedCompensation.saveSelected(object);
            sv_clb_ble1_speed.setValue(object.getName());
            if (HudModeOption.getSavedMode() == 1) {
                HudProtocolManager.getInstance().disconnect();
            }
        }, HudBle1SpeedCompensation.values(), HudBle1SpeedCompensation.load(), ""));

        sv_clb_ble1_light.setValue(HudBle1LightMode.load().getName());
        sv_clb_ble1_light.setOnClickListener(v -> CarDialogs.showListSelect(getActivity(), object -> {
            HudBle1LightMode.saveSelected(object);
            sv_clb_ble1_light.setValue(object.getName());
            if (HudModeOption.getSavedMode() == 1) {
                HudProtocolManager.getInstance().disconnect();
            }
        }, HudBle1LightMode.values(), HudBle1LightMode.load(), ""));
    }
}

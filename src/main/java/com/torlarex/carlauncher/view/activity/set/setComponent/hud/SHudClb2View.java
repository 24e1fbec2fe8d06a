/*
 * Settings page for the second BLE HUD. Each row shows a value from preferences or a saved option;
 * a tap opens a list or number dialog that stores the new choice and updates the row text. Most of
 * these handlers, after saving, disconnect the HUD link when the saved HUD mode is 4. The UI style
 * row instead pushes the display mode straight to a connected BleHud2 protocol. Fields marked
 * @BindView are filled by SHudClb2View_ViewBinding and must be bound before initView reads them.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.hud;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.common.compensation.HudBle2LightMode;
import com.torlarex.carlauncher.common.compensation.HudBle2UiStyle;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.ex.base.hud.HudModeOption;
import com.torlarex.carlauncher.ex.base.hud.HudProtocolManager;
import com.torlarex.carlauncher.ex.hud.BleHud2;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.SignatureVerifier;
import com.torlarex.carlauncher.view.activity.set.dialog.NumSelectDialog;
import com.torlarex.carlauncher.view.activity.set.dialog.SpeedQujianSelectDialog;
import com.torlarex.carlauncher.view.activity.set.items.PrefSwitchListener;

@SuppressLint("ViewConstructor")
public class SHudClb2View extends SetItemView2 {


    /**
     * Each row field is set by SHudClb2View_ViewBinding from the id in its annotation and cleared
     * again by its unbind.
     */
    @BindView(R.id.sv_close_screen)
    SetItemView sv_close_screen;
    @BindView(R.id.sv_light)
    SetItemView sv_light;
    @BindView(R.id.sv_speed1)
    SetItemView sv_speed1;
    @BindView(R.id.sv_speed2)
    SetItemView sv_speed2;
    @BindView(R.id.sv_speed3)
    SetItemView sv_speed3;
    @BindView(R.id.sv_clb_ble2_show_lrc)
    SetItemView sv_clb_ble2_show_lrc;
    @BindView(R.id.sv_ui_style)
    SetItemView sv_ui_style;

    public SHudClb2View(SetActivity context) {
        super(context);
    }

    @Override
    protected int[] getContents() {
        return new int[]{
                2131493119,
                2131493120,
                2131493121,
                2131493122
        };
    }

    @Override
    public String getName() {
        return "";
    }

    /**
     * Bound like the fields above, even though it is declared after getName.
     */
    @BindView(R.id.sv_speed_qujian)
    SetItemView sv_speed_qujian;


    @Override
    protected void initView() {
        SignatureVerifier.checkSignature();
        sv_speed_qujian.setOnClickListener(v -> new SpeedQujianSelectDialog(getActivity(), sv_speed_qujian).show());
        // Shows the two stored speed bounds read from preferences, with defaults 30 and 70 when
        // unset.
        sv_speed_qujian.setValue("" + PrefUtils.getInt("SDATA_HUD_CLB_BLE2_SPEED1_QUJIAN", 30) +
                "" +
                PrefUtils.getInt("SDATA_HUD_CLB_BLE2_SPEED2_QUJIAN", 70) + "");


        // The light row shows the saved mode's name. The list dialog preselects
        // HudBle2LightMode.load(), and its callback saves the pick before updating the text.
        sv_light.setValue(HudBle2LightMode.load().getName());
        sv_light.setOnClickListener(v -> CarDialogs.showListSelect(getActivity(), object -> {
            HudBle2LightMode.saveSelected(object);
            sv_light.setValue(object.getName());
            // The link is dropped only when the saved HUD mode is 4; in any other mode the new
            // value is only stored.
            if (HudModeOption.getSavedMode() == 4) {
                HudProtocolManager.getInstance().disconnect();
            }
        }, HudBle2LightMode.values(), HudBle2LightMode.load(), ""));
        // The close-screen delay is kept as an int under its own key, default 20, and shown
        // without a unit.
        sv_close_screen.setValue(PrefUtils.getInt("SDATA_HUD_CLB_BLE2_CLOSE_SCREEN", 20) + "");
        // Unlike the speed dialogs, this one passes an extra 10 after the current value.
        sv_close_screen.setOnClickListener(v -> new NumSelectDialog(getActivity(), "延迟关屏时间", "", 0, 300,
                PrefUtils.getInt("SDATA_HUD_CLB_BLE2_CLOSE_SCREEN", 20), 10,
                (newValue, text) -> {
                    PrefUtils.putInt("SDATA_HUD_CLB_BLE2_CLOSE_SCREEN", newValue);
                    sv_close_screen.setValue(text);
                    if (HudModeOption.getSavedMode() == 4) {
                        HudProtocolManager.getInstance().disconnect();
                    }
                    return true;
                }).show());
        // The three speed rows share one pattern. The stored int, default 0, is shown with a %
        // suffix, so 5 shows as 5%. The dialog gets 0 and 20 with the current value. Its callback
        // saves the value, updates the row and disconnects in mode 4.
        sv_speed1.setValue(PrefUtils.getInt("SDATA_HUD_CLB_BLE2_SPEED1", 0) + "%");
        sv_speed1.setOnClickListener(v -> new NumSelectDialog(getActivity(), "", "%", 0, 20,
                PrefUtils.getInt("SDATA_HUD_CLB_BLE2_SPEED1", 0),
                (newValue, text) -> {
                    PrefUtils.putInt("SDATA_HUD_CLB_BLE2_SPEED1", newValue);
                    sv_speed1.setValue(text);
                    if (HudModeOption.getSavedMode() == 4) {
                        HudProtocolManager.getInstance().disconnect();
                    }
                    return true;
                }).show());
        sv_speed2.setValue(PrefUtils.getInt("SDATA_HUD_CLB_BLE2_SPEED2", 0) + "%");
        sv_speed2.setOnClickListener(v -> new NumSelectDialog(getActivity(), "中速速度补偿", "%", 0, 20,
                PrefUtils.getInt("SDATA_HUD_CLB_BLE2_SPEED2", 0),
                (newValue, text) -> {
                    PrefUtils.putInt("SDATA_HUD_CLB_BLE2_SPEED2", newValue);
                    sv_speed2.setValue(text);
                    if (HudModeOption.getSavedMode() == 4) {
                        HudProtocolManager.getInstance().disconnect();
                    }
                    return true;
                }).show());
        sv_speed3.setValue(PrefUtils.getInt("SDATA_HUD_CLB_BLE2_SPEED3", 0) + "%");
        sv_speed3.setOnClickListener(v -> new NumSelectDialog(getActivity(), "", "%", 0, 20,
                PrefUtils.getInt("SDATA_HUD_CLB_BLE2_SPEED3", 0),
                (newValue, text) -> {
                    PrefUtils.putInt("SDATA_HUD_CLB_BLE2_SPEED3", newValue);
                    sv_speed3.setValue(text);
                    if (HudModeOption.getSavedMode() == 4) {
                        HudProtocolManager.getInstance().disconnect();
                    }
                    return true;
                }).show());

        // The listener and the initial checked state use the same preference key; an unset key
        // shows the switch off.
        sv_clb_ble2_show_lrc.setOnValueChangeListener(new PrefSwitchListener("SDATA_HUD_CLB_BLE2_SHOW_LRC"));
        sv_clb_ble2_show_lrc.setChecked(PrefUtils.getBoolean("SDATA_HUD_CLB_BLE2_SHOW_LRC", false));

        // Unlike the other list rows, changing the UI style never disconnects.
        sv_ui_style.setValue(HudBle2UiStyle.load().getName());
        sv_ui_style.setOnClickListener(v -> CarDialogs.showListSelect(getActivity(), object -> {
            HudBle2UiStyle.saveSelected(object);
            sv_ui_style.setValue(object.getName());
            // If the active protocol is a BleHud2, the new style is sent at once through
            // sendDisplayMode; otherwise it is only saved, whatever the saved mode.
            if (HudProtocolManager.getInstance().getProtocol() instanceof BleHud2) {
                ((BleHud2) HudProtocolManager.getInstance().getProtocol()).sendDisplayMode();
            }
        }, HudBle2UiStyle.values(), HudBle2UiStyle.load(), "请选择一个界面风格"));
    }
}

/*
 * Builds the HUD settings page, which opens three sub-pages, picks the HUD mode and binds or
 * unbinds a Bluetooth device. The bound device is kept in PrefUtils under SDATA_HUD_ADDRESS and
 * SDATA_HUD_NAME. A mode change calls refreshProtocol on HudProtocolManager, and any change to the
 * binding calls destroy on it. Labels are filled from stored state when initView runs, and each
 * handler rewrites its own label, so the page matches the stored values without being rebuilt.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.hud;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.base.hud.HudModeOption;
import com.torlarex.carlauncher.ex.base.hud.HudProtocolManager;
import com.torlarex.carlauncher.ex.obd.ObdManager;
import com.torlarex.carlauncher.ex.obd.ObdType;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.SignatureVerifier;
import com.torlarex.carlauncher.view.activity.set.items.BluetoothListPage;
import com.torlarex.carlauncher.view.activity.set.items.SetPageLauncher;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

/**
 * The lint check is suppressed because the only constructor takes a SetActivity rather than the
 * standard View constructor arguments.
 */
@SuppressLint("ViewConstructor")
public class SHudView extends SetItemView2 {
    /**
     * This field and the five below are assigned by SHudView_ViewBinding and are null again after
     * unbind.
     */
    @BindView(R.id.sv_hud_select)
    SetItemView sv_hud_select;
    @BindView(R.id.sv_hud_impl_select)
    SetItemView sv_hud_impl_select;
    @BindView(R.id.sv_hud_disconnect)
    SetItemView sv_hud_disconnect;

    @BindView(R.id.sv_clb)
    SetItemView sv_clb;

    @BindView(R.id.sv_clb2)
    SetItemView sv_clb2;

    @BindView(R.id.sv_yj)
    SetItemView sv_yj;

    public SHudView(SetActivity setActivity) {
        super(setActivity);
    }

    @Override
    protected void initView() {
        SignatureVerifier.checkSignature();
        // Each of the three entries hands SetPageLauncher a createPage override that returns the
        // matching sub-page view for the activity it receives; sv_yj leads to SHudYjView.
        sv_clb.setOnClickListener(new SetPageLauncher(getActivity()) {
            @Override
            public SetItemView2 createPage(SetActivity setActivity) {
                return new SHudClbView(setActivity);
            }
        });

        sv_clb2.setOnClickListener(new SetPageLauncher(getActivity()) {
            @Override
            public SetItemView2 createPage(SetActivity setActivity) {
                return new SHudClb2View(setActivity);
            }
        });

        sv_yj.setOnClickListener(new SetPageLauncher(getActivity()) {
            @Override
            public SetItemView2 createPage(SetActivity setActivity) {
                return new SHudYjView(setActivity);
            }
        });

        // The label starts from the stored mode, and the dialog below preselects that same option.
        sv_hud_impl_select.setValue(HudModeOption.getCurrent().getName());
        sv_hud_impl_select.setOnClickListener(v -> {
            // showListSelect receives the callback, the full HudModeOption list, the current
            // choice and the dialog title.
            CarDialogs.showListSelect(getActivity(), option -> {
                // The option is applied before refreshProtocol, so the reload sees the new choice.
                // Reversing the two would reload the previous one.
                HudModeOption.applyOption(option);
                sv_hud_impl_select.setValue(option.getName());
                HudProtocolManager.getInstance().refreshProtocol();
                // Offer to switch the OBD protocol to the one matching the selected HUD
                if (option.getId() == 4
                        && ObdType.loadControllerType() == 0) {
                    // The prompt appears only when the chosen option has id 4 and the stored OBD
                    // controller type is 0; with any other pair, only the HUD mode changes. Only
                    // the confirm listener writes anything, so declining leaves the OBD type as it
                    // was.
                    new SweetAlertDialog(getActivity(), 3)
                            .setTitleText("提示")
                            .setContentText("您设置的是车萝卜HUD蓝牙版2代,是否将OBD协议改为[车萝卜HUD连接OBD]???")
                            .setCancelText("不更改").setConfirmText("立即更改")
                            .setConfirmClickListener(sweetAlertDialog -> {
                                sweetAlertDialog.dismiss();
                                // As with the HUD mode above, the new type is stored first and the
                                // OBD manager is refreshed afterwards.
                                ObdType.saveControllerType(11);
                                ObdManager.getInstance().refreshProtocol();
                            }).show();
                }
            }, HudModeOption.all(), HudModeOption.getCurrent(), "请选择HUD类别");
        });

        // Unbinding writes empty strings rather than removing the keys, which the empty check
        // below treats as unbound. It then destroys the HUD protocol manager and sets the same "no
        // device" label that the page shows on its next load.
        sv_hud_disconnect.setOnClickListener(view -> {
            PrefUtils.putString("SDATA_HUD_ADDRESS", "");
            PrefUtils.putString("SDATA_HUD_NAME", "");
            HudProtocolManager.getInstance().destroy();
            Notifier.getInstance().showToast("HUD绑定已删除");
            sv_hud_select.setValue("没有绑定蓝牙设备");
        });
        String address = PrefUtils.getString("SDATA_HUD_ADDRESS");
        // Only the address decides whether a device counts as bound; the stored name may be empty
        // and is still shown.
        if (StringUtils.isNotEmpty((Object) address)) {
            sv_hud_select.setValue("绑定了设备:" + PrefUtils.getString("SDATA_HUD_NAME") + "  地址:" + address);
        } else {
            sv_hud_select.setValue("没有绑定蓝牙设备");
        }

        sv_hud_select.setOnClickListener(new BluetoothListPage(getActivity(), "请选择一个蓝牙设备", true) {
            @Override
            public boolean onDeviceSelected(BluetoothDeviceItem device) {
                // The new address and name are stored before destroy is called, the same order the
                // unbind handler uses.
                PrefUtils.putString("SDATA_HUD_ADDRESS", device.getAddress());
                PrefUtils.putString("SDATA_HUD_NAME", device.getName2());
                sv_hud_select.setValue("绑定了设备:" + device.getName2() + "  地址:" + device.getAddress());
                HudProtocolManager.getInstance().destroy();
                return true;
            }
        });
    }

    @Override
    protected int[] getContents() {
        return new int[]{2131493117,
                2131493126,
                2131493127,
                2131493128};
    }

    @Override
    public String getName() {
        return "HUD";
    }
}

/*
 * The HUD settings page: it opens two sub-pages, chooses the HUD mode, and binds or unbinds the
 * Bluetooth device the HUD uses. The bound device lives in two preferences, SDATA_HUD_ADDRESS and
 * SDATA_HUD_NAME. initView reads them to fill the summary, and the bind and unbind handlers write
 * them. Both of those handlers call HudProtocolManager.destroy after changing the stored device,
 * while a mode change calls refreshProtocol instead.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.view.SetView;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.base.hud.HudProtocolManager;
import com.torlarex.carlauncher.ex.base.hud.HudModeOption;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.commonView.BluetoothSelectListener;
import com.torlarex.carlauncher.view.activity.set.commonView.OpenPageListener;
import com.torlarex.carlauncher.view.activity.set.commonView.SelectListListener;
import com.torlarex.carlauncher.view.activity.set.setComponent.hud.SHudClbView;
import com.torlarex.carlauncher.view.activity.set.setComponent.hud.SHudYjView;

import java.util.Collection;

@SuppressLint("ViewConstructor")
public class SHudView extends SetItemView2 {
    @BindView(R.id.sv_clb)
    SetView sv_clb;
    @BindView(R.id.sv_yj)
    SetView sv_yj;
    @BindView(R.id.sv_hud_impl_select)
    SetView sv_hud_impl_select;
    @BindView(R.id.sv_hud_select)
    SetView sv_hud_select;

    @BindView(R.id.sv_hud_disconnect)
    SetView sv_hud_disconnect;

    public SHudView(SetActivity context) {
        super(context);
    }

    @Override
    public String getName() {
        return "HUD设置";
    }

    @Override
    protected int getContent() {
        return R.layout.s_hud;
    }

    @Override
    protected void initView() {
        IntegrityCheck.checkIntegrity();
        sv_clb.setOnClickListener(new OpenPageListener(getActivity()) {
            @Override
            public SetItemView2 createPage(SetActivity activity) {
                return new SHudClbView(activity);
            }
        });

        sv_yj.setOnClickListener(new OpenPageListener(getActivity()) {
            @Override
            public SetItemView2 createPage(SetActivity activity) {
                return new SHudYjView(activity);
            }
        });

        // The summary shows the stored mode before any click.
        sv_hud_impl_select.setSummary(HudModeOption.getCurrent().getName());
        sv_hud_impl_select.setOnClickListener(new SelectListListener<HudModeOption>(getActivity(), "请选择HUD类别") {
            @Override
            public Collection<HudModeOption> getAll() {
                return HudModeOption.all();
            }

            @Override
            public boolean onSelect(HudModeOption model) {
                // The option is applied before refreshProtocol runs, so the refresh happens after
                // the new mode is in place.
                HudModeOption.applyOption(model);
                sv_hud_impl_select.setSummary(model.getName());
                HudProtocolManager.getInstance().refreshProtocol();
                return true;
            }

            @Override
            public HudModeOption getCurr() {
                return HudModeOption.getCurrent();
            }
        });

        sv_hud_disconnect.setOnClickListener(v -> {
            // Saving null for both keys clears the binding. The next time the page opens, the
            // address check below finds no address and shows the unbound summary.
            PrefUtils.saveString("SDATA_HUD_ADDRESS", null);
            PrefUtils.saveString("SDATA_HUD_NAME", null);
            HudProtocolManager.getInstance().destroy();
            Notifier.getInstance().showToast("HUD绑定已删除");
            sv_hud_select.setSummary("没有绑定蓝牙设备");
        });
        // Only the address decides whether a device counts as bound. The name is read just for
        // display.
        String address = PrefUtils.getString("SDATA_HUD_ADDRESS");
        if (StringUtils.isNotEmpty(address)) {
            String name = PrefUtils.getString("SDATA_HUD_NAME");
            sv_hud_select.setSummary("绑定了设备:" + name + "  地址:" + address);
        } else {
            sv_hud_select.setSummary("没有绑定蓝牙设备");
        }

        sv_hud_select.setOnClickListener(new BluetoothSelectListener(getActivity(), "请选择一个蓝牙设备") {
            @Override
            public boolean onSelect(BluetoothDevice device) {
                // The new device overwrites the stored one. The current HUD protocol instance is
                // then destroyed, the same step the unbind handler takes.
                PrefUtils.saveString("SDATA_HUD_ADDRESS", device.getAddress());
                PrefUtils.saveString("SDATA_HUD_NAME", device.getName());
                sv_hud_select.setSummary("绑定了设备:" + device.getName() + "  地址:" + device.getAddress());
                HudProtocolManager.getInstance().destroy();
                return true;
            }
        });
    }
}

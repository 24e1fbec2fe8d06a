/*
 * In-car peripheral settings page. It chooses the protocol option used for a peripheral, binds a
 * Bluetooth device whose address and name are stored in preferences, and can remove that binding.
 * Changing the protocol saves the option and calls ProtocolManager.refreshProtocol. Binding or
 * removing a device calls ProtocolManager.stop. initView calls SignatureVerifier.checkSignature
 * before wiring any row.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.base.incar.ProtocolManager;
import com.torlarex.carlauncher.ex.base.incar.ProtocolOption;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.SignatureVerifier;
import com.torlarex.carlauncher.view.activity.set.items.BluetoothListPage;

/**
 * 车内环境
 */
@SuppressLint("ViewConstructor")
public class SInCarView extends SetItemView2 {

    @BindView(R.id.sv_incar_select)
    SetItemView sv_incar_select;
    @BindView(R.id.sv_incar_impl_select)
    SetItemView sv_incar_impl_select;
    @BindView(R.id.sv_incar_disconnect)
    SetItemView sv_incar_disconnect;

    public SInCarView(SetActivity context) {
        super(context);
    }

    @Override
    protected void initView() {
        SignatureVerifier.checkSignature();

        sv_incar_impl_select.setValue(ProtocolOption.getSelected().getName());
        // The list preselects the current option. A pick is saved first, then the label is
        // updated, then refreshProtocol runs, so the refresh sees the saved choice.
        sv_incar_impl_select.setOnClickListener(v -> {
            CarDialogs.showListSelect(getActivity(), protocolOption -> {
                ProtocolOption.save(protocolOption);
                sv_incar_impl_select.setValue(protocolOption.getName());
                ProtocolManager.getInstance().refreshProtocol();
            }, ProtocolOption.getAll(), ProtocolOption.getSelected(), "请选择外设类别");
        });

        sv_incar_disconnect.setOnClickListener(v->{
            // Both keys are cleared to empty strings, which the load check below treats as no
            // binding; then the manager is stopped and the label reset.
            PrefUtils.put("SDATA_INCAR_ADDRESS", "");
            PrefUtils.put("SDATA_INCAR_NAME", "");
            ProtocolManager.getInstance().stop();
            Notifier.getInstance().showToast("外设蓝牙绑定已删除");
            sv_incar_select.setValue("没有绑定蓝牙设备");
        });

        // The bound label is shown only when an address is stored; the stored name is not checked
        // and is shown as it is.
        String add = PrefUtils.get("SDATA_INCAR_ADDRESS");
        if (StringUtils.isNotEmpty(add)) {
            sv_incar_select.setValue("绑定了设备:" + PrefUtils.get("SDATA_INCAR_NAME") + "  地址:" + add);
        } else {
            sv_incar_select.setValue("没有绑定蓝牙设备");
        }

        // The page itself serves as the row's click listener. A selected device's address and name
        // are stored, the label is updated, and the manager is stopped. Returning true reports the
        // selection as handled.
        sv_incar_select.setOnClickListener(new BluetoothListPage(getActivity(), "请选择一个蓝牙设备", true) {
            @Override
            public boolean onDeviceSelected(BluetoothListPage.BluetoothDeviceItem device) {
                PrefUtils.put("SDATA_INCAR_ADDRESS", device.getAddress());
                PrefUtils.put("SDATA_INCAR_NAME", device.getName2());
                sv_incar_select.setValue("绑定了设备:" + device.getName2() + "  地址:" + device.getAddress());
                ProtocolManager.getInstance().stop();
                return true;
            }
        });
    }

    @Override
    protected int[] getContents() {
        // Returns a new four-element array with fixed values on every call.
        return new int[]{2131493133, 2131493134, 2131493135, 2131493136};
    }

    @Override
    public String getName() {
        return "车内环境";
    }
}

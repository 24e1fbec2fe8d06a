/*
 * Builds the settings page for the ambient light. bindItems fills each row from saved preferences
 * and attaches a listener that writes the new choice back through PrefUtils, updates the row text
 * and then tells FwdPlugin to apply it. Colour, gradient speed, gradient mode, work mode and the
 * on/off switch call refresh on the current implementation. The implementation choice calls
 * switchImpl instead, and the Bluetooth rows store or clear the device address and name before
 * calling connect or disconnect. SFwdView_ViewBinding fills the injected fields.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.init.AppInit;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.plugin.fwd.FwdPlugin;
import com.torlarex.carlauncher.ex.plugin.fwd.FwdType;
import com.torlarex.carlauncher.ex.plugin.fwd.triones.TrionesFwd;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.view.activity.set.dialog.ColorSelectDialog;
import com.torlarex.carlauncher.view.activity.set.dialog.NumSelectDialog;
import com.torlarex.carlauncher.view.activity.set.listener.SetBluetoothSelectListener;
import com.torlarex.carlauncher.view.activity.set.listener.SetSwitchListener;

@SuppressLint("ViewConstructor")
public class SFwdView extends SetItemView2 {
    public SFwdView(SetActivity activity) {
        super(activity);
    }

    @BindView(R.id.sv_fwd_select)
    SetItemView sv_fwd_select;
    @BindView(R.id.sv_fwd_impl_select)
    SetItemView sv_fwd_impl_select;
    @BindView(R.id.sv_fwd_disconnect)
    SetItemView sv_fwd_disconnect;
    @BindView(R.id.sv_fwd_open)
    SetItemView sv_fwd_open;
    @BindView(R.id.sv_fwd_triones_type)
    SetItemView sv_fwd_triones_type;
    @BindView(R.id.sv_fwd_triones_mod)
    SetItemView sv_fwd_triones_mod;
    @BindView(R.id.sv_fwd_triones_mod_speed)
    SetItemView sv_fwd_triones_mod_speed;
    @BindView(R.id.sv_fwd_triones_color)
    SetItemView sv_fwd_triones_color;

    @Override
    protected void bindItems() {

        IntegrityCheck.checkIntegrity();

        // The default is 0xFFFFFF. Only the low 24 bits are shown, as six hex digits, so a stored
        // 0xFF00FF00 shows as 00FF00.
        int fwd_color = PrefUtils.getInt("SDATA_FWD_TIONES_COLOR", 0xFFFFFF);
        sv_fwd_triones_color.setValue(String.format("%06X", (0xFFFFFF & fwd_color)));
        // The dialog starts from the stored colour, which is read again on each click, so it shows
        // the last saved pick.
        sv_fwd_triones_color.setOnClickListener(v -> new ColorSelectDialog(getActivity(), value -> {
            PrefUtils.putInt("SDATA_FWD_TIONES_COLOR", value);
            sv_fwd_triones_color.setValue(String.format("%06X", (0xFFFFFF & value)));
            FwdPlugin.getInstance().getImpl().refresh();
        }, PrefUtils.getInt("SDATA_FWD_TIONES_COLOR", 0xFFFFFF)).show());

        // Speed defaults to 10, and the dialog only offers values from 1 to 30. The row then shows
        // the dialog's text for the chosen value rather than the number formatted here.
        sv_fwd_triones_mod_speed.setValue(PrefUtils.getInt("SDATA_FWD_TIONES_SPEED", 10) + "");
        sv_fwd_triones_mod_speed
                .setOnClickListener(
                        v -> new NumSelectDialog(getActivity()
                                , "渐变模式速度"
                                , ""
                                , 1
                                , 30
                                , PrefUtils.getInt("SDATA_FWD_TIONES_SPEED", 10)
                                , (value, text) -> {
                            PrefUtils.putInt("SDATA_FWD_TIONES_SPEED", value);
                            sv_fwd_triones_mod_speed.setValue(text);
                            FwdPlugin.getInstance().getImpl().refresh();
                            return true;
                        }).show()
                );

        // The current mode and the list of choices both come from TrionesFwd.GradientMode, which
        // keeps the selection itself, so nothing is written through PrefUtils here.
        sv_fwd_triones_mod.setValue(TrionesFwd.GradientMode.getCurrent().getName());
        sv_fwd_triones_mod
                .setOnClickListener(
                        v -> CarDialogs.showArraySelect(getActivity()
                                , mod -> {
                                    TrionesFwd.GradientMode.setCurrent(mod);
                                    sv_fwd_triones_mod.setValue(mod.getName());
                                    FwdPlugin.getInstance().getImpl().refresh();
                                }
                                , TrionesFwd.GradientMode.values()
                                , TrionesFwd.GradientMode.getCurrent()
                                , "请选择渐变模式")
                );

        // Work mode follows the same pattern as the gradient mode, with TrionesFwd.WorkMode
        // holding the current value.
        sv_fwd_triones_type.setValue(TrionesFwd.WorkMode.getCurrent().getName());
        sv_fwd_triones_type.setOnClickListener(v -> CarDialogs.showArraySelect(getActivity()
                , result -> {
                    TrionesFwd.WorkMode.setCurrent(result);
                    sv_fwd_triones_type.setValue(result.getName());
                    FwdPlugin.getInstance().getImpl().refresh();
                }
                , TrionesFwd.WorkMode.values()
                , TrionesFwd.WorkMode.getCurrent()
                , "请选择工作模式"));

        sv_fwd_open.setOnValueChangeListener(new SetSwitchListener("SDATA_FWD_OPEN") {
            @Override
            public void onValueChange(boolean newValue) {
                // super.onValueChange gets the same key, SDATA_FWD_OPEN, and the boolean is also
                // written here directly before the refresh.
                super.onValueChange(newValue);
                PrefUtils.putBoolean("SDATA_FWD_OPEN", newValue);
                FwdPlugin.getInstance().getImpl().refresh();
            }
        });
        // If nothing is saved, the switch shows as on.
        sv_fwd_open.setChecked(PrefUtils.getBoolean("SDATA_FWD_OPEN", true));

        AppInit.prepare();
        sv_fwd_impl_select.setValue(FwdType.getCurrent().getName());
        sv_fwd_impl_select.setOnClickListener(v -> {
            CarDialogs.showArraySelect(getActivity()
                    , result -> {
                        FwdType.setCurrent(result);
                        sv_fwd_impl_select.setValue(result.getName());
                        // Changing the light type calls switchImpl on the plugin rather than
                        // refresh, unlike the other rows.
                        FwdPlugin.getInstance().switchImpl();
                    }
                    , FwdType.values()
                    , FwdType.getCurrent()
                    , "请选择氛围灯类别");
        });

        sv_fwd_disconnect.setOnClickListener(v -> {
            // Both keys are cleared to empty strings, so the address check below shows the unbound
            // text the next time the page is built.
            PrefUtils.putString("SDATA_FWD_ADDRESS", "");
            PrefUtils.putString("SDATA_FWD_NAME", "");
            FwdPlugin.getInstance().disconnect();
            Notifier.getInstance().showToast("氛围灯绑定已删除");
            sv_fwd_select.setValue("没有绑定蓝牙设备");
        });

        String addr = PrefUtils.getString("SDATA_FWD_ADDRESS");
        // Only the address decides whether a device counts as bound; the name is shown as stored
        // and may be empty.
        if (StringUtils.isNotEmpty(addr)) {
            sv_fwd_select.setValue("绑定了设备:" + PrefUtils.getString("SDATA_FWD_NAME") + "  地址:" + addr);
        } else {
            sv_fwd_select.setValue("没有绑定蓝牙设备");
        }

        sv_fwd_select.setOnClickListener(new SetBluetoothSelectListener(getActivity(), "请选择一个蓝牙设备") {
            @Override
            public boolean onSelect(BluetoothDevice device) {
                // Address and name are saved first, then the row is updated and connect is called;
                // returning true reports that the selection was handled.
                PrefUtils.putString("SDATA_FWD_ADDRESS", device.getAddress());
                PrefUtils.putString("SDATA_FWD_NAME", device.getName());
                sv_fwd_select.setValue("绑定了设备:" + device.getName() + "  地址:" + device.getAddress());
                FwdPlugin.getInstance().connect();
                return true;
            }
        });
    }


    @Override
    protected int getContent() {
        // Chooses one of two layout resources, depending on DeviceUtils.isCompact().
        return DeviceUtils.isCompact() ? 2131492998 : 2131492999;
    }

    @Override
    public String getName() {
        return "氛围灯";
    }
}

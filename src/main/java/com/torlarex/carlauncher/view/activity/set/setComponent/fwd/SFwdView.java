/*
 * Builds the ambient-light settings page from six bound SetItemView rows backed by PrefUtils,
 * SceneStore and ForwardManager. initView shows stored values where there are any: the default
 * program name, the open flag, the controller type and the bound Bluetooth device. It then
 * attaches listeners that write new choices back to the preferences and, where needed, tell
 * ForwardManager to apply them. The keys SDATA_FWD_DEFAULT_MODEL, SDATA_FWD_OPEN,
 * SDATA_FWD_ADDRESS and SDATA_FWD_NAME hold the page's state between visits.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.fwd;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.scene.SceneStore;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.forward.ControllerType;
import com.torlarex.carlauncher.ex.forward.ForwardManager;
import com.torlarex.carlauncher.ex.scene.model.SFwdModel;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.SignatureVerifier;
import com.torlarex.carlauncher.view.activity.set.items.BluetoothListPage;
import com.torlarex.carlauncher.view.activity.set.items.PrefSwitchListener;
import com.torlarex.carlauncher.view.activity.set.items.SetPageLauncher;
import com.torlarex.carlauncher.view.dialog.ListSelectDialog;
import com.xlsyn.light.R;

import java.util.List;

@SuppressLint("ViewConstructor")
public class SFwdView extends SetItemView2 {

    @BindView(R.id.sv_fwd_select)
    SetItemView sv_fwd_select;

    @BindView(R.id.sv_fwd_impl_select)
    SetItemView sv_fwd_impl_select;

    @BindView(R.id.sv_fwd_disconnect)
    SetItemView sv_fwd_disconnect;

    @BindView(R.id.sv_fwd_open)
    SetItemView sv_fwd_open;

    @BindView(R.id.sv_fwd_scene)
    SetItemView sv_fwd_scene;

    @BindView(R.id.sv_fwd_default_scene)
    SetItemView sv_fwd_default_scene;


    public SFwdView(SetActivity activity) {
        super(activity);
    }

    @Override
    public String getName() {
        return "氛围灯";
    }

    @Override
    protected int[] getContents() {
        return new int[]{2131493045, 2131493058, 2131493061, 2131493062};
    }

    @Override
    protected void initView() {
        SignatureVerifier.checkSignature();
        // A stored mark of -1, which is also the default when the key is absent, means no default
        // program. If SceneStore.load returns null, the row keeps its empty value.
        SFwdModel sFwdModel = SceneStore.load(PrefUtils.get("SDATA_FWD_DEFAULT_MODEL", -1), SFwdModel.class);
        if (sFwdModel != null) {
            sv_fwd_default_scene.setValue(sFwdModel.getName());
        }
        sv_fwd_default_scene.setOnClickListener(v -> {
            // Programs are reloaded on each click, so entries added on the scene page after this
            // page opened still appear. An empty list shows a toast instead of an empty dialog.
            List<SFwdModel> sFwdModels = SceneStore.loadAll(SFwdModel.class);
            if (sFwdModels.size() > 0) {
                SFwdModelSelectDialog sFwdModelSelectDialog = new SFwdModelSelectDialog(this, getActivity(), "选择一个氛围灯节目", true, sFwdModels, new ListSelectDialog.ItemSelectListener<SFwdModel>() {
                    @Override
                    public void onItemSelected(SFwdModel sceneModel) {
                        // The program is remembered by its mark as an int, so the unboxing here
                        // requires getMark() to be non-null.
                        PrefUtils.put("SDATA_FWD_DEFAULT_MODEL", sceneModel.getMark().intValue());
                        sv_fwd_default_scene.setValue(sceneModel.getName());
                    }
                });
                sFwdModelSelectDialog.show();
            } else {
                Notifier.getInstance().showToast("请先到嘟嘟桌面设置->氛围灯场景设置添加场景！");
            }
        });
        // A long press clears the default by writing back -1, the value initView treats as unset.
        // Returning true consumes the event, so the click listener does not also fire.
        sv_fwd_default_scene.setOnLongClickListener(v -> {
            PrefUtils.put("SDATA_FWD_DEFAULT_MODEL", -1);
            sv_fwd_default_scene.setValue(null);
            return true;
        });

        // Opens SFwdSceneView as a sub-page through SetPageLauncher's createPage hook.
        sv_fwd_scene.setOnClickListener(new SetPageLauncher(getActivity()) {
            @Override
            public SetItemView2 createPage(SetActivity setActivity) {
                return new SFwdSceneView(setActivity);
            }
        });

        sv_fwd_open.setOnValueChangeListener(new PrefSwitchListener("SDATA_FWD_OPEN") {
            @Override
            public void onValueChanged(boolean z) {
                // The base PrefSwitchListener handling runs first, then ForwardManager.setOpen is
                // given the same flag.
                super.onValueChanged(z);
                ForwardManager.getInstance().setOpen(z);
            }
        });

        // The switch starts on when nothing has been stored under this key.
        sv_fwd_open.setChecked(PrefUtils.get("SDATA_FWD_OPEN", true));


        IntegrityCheck.checkIntegrity();

        // Shows the saved ControllerType's name. Choosing another type saves it, updates the row
        // and calls refreshProtocol, so ForwardManager picks up the new type.
        sv_fwd_impl_select.setValue(ControllerType.getSaved().getName());
        sv_fwd_impl_select.setOnClickListener(v -> {
            CarDialogs.showListSelect(getActivity(), type -> {
                ControllerType.saveType(type);
                sv_fwd_impl_select.setValue(type.getName());
                ForwardManager.getInstance().refreshProtocol();
            }, ControllerType.values(), ControllerType.getSaved(), "请选择氛围灯类别");
        });

        // Unbinding writes empty strings rather than removing the keys. The isNotEmpty check below
        // treats an empty address as no bound device. The controller is then stopped.
        sv_fwd_disconnect.setOnClickListener(v -> {
            PrefUtils.put("SDATA_FWD_ADDRESS", "");
            PrefUtils.put("SDATA_FWD_NAME", "");
            ForwardManager.getInstance().stopController();
            Notifier.getInstance().showToast("氛围灯绑定已删除");
            sv_fwd_select.setValue("没有绑定蓝牙设备");
        });

        // The row text depends on the stored address. A non-empty address shows the stored name
        // and address; otherwise the row gets the same no-device text the disconnect row writes.
        String saveFwdAddress = PrefUtils.get("SDATA_FWD_ADDRESS");
        if (StringUtils.isNotEmpty((Object) saveFwdAddress)) {
            sv_fwd_select.setValue("绑定了设备:" + PrefUtils.get("SDATA_FWD_NAME") + "  地址:" + saveFwdAddress);
        } else {
            sv_fwd_select.setValue("没有绑定蓝牙设备");
        }

        // Each picked device replaces any earlier binding, because both the address key and the
        // name key are overwritten.
        sv_fwd_select.setOnClickListener(new BluetoothListPage(getActivity(), "请选择一个蓝牙设备", true) {
            @Override
            public boolean onDeviceSelected(BluetoothDeviceItem item) {
                // Address and name are saved before stopController() is called.
                PrefUtils.put("SDATA_FWD_ADDRESS", item.getAddress());
                PrefUtils.put("SDATA_FWD_NAME", item.getName2());
                sv_fwd_select.setValue("绑定了设备:" + item.getName2() + "  地址:" + item.getAddress());
                ForwardManager.getInstance().stopController();
                return true;
            }
        });
    }
}

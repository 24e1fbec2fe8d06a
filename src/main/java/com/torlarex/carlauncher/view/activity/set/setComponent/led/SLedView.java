/*
 * Settings page for the LED display: it binds a Bluetooth device, picks the LED protocol option,
 * toggles two switches and chooses a default scene, all stored through PrefUtils. A change that
 * affects the live connection writes its preference first and then calls LedManager.shutdown() or
 * refreshProtocol(), so the manager works from the saved values rather than being changed in
 * place. The default scene is kept as the scene's mark, with -1 meaning none.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.led;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.base.led.LedManager;
import com.torlarex.carlauncher.ex.base.led.LedOption;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.scene.BaseModel;
import com.torlarex.carlauncher.ex.scene.SceneStore;
import com.torlarex.carlauncher.ex.scene.model.SLedModel;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.SignatureVerifier;
import com.torlarex.carlauncher.view.activity.set.items.BluetoothListPage;
import com.torlarex.carlauncher.view.activity.set.items.PrefSwitchListener;
import com.torlarex.carlauncher.view.activity.set.items.SetPageLauncher;
import com.torlarex.carlauncher.view.dialog.ListSelectDialog;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.xlsyn.light.R;

import java.util.List;

@SuppressLint("ViewConstructor")
public class SLedView extends SetItemView2 {
    @BindView(R.id.sv_led_select)
    SetItemView sv_led_select;
    @BindView(R.id.sv_led_impl_select)
    SetItemView sv_led_impl_select;
    @BindView(R.id.sv_led_disconnect)
    SetItemView sv_led_disconnect;
    @BindView(R.id.sv_led_open)
    SetItemView sv_led_open;
    @BindView(R.id.sv_led_scene)
    SetItemView sv_led_scene;
    @BindView(R.id.sv_led_zulian)
    SetItemView sv_led_zulian;
    @BindView(R.id.sv_led_default_scene)
    SetItemView sv_led_default_scene;

    public SLedView(SetActivity setActivity) {
        super(setActivity);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        SignatureVerifier.checkSignature();

        // 设置默认场景
        BaseModel model = SceneStore.load(PrefUtils.get("SDATA_LED_DEFAULT_MODEL", -1), SLedModel.class);
        if (model != null) {
            sv_led_default_scene.setValue(model.getName());
        }
        sv_led_default_scene.setOnClickListener(v -> {
            List<SLedModel> models = SceneStore.loadAll(SLedModel.class);
            // With no saved scenes the picker is not opened; a toast tells the user to add scenes
            // in the scene settings first.
            if (models.size() > 0) {
                new LedModelSelectDialog(this,
                        getActivity(), "选择一个LED节目", true,
                        models, (ListSelectDialog.ItemSelectListener<SLedModel>) item -> {
                    // Only the mark is persisted; the name shown on the next visit is read back
                    // from the scene store.
                    PrefUtils.put("SDATA_LED_DEFAULT_MODEL", item.getMark().intValue());
                    sv_led_default_scene.setValue(item.getName());
                }).show();
            } else {
                Notifier.getInstance().showToast("请先到嘟嘟桌面设置->LED场景设置添加场景！");
            }
        });
        // Long press clears the default back to -1, the same value initView treats as unset.
        sv_led_default_scene.setOnLongClickListener(v -> {
            PrefUtils.put("SDATA_LED_DEFAULT_MODEL", -1);
            sv_led_default_scene.setValue(null);
            return true;
        });

        // Writes the flag and then shuts the LED link down, the same save-then-close order used
        // for the device binding below, so the next connection reads the new setting.
        sv_led_zulian.setOnValueChangeListener(new PrefSwitchListener("SDATA_LED_ZULIAN") {
            @Override
            public void onValueChanged(boolean isChecked) {
                super.onValueChanged(isChecked);
                PrefUtils.put("SDATA_LED_ZULIAN", isChecked);
                LedManager.getInstance().shutdown();
            }
        });
        // Unset means off for this switch, while the open switch below defaults to on.
        sv_led_zulian.setChecked(PrefUtils.get("SDATA_LED_ZULIAN", false));

        // The scene list is its own settings page, built on demand by createPage.
        sv_led_scene.setOnClickListener(new SetPageLauncher(getActivity()) {
            @Override
            public SetItemView2 createPage(SetActivity activity) {
                return new SLedSceneView(activity);
            }
        });
        sv_led_open.setOnValueChangeListener(new PrefSwitchListener("SDATA_LED_OPEN") {
            @Override
            public void onValueChanged(boolean isChecked) {
                super.onValueChanged(isChecked);
                PrefUtils.put("SDATA_LED_OPEN", isChecked);
                LedManager.getInstance().shutdown();
            }
        });
        sv_led_open.setChecked(PrefUtils.get("SDATA_LED_OPEN", true));
        IntegrityCheck.checkIntegrity();
        // The label shows the selected protocol option; after a new pick the option is saved
        // before refreshProtocol(), which takes no argument and so must find the new choice
        // already stored.
        sv_led_impl_select.setValue(LedOption.getSelected().getName());
        sv_led_impl_select.setOnClickListener(v -> CarDialogs.showListSelect(getActivity(),
                option -> {
                    LedOption.save(option);
                    sv_led_impl_select.setValue(option.getName());
                    LedManager.getInstance().refreshProtocol();
                }, LedOption.getAll(),
                LedOption.getSelected(), "请选择LED类别"));

        // Unbinding empties both stored fields; the label code below treats an empty address as no
        // device, so the page shows the same text after a restart.
        sv_led_disconnect.setOnClickListener(v -> {
            PrefUtils.put("SDATA_LED_ADDRESS", "");
            PrefUtils.put("SDATA_LED_NAME", "");
            LedManager.getInstance().shutdown();
            Notifier.getInstance().showToast("LED绑定已删除");
            sv_led_select.setValue("没有绑定蓝牙设备");
        });

        // An empty or missing address means no binding; otherwise the name and address are the two
        // values the device picker saved.
        String address = PrefUtils.get("SDATA_LED_ADDRESS");
        if (StringUtils.isNotEmpty((Object) address)) {
            sv_led_select.setValue("绑定了设备:" + PrefUtils.get("SDATA_LED_NAME") + "  地址:" + address);
        } else {
            sv_led_select.setValue("没有绑定蓝牙设备");
        }
        sv_led_select.setOnClickListener(new BluetoothListPage(getActivity(), "请选择一个蓝牙设备", false) {
            @Override
            public boolean onDeviceSelected(final BluetoothDeviceItem item) {
                PrefUtils.put("SDATA_LED_ADDRESS", item.getAddress());
                PrefUtils.put("SDATA_LED_NAME", item.getName2());
                sv_led_select.setValue("绑定了设备:" + item.getName2() + "  地址:" + item.getAddress());
                // The new address is saved before the link is closed, so the next tick links it.
                LedManager.getInstance().shutdown();
                return true;
            }
        });
    }

    @Override
    protected int[] getContents() {
        // A new array on every call, so callers cannot alter the page's own list of four resource
        // ids.
        return new int[]{
                2131493153,
                2131493158,
                2131493161,
                2131493162,
        };
    }

    @Override
    public String getName() {
        return "LED显示屏";
    }
}

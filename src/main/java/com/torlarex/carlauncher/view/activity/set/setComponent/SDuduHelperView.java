/*
 * Settings page for the helper app, with three rows. A switch stores SDATA_DATA_CENTER_OPEN and
 * starts DataCenterManager when turned on. A password row edits SDATA_DATA_CENTER_PASSWORD through
 * an input dialog, with "111111" as the default. A download row opens an image dialog. initView
 * wires the listeners and then fills the rows from PrefUtils.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.annotation.SuppressLint;
import android.content.Context;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.manager.datacenter.DataCenterManager;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.dialog.InputDialog;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.view.activity.set.items.PrefSwitchListener;
import com.torlarex.carlauncher.view.dialog.ImageShowDialog;

@SuppressLint("ViewConstructor")
public class SDuduHelperView extends SetItemView2 {

    @BindView(R.id.sv_open)
    SetItemView sv_open;

    @BindView(R.id.sv_datacenter_pass)
    SetItemView sv_datacenter_pass;

    @BindView(R.id.sv_down)
    SetItemView sv_down;

    public SDuduHelperView(SetActivity activity) {
        super(activity);
    }

    @Override
    public String getName() {
        return "嘟嘟桌面助手";
    }

    @Override
    protected int getContent() {
        // The layout is chosen by orientation when the content is requested: landscape gets the
        // first layout, portrait gets the no_landscape one.
        if (DeviceUtils.isLandscape((Context) getActivity())) {
            return R.layout.activity_set_component_d_dudu_helper;
        } else {
            return R.layout.activity_set_component_d_dudu_helper_no_landscape;
        }
    }

    @Override
    protected void initView() {
        IntegrityCheck.checkIntegrity();
        // The super call runs first so the base listener handles the key. This override only
        // starts the manager when switched on and not already running. Switching off never stops it here.
        sv_open.setOnValueChangeListener(new PrefSwitchListener("SDATA_DATA_CENTER_OPEN") {
            @Override
            public void onValueChanged(boolean newValue) {
                super.onValueChanged(newValue);
                if (newValue && !DataCenterManager.self().isRunning()) {
                    DataCenterManager.self().start(SDuduHelperView.this.getContext().getApplicationContext());
                }
            }
        });
        // The switch starts from the stored flag and is off when the key is missing.
        sv_open.setChecked(PrefUtils.getBoolean("SDATA_DATA_CENTER_OPEN", false));
        // This value fills the row only once. The click handler below reads the preference again,
        // so the dialog starts from the latest saved password.
        String pass = PrefUtils.getString("SDATA_DATA_CENTER_PASSWORD", "111111");
        sv_datacenter_pass.setValue(pass);
        sv_datacenter_pass.setOnClickListener(v -> {
            String ps = PrefUtils.getString("SDATA_DATA_CENTER_PASSWORD");
            // An empty stored value is shown as "111111", the same default used above.
            if (StringUtils.isEmpty(ps)) {
                ps = "111111";
            }
            new InputDialog(getActivity(),
                    "嘟嘟桌面手机助手密码",
                    ps,
                    "必须和手机端相同才可连接",
                    pass_ -> {
                        // Clearing the input stores "111111", the same value readers fall back
                        // to when the key is missing.
                        if (StringUtils.isEmpty(pass_)) {
                            PrefUtils.saveString("SDATA_DATA_CENTER_PASSWORD", "111111");
                        } else {
                            PrefUtils.saveString("SDATA_DATA_CENTER_PASSWORD", pass_);
                        }
                        // The row shows exactly what was saved, so an empty entry displays
                        // "111111".
                        sv_datacenter_pass.setValue(StringUtils.isEmpty(pass_) ? "111111" : pass_);
                        return true;
                    }).show();
        });
        sv_down.setOnClickListener(v -> {
            // Opens an image dialog with the ddzs picture; nothing is stored.
            ImageShowDialog dialog = new ImageShowDialog(getActivity(), "扫码下载嘟嘟桌面助手");
            dialog.setImageResId(R.mipmap.ddzs);
            dialog.show();
        });
    }
}

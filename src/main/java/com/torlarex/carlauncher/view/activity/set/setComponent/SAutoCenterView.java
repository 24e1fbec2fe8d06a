/*
 * Settings page for in-car interconnect: two on/off switches kept in preferences through
 * PrefSwitchListener and a password row edited in an InputDialog. Each control gets its listener
 * first and is then set from the stored value. The password row shows the stored password, and
 * "111111" stands in whenever none is usable.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.items.PrefSwitchListener;
import com.torlarex.carlauncher.view.activity.set.dialog.InputDialog;

/**
 * 车载互联
 */
@SuppressLint("ViewConstructor")
public class SAutoCenterView extends SetItemView2 {

    @BindView(R.id.sv_open)
    SetItemView sv_open;
    @BindView(R.id.sv_datacenter_pass)
    SetItemView sv_datacenter_pass;
    @BindView(R.id.sv_share_obd)
    SetItemView sv_share_obd;

    @Override
    protected void initView() {
        sv_share_obd.setOnValueChangeListener(new PrefSwitchListener("SDATA_AUTO_CENTER_SHARE_OBD"));
        sv_share_obd.setChecked(PrefUtils.get("SDATA_AUTO_CENTER_SHARE_OBD", false));

        // The anonymous subclass only calls super, so this switch acts exactly like a plain
        // PrefSwitchListener for SDATA_AUTO_CENTER_OPEN.
        sv_open.setOnValueChangeListener(new PrefSwitchListener("SDATA_AUTO_CENTER_OPEN") {
            @Override
            public void onValueChanged(boolean value) {
                super.onValueChanged(value);
            }
        });
        sv_open.setChecked(PrefUtils.get("SDATA_AUTO_CENTER_OPEN", false));
        String pass = PrefUtils.get("SDATA_AUTO_CENTER_PASSWORD", "111111");
        sv_datacenter_pass.setValue(pass);
        sv_datacenter_pass.setOnClickListener(v -> {
            // The password is read again at click time so the dialog opens with the latest saved
            // value; a missing or empty one is prefilled as "111111".
            String tmp = PrefUtils.get("SDATA_AUTO_CENTER_PASSWORD");
            if (StringUtils.isEmpty(tmp)) {
                tmp = "111111";
            }
            InputDialog dialog = new InputDialog(getActivity(), "车载互联密码", tmp,
                    "必须和其他终端相同才可连接", input -> {
                // Empty input is stored as an empty string, yet the row shows "111111". This
                // matches the fallback the click handler applies when the dialog is next opened.
                // The callback returns true for every input, so no entry is refused here.
                if (StringUtils.isEmpty(input)) {
                    PrefUtils.put("SDATA_AUTO_CENTER_PASSWORD", "");
                } else {
                    PrefUtils.put("SDATA_AUTO_CENTER_PASSWORD", input);
                }
                sv_datacenter_pass.setValue(StringUtils.isEmpty(input) ? "111111" : input);
                return true;
            });
            dialog.show();
        });
    }

    protected SAutoCenterView() {
        super(null);
    }

    /**
     * Returns a new four-element array with fixed values on every call.
     */
    @Override
    protected int[] getContents() {
        return new int[]{2131492999, 2131493000, 2131493001, 2131493002};
    }

    @Override
    public String getName() {
        return "车载互联";
    }
}

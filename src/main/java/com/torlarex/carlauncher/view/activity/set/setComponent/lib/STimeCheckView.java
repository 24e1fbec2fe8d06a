/*
 * Builds the timed-check settings page in three groups: hotspot, Wi-Fi and BLE. Each row is read
 * from and handled under one preference key when initView runs. Interval rows use NumSelectDialog
 * with bounded ranges. Text rows use InputDialog and show a placeholder when empty, and the Wi-Fi
 * security type round-trips through WifiSecurityType's int value. Toggling the hotspot check may
 * also prompt for a companion app or the write-settings permission, depending on the API level.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.lib;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.common.compensation.WifiSecurityType;
import com.torlarex.carlauncher.appmenu.SignatureGuard;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.appmenu.PermissionHelper;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.items.PrefSwitchListener;
import com.torlarex.carlauncher.view.activity.set.dialog.InputDialog;
import com.torlarex.carlauncher.view.activity.set.dialog.NumSelectDialog;

@SuppressLint("ViewConstructor")
public class STimeCheckView extends SetItemView2 {
    @BindView(R.id.sv_ap_check_time)
    SetItemView sv_ap_check_time;
    @BindView(R.id.sv_ap_open)
    SetItemView sv_ap_open;
    @BindView(R.id.sv_ap_password)
    SetItemView sv_ap_password;
    @BindView(R.id.sv_ap_ssid)
    SetItemView sv_ap_ssid;
    @BindView(R.id.sv_check_time)
    SetItemView sv_check_time;
    @BindView(R.id.sv_fangkong)
    SetItemView sv_fangkong;
    @BindView(R.id.sv_hud)
    SetItemView sv_hud;
    @BindView(R.id.sv_obd)
    SetItemView sv_obd;
    @BindView(R.id.sv_open)
    SetItemView sv_open;
    @BindView(R.id.sv_wifi_check_time)
    SetItemView sv_wifi_check_time;
    @BindView(R.id.sv_wifi_open)
    SetItemView sv_wifi_open;
    @BindView(R.id.sv_wifi_password)
    SetItemView sv_wifi_password;
    @BindView(R.id.sv_wifi_ssid)
    SetItemView sv_wifi_ssid;
    @BindView(R.id.sv_wifi_type)
    SetItemView sv_wifi_type;

    public STimeCheckView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        // Runs before any row is read or wired.
        SignatureGuard.checkSignature();
        //热点
        sv_ap_check_time.setValue(PrefUtils.get("SDATA_AP_TIME_CHECK_OPEN_JIANGE", 60) + "秒");
        sv_ap_check_time.setOnClickListener(v -> {
            // The picker is bounded to 10–120 and opens on the stored interval. Its first callback
            // argument is saved as the interval, the second is shown as-is, and true accepts the
            // choice.
            new NumSelectDialog(getActivity(), "检查时间", "秒", 10, 120, PrefUtils.get("SDATA_AP_TIME_CHECK_OPEN_JIANGE", 60), (min, value) -> {
                PrefUtils.put("SDATA_AP_TIME_CHECK_OPEN_JIANGE", min);
                sv_ap_check_time.setValue(value);
                return true;
            }).show();
        });


        // The keyed base listener runs first through super, so its handling of the key happens
        // before the API-level checks below.
        sv_ap_open.setOnValueChangeListener(new PrefSwitchListener("SDATA_AP_TIME_CHECK_OPEN") {
            @Override
            public void onValueChanged(boolean v) {
                super.onValueChanged(v);
                // On API 26+ no permission is requested. Instead, a toast appears on every toggle,
                // on or off, while com.torlarex.carlauncher.widget is not installed. On API 23..25,
                // turning the switch on asks for WRITE_SETTINGS if Settings.System.canWrite is
                // false. Below 23 nothing extra happens.
                if (Build.VERSION.SDK_INT >= 26) {
                    if (!AppManager.getInstance().hasApp("com.torlarex.carlauncher.widget")) {
                        Notifier.getInstance().showToast("安卓8.0以上请安装嘟嘟桌面扩展!!");
                    }
                } else if (v && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(STimeCheckView.this.getActivity())) {
                    PermissionHelper.requestSystemSettingsPermission(STimeCheckView.this.getActivity());
                }
            }
        });
        sv_ap_open.setChecked(PrefUtils.get("SDATA_AP_TIME_CHECK_OPEN", false));
        // The dialog is prefilled with the stored SSID; any input, including empty, is saved, and
        // empty shows the placeholder.
        sv_ap_ssid.setOnClickListener(v -> new InputDialog(getActivity(), "热点名称", PrefUtils.get("SDATA_AP_TIME_CHECK_SSID"), "", input -> {
            PrefUtils.put("SDATA_AP_TIME_CHECK_SSID", input);
            sv_ap_ssid.setValue(StringUtils.isEmpty(input) ? "未填写" : input);
            return true;
        }).show());
        // Applies the same empty-to-placeholder rule to the stored SSID when the page opens.
        sv_ap_ssid.setValue(StringUtils.isEmpty(PrefUtils.get("SDATA_AP_TIME_CHECK_SSID")) ? "未填写" : PrefUtils.get("SDATA_AP_TIME_CHECK_SSID"));
        sv_ap_password.setOnClickListener(v -> new InputDialog(getActivity(), "热点密码", PrefUtils.get("SDATA_AP_TIME_CHECK_PASS"), "", input -> {
            // Null or fewer than 8 characters is rejected with a toast and false, and nothing is
            // stored; for example, "1234567" fails and "12345678" is saved.
            if (input == null || input.length() < 8) {
                Notifier.getInstance().showToast("密码长度不够");
                return false;
            } else {
                PrefUtils.put("SDATA_AP_TIME_CHECK_PASS", input);
                sv_ap_password.setValue(StringUtils.isEmpty(input) ? "未填写" : input);
                return true;
            }
        }).show());
        sv_ap_password.setValue(StringUtils.isEmpty(PrefUtils.get("SDATA_AP_TIME_CHECK_PASS")) ? "未填写" : PrefUtils.get("SDATA_AP_TIME_CHECK_PASS"));
        //wifi
        sv_wifi_type.setValue(WifiSecurityType.fromValue(PrefUtils.get("SDATA_WIFI_TIME_CHECK_TYPE", 0)).getName());
        // The list shows every WifiSecurityType with the stored one preselected; the choice is
        // saved as its int value so fromValue can restore it.
        sv_wifi_type.setOnClickListener(v -> CarDialogs.showListSelect(getActivity(), item -> {
            PrefUtils.put("SDATA_WIFI_TIME_CHECK_TYPE", item.getValue());
            sv_wifi_type.setValue(item.getName());
        }, WifiSecurityType.values(), WifiSecurityType.fromValue(PrefUtils.get("SDATA_WIFI_TIME_CHECK_TYPE",
                0)),
                                                             "请选择WIFI验证类型"));

        // The Wi-Fi on/off switch works only through its keyed listener, with no extra checks.
        sv_wifi_open.setOnValueChangeListener(new PrefSwitchListener("SDATA_WIFI_TIME_CHECK_OPEN"));
        sv_wifi_open.setChecked(PrefUtils.get("SDATA_WIFI_TIME_CHECK_OPEN", false));


        sv_wifi_check_time.setValue(PrefUtils.get("SDATA_WIFI_TIME_CHECK_JIANGE", 60) + "秒");
        sv_wifi_check_time.setOnClickListener(v -> {
            // Same range, default and callback handling as the hotspot interval.
            new NumSelectDialog(getActivity(), "检查时间", "秒", 10, 120, PrefUtils.get("SDATA_WIFI_TIME_CHECK_JIANGE", 60), (min, value) -> {
                PrefUtils.put("SDATA_WIFI_TIME_CHECK_JIANGE", min);
                sv_wifi_check_time.setValue(value);
                return true;
            }).show();
        });
        sv_wifi_ssid.setOnClickListener(v -> new InputDialog(getActivity(), "WIFI名称", PrefUtils.get("SDATA_WIFI_TIME_CHECK_SSID"), "", input -> {
            PrefUtils.put("SDATA_WIFI_TIME_CHECK_SSID", input);
            sv_wifi_ssid.setValue(StringUtils.isEmpty(input) ? "未填写" : input);
            return true;
        }).show());
        sv_wifi_ssid.setValue(StringUtils.isEmpty(PrefUtils.get("SDATA_WIFI_TIME_CHECK_SSID")) ? "未填写" :
                              PrefUtils.get("SDATA_WIFI_TIME_CHECK_SSID"));
        // Unlike the hotspot password, any input is accepted here, even empty or short, which
        // shows the placeholder.
        sv_wifi_password.setOnClickListener(v -> new InputDialog(getActivity(), "WIFI密码", PrefUtils.get("SDATA_WIFI_TIME_CHECK_PASSWORD"), "", input -> {
            PrefUtils.put("SDATA_WIFI_TIME_CHECK_PASSWORD", input);
            sv_wifi_password.setValue(StringUtils.isEmpty(input) ? "未填写" : input);
            return true;
        }).show());
        // Same placeholder rule as the other text rows, with the test written negated.
        sv_wifi_password.setValue(!StringUtils.isEmpty(PrefUtils.get("SDATA_WIFI_TIME_CHECK_PASSWORD")) ? PrefUtils.get("SDATA_WIFI_TIME_CHECK_PASSWORD") :
                                  "未填写");
        // The BLE rows are four independent switches, each keyed to its own preference with a
        // default of false.
        sv_open.setOnValueChangeListener(new PrefSwitchListener("SDATA_BLE_TIME_CHECK_OPEN"));
        sv_open.setChecked(PrefUtils.get("SDATA_BLE_TIME_CHECK_OPEN", false));


        sv_obd.setOnValueChangeListener(new PrefSwitchListener("SDATA_BLE_TIME_CHECK_OBD"));
        sv_obd.setChecked(PrefUtils.get("SDATA_BLE_TIME_CHECK_OBD", false));
        sv_fangkong.setOnValueChangeListener(new PrefSwitchListener("SDATA_BLE_TIME_CHECK_FK"));
        sv_fangkong.setChecked(PrefUtils.get("SDATA_BLE_TIME_CHECK_FK", false));

        sv_hud.setOnValueChangeListener(new PrefSwitchListener("SDATA_BLE_TIME_CHECK_HUD"));
        sv_hud.setChecked(PrefUtils.get("SDATA_BLE_TIME_CHECK_HUD", false));

        sv_check_time.setValue(PrefUtils.get("SDATA_BLE_TIME_CHECK_JIANGE", 60) + "秒");
        sv_check_time.setOnClickListener(v -> {
            // The BLE interval has a minimum of 30 rather than 10, with the same default of 60 and
            // the same callback handling.
            new NumSelectDialog(getActivity(), "检查时间", "秒", 30, 120, PrefUtils.get("SDATA_BLE_TIME_CHECK_JIANGE", 60), (min, value) -> {
                PrefUtils.put("SDATA_BLE_TIME_CHECK_JIANGE", min);
                sv_check_time.setValue(value);
                return true;
            }).show();
        });
    }

    @Override
    public String getName() {
        return "定时检测";
    }

    @Override
    protected int[] getContents() {
        return new int[]{
                2131493201,
                2131493202,
                2131493203,
                2131493204
        };
    }
}

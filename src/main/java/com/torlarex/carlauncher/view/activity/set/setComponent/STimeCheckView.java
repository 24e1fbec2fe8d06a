/*
 * Builds a settings panel for periodic checks over Wi-Fi and over BLE, and ties each bound SetView
 * row to its own preference key. The Wi-Fi rows store an on/off flag, a check interval, an SSID, a
 * password and a check type. The BLE rows store a master switch, three further switches and their
 * own interval. Each row's summary is set from the stored value when the panel opens and is
 * rewritten after each edit. Nothing here starts or stops a check; the rows only read and write
 * preferences.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.modules.service.ServiceInit;
import com.torlarex.carlauncher.common.AppUtils.CheckTypes;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.DefaultConfig;
import com.torlarex.carlauncher.common.view.SetView;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.commonView.ChoiceDialog;
import com.torlarex.carlauncher.view.activity.set.commonView.InputView;
import com.torlarex.carlauncher.view.activity.set.commonView.NumberPickerDialog;
import com.torlarex.carlauncher.view.activity.set.commonView.SwitchListener;

import java.util.Arrays;
import java.util.Collection;

@SuppressLint("ViewConstructor")
public class STimeCheckView extends SetItemView2 {

    @BindView(R.id.sv_open)
    SetView sv_open;

    @BindView(R.id.sv_obd)
    SetView sv_obd;

    @BindView(R.id.sv_fangkong)
    SetView sv_fangkong;

    @BindView(R.id.sv_hud)
    SetView sv_hud;

    @BindView(R.id.sv_check_time)
    SetView sv_check_time;

    @BindView(R.id.sv_wifi_open)
    SetView sv_wifi_open;

    @BindView(R.id.sv_wifi_check_time)
    SetView sv_wifi_check_time;

    @BindView(R.id.sv_wifi_ssid)
    SetView sv_wifi_ssid;

    @BindView(R.id.sv_wifi_password)
    SetView sv_wifi_password;

    @BindView(R.id.sv_wifi_type)
    SetView sv_wifi_type;


    public STimeCheckView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected int getContent() {
        return 2131492985;
    }


    @Override
    protected void initSettings() {

        // ServiceInit.init is called each time the panel sets itself up, before any row is bound.
        ServiceInit.init();

        // The type is stored as its numeric id and mapped back with fromId. When nothing is
        // stored, the id of DefaultConfig.WIFI_TIME_CHECK_TYPE is used, and the same default is
        // repeated in getCurr so both agree.
        sv_wifi_type.setSummary(CheckTypes.WifiCheckType.fromId(PrefUtils.getInt("SDATA_WIFI_TIME_CHECK_TYPE", DefaultConfig.WIFI_TIME_CHECK_TYPE.getId())).getName());
        sv_wifi_type.setOnClickListener(new ChoiceDialog<CheckTypes.WifiCheckType>(getActivity(), "请选择WIFI验证类型") {

            @Override
            public Collection<CheckTypes.WifiCheckType> getAll() {
                return Arrays.asList(CheckTypes.WifiCheckType.values());
            }

            @Override
            public CheckTypes.WifiCheckType getCurr() {
                return CheckTypes.WifiCheckType.fromId(PrefUtils.getInt("SDATA_WIFI_TIME_CHECK_TYPE", DefaultConfig.WIFI_TIME_CHECK_TYPE.getId()));
            }

            @Override
            public boolean onSelect(final CheckTypes.WifiCheckType val) {

                // The id is saved, not the name, so the stored value depends on each WifiCheckType
                // keeping its id.
                PrefUtils.putInt("SDATA_WIFI_TIME_CHECK_TYPE", val.getId());
                sv_wifi_type.setSummary(val.getName());

                return true;
            }
        });


        // This is a plain SwitchListener on the same key that the checked state is read from.
        sv_wifi_open.setOnValueChangeListener(new SwitchListener("SDATA_WIFI_TIME_CHECK_OPEN"));
        sv_wifi_open.setChecked(PrefUtils.getBoolean("SDATA_WIFI_TIME_CHECK_OPEN", false));

        // On first display the summary is the bare number, for example "60". After a selection it
        // becomes the label that the dialog passes in as name.
        sv_wifi_check_time.setSummary("" + PrefUtils.getInt("SDATA_WIFI_TIME_CHECK_JIANGE", 60));
        // The Wi-Fi interval runs from 10 to 120 with unit 秒. The BLE interval below starts at 30
        // instead, and both default to 60.
        sv_wifi_check_time.setOnClickListener(new NumberPickerDialog(getActivity(), "检查时间", "秒", 10, 120) {
            @Override
            public Integer getCurr() {
                return PrefUtils.getInt("SDATA_WIFI_TIME_CHECK_JIANGE", 60);
            }

            @Override
            public void onSelect(final Integer val, String name) {

                PrefUtils.putInt("SDATA_WIFI_TIME_CHECK_JIANGE", val);
                sv_wifi_check_time.setSummary(name);

            }
        });

        // Whatever the dialog returns is stored as-is, including an empty string. An empty value
        // makes the summary fall back to the 未填写 placeholder.
        sv_wifi_ssid.setOnClickListener(new InputView(getActivity(), "WIFI名称") {
            @Override
            public String getValue() {
                return PrefUtils.getString("SDATA_WIFI_TIME_CHECK_SSID");
            }

            @Override
            public boolean onInput(final String val) {

                PrefUtils.putString("SDATA_WIFI_TIME_CHECK_SSID", val);
                sv_wifi_ssid.setSummary(StringUtils.isEmpty(val) ? "未填写" : val);

                return true;
            }
        });
        // Reads the stored SSID twice, once for the empty check and once for display.
        sv_wifi_ssid.setSummary(StringUtils.isEmpty(PrefUtils.getString("SDATA_WIFI_TIME_CHECK_SSID")) ? "未填写" : PrefUtils.getString("SDATA_WIFI_TIME_CHECK_SSID"));

        sv_wifi_password.setOnClickListener(new InputView(getActivity(), "WIFI密码") {
            @Override
            public String getValue() {
                return PrefUtils.getString("SDATA_WIFI_TIME_CHECK_PASSWORD");
            }

            @Override
            public boolean onInput(final String val) {

                PrefUtils.putString("SDATA_WIFI_TIME_CHECK_PASSWORD", val);
                // The summary shows the stored password text itself unless it is empty.
                sv_wifi_password.setSummary(StringUtils.isEmpty(val) ? "未填写" : val);

                return true;
            }
        });
        sv_wifi_password.setSummary(StringUtils.isEmpty(PrefUtils.getString("SDATA_WIFI_TIME_CHECK_PASSWORD")) ? "未填写" : PrefUtils.getString("SDATA_WIFI_TIME_CHECK_PASSWORD"));

        // Each of the four BLE switches uses its own key and starts unchecked when nothing is
        // stored.
        sv_open.setOnValueChangeListener(new SwitchListener("SDATA_BLE_TIME_CHECK_OPEN"));
        sv_open.setChecked(PrefUtils.getBoolean("SDATA_BLE_TIME_CHECK_OPEN", false));

        sv_obd.setOnValueChangeListener(new SwitchListener("SDATA_BLE_TIME_CHECK_OBD"));
        sv_obd.setChecked(PrefUtils.getBoolean("SDATA_BLE_TIME_CHECK_OBD", false));

        sv_fangkong.setOnValueChangeListener(new SwitchListener("SDATA_BLE_TIME_CHECK_FK"));
        sv_fangkong.setChecked(PrefUtils.getBoolean("SDATA_BLE_TIME_CHECK_FK", false));

        sv_hud.setOnValueChangeListener(new SwitchListener("SDATA_BLE_TIME_CHECK_HUD"));
        sv_hud.setChecked(PrefUtils.getBoolean("SDATA_BLE_TIME_CHECK_HUD", false));


        sv_check_time.setSummary("" + PrefUtils.getInt("SDATA_BLE_TIME_CHECK_JIANGE", 60));
        // Offers 30 to 120, so a stored BLE interval below 30 can only come from outside this
        // dialog.
        sv_check_time.setOnClickListener(new NumberPickerDialog(getActivity(), "检查时间", "秒", 30, 120) {
            @Override
            public Integer getCurr() {
                return PrefUtils.getInt("SDATA_BLE_TIME_CHECK_JIANGE", 60);
            }

            @Override
            public void onSelect(final Integer val, String name) {

                PrefUtils.putInt("SDATA_BLE_TIME_CHECK_JIANGE", val);
                sv_check_time.setSummary(name);

            }
        });
    }


    @Override
    public String getName() {
        return "定时检测";
    }

}

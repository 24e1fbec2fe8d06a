/*
 * Builds the home-screen settings section for the tray date and time formats and for which status
 * items are shown. initView loads both format patterns from preferences into their summaries.
 * Clicking either entry opens an input dialog, which test-formats the entered pattern against the
 * current time and stores it only if that succeeds. Each switch is then wired through bindSwitch.
 * That helper attaches a PrefSwitchListener for the switch's key, posts a key-specific
 * ConstValueHolder code on the default EventBus after the base handling, and sets the switch from
 * the stored boolean. initView reads every bound field, so the binding must have filled them
 * first.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.home;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.common.util.DateUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.items.PrefSwitchListener;
import com.torlarex.carlauncher.view.activity.set.dialog.InputDialog;
import com.torlarex.carlauncher.view.activity.set.support.ConstValueHolder;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * The only constructor takes a SetActivity rather than the standard view constructors, which is
 * what this lint suppression covers.
 */
@SuppressLint("ViewConstructor")
public class SHomePromptView extends SetItemView2 {

    /**
     * Fields stay package-visible so the generated binding class can assign them. Each ID must
     * resolve to a SetItemView in the inflated view, or binding throws.
     */
    @BindView(R.id.sv_show_led)
    SetItemView sv_show_led;
    @BindView(R.id.sv_show_hud)
    SetItemView sv_show_hud;
    @BindView(R.id.sv_show_obd)
    SetItemView sv_show_obd;
    @BindView(R.id.sv_show_fwd)
    SetItemView sv_show_fwd;
    @BindView(R.id.sv_show_fk)
    SetItemView sv_show_fk;
    @BindView(R.id.sv_show_ty)
    SetItemView sv_show_ty;
    @BindView(R.id.sv_show_nio)
    SetItemView sv_show_nio;
    @BindView(R.id.sv_show_wifi)
    SetItemView sv_show_wifi;
    @BindView(R.id.sv_show_location)
    SetItemView sv_show_location;
    @BindView(R.id.sv_show_mount)
    SetItemView sv_show_mount;
    @BindView(R.id.sv_prompt_show_persion)
    SetItemView sv_prompt_show_persion;
    @BindView(R.id.sv_show_sj)
    SetItemView sv_show_sj;
    @BindView(R.id.sv_show_set)
    SetItemView sv_show_set;

    @BindView(R.id.sv_show_incar)
    SetItemView sv_show_incar;
    @BindView(R.id.sv_show_incar_view)
    SetItemView sv_show_incar_view;
    @BindView(R.id.sv_show_incar_sd_view)
    SetItemView sv_show_incar_sd_view;
    @BindView(R.id.sv_show_obd_yl_view)
    SetItemView sv_show_obd_yl_view;
    @BindView(R.id.sv_show_obd_sw_view)
    SetItemView sv_show_obd_sw_view;
    @BindView(R.id.sv_show_obd_dy_view)
    SetItemView sv_show_obd_dy_view;
    // 日期格式设置
    @BindView(R.id.sv_date_fromat)
    SetItemView sv_date_fromat;
    // 时间格式设置
    @BindView(R.id.sv_time_fromat)
    SetItemView sv_time_fromat;

    public SHomePromptView(SetActivity setActivity) {
        super(setActivity);
    }

    @Override
    protected void initView() {
        IntegrityCheck.checkIntegrity();

        // The stored pattern is read with the built-in default. An empty stored value is also
        // mapped back to that default, because clearing the dialog saves an empty string instead
        // of removing the key.
        String showFormatDate = PrefUtils.getString("SDATA_DATE_FROMAT", "yyyy年MMMd日 EEEE HH:mm");
        showFormatDate = StringUtils.isEmpty(showFormatDate) ? "yyyy年MMMd日 EEEE HH:mm" : showFormatDate;
        sv_date_fromat.setShowSummary(showFormatDate);
        sv_date_fromat.setOnClickListener(v -> {
            // Read without a default here, so the empty check alone supplies the built-in pattern
            // as the dialog's starting text.
            String defaultFormatDate = PrefUtils.getString("SDATA_DATE_FROMAT");
            defaultFormatDate = StringUtils.isEmpty(defaultFormatDate) ? "yyyy年MMMd日 EEEE HH:mm" : defaultFormatDate;
            new InputDialog(getActivity(), "托盘日期格式", defaultFormatDate,
                    "注意:清空可恢复默认! 如需隐藏，直接输入 不显示 即可!" +
                            "\nyyyy：阳历-年，如果位数不够，从后向前取值，比如 2019 年，使用 yy 就是 19。" +
                            "\nMM：阳历-月，dd：阳历-日，EEEE：星期几。" +
                            "\n农历年：农历-年(如:乙亥猪年)，农历月：农历-月日(如:正月初一)" +
                            "\nHH：小时(24 小时制)，mm：分钟，ss：秒，aaa上午或者下午。" +
                            "\n[海拔]:会被替换成当前的海拔;[温度]:会被替换成当前温度" +
                            "\n[方向]:会被替换成当前的方向;[街道]:会被替换成当前的街道信息(XX路11号)" +
                            "\n默认是:yyyy 年 MMMdd 日 EEEE HH:mm" +
                            "\n[车内湿度],[车内温度],会被替换成车内传感器的数值" +
                            "\n注意,以上所有的字符均为英文字符!!!!!!!!!!!!!", value -> {
                // A pattern is accepted only when formatting the current time with it throws
                // nothing; the formatted text itself is discarded. A rejected pattern leaves the
                // stored value and the summary unchanged and shows a toast.
                boolean check = false;
                try {
                    DateUtils.formatDate(new Date(), value);
                    check = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (check) {
                    // An empty entry is stored as an empty string, which later loads treat as the
                    // default pattern. The summary shows that default right away, so it matches
                    // what a reload would display.
                    if (StringUtils.isEmpty(value)) {
                        PrefUtils.putString("SDATA_DATE_FROMAT", "");
                    } else {
                        PrefUtils.putString("SDATA_DATE_FROMAT", value);
                    }
                    sv_date_fromat.setShowSummary(StringUtils.isEmpty(value) ? "yyyy年MMMd日 EEEE HH:mm" : value);
                } else {
                    Notifier.getInstance().showToast("日期格式不规范,请重新设置");
                }
                // True only when the pattern passed the format test and was stored.
                return check;
            }).show();
        });
        // Unlike the date entry, the time format defaults to empty and an empty value is kept as
        // is, so the summary is blank when no time pattern is set.
        String showFormatTime = PrefUtils.getString("SDATA_TIME_FROMAT", "");
        sv_time_fromat.setShowSummary(showFormatTime);
        sv_time_fromat.setOnClickListener(v -> {
            String defaultFormatTime = PrefUtils.getString("SDATA_TIME_FROMAT");
            new InputDialog(getActivity(), "托盘时间格式", defaultFormatTime,
                    "注意:清空即可隐藏!" +
                            "\nyyyy：阳历-年，如果位数不够，从后向前取值，比如 2019 年，使用 yy 就是 19。" +
                            "\nMM：阳历-月，dd：阳历-日，EEEE：星期几。" +
                            "\n农历年：农历-年(如:乙亥猪年)，农历月：农历-月日(如:正月初一)" +
                            "\nHH：小时(24 小时制)，mm：分钟，ss：秒，aaa上午或者下午。" +
                            "\n[海拔]:会被替换成当前的海拔;[温度]:会被替换成当前温度" +
                            "\n[方向]:会被替换成当前的方向;[街道]:会被替换成当前的街道信息(XX路11号)" +
                            "\n默认是:yyyy 年 MMMdd 日 EEEE HH:mm" +
                            "\n[车内湿度],[车内温度],会被替换成车内传感器的数值" +
                            "\n注意,以上所有的字符均为英文字符!!!!!!!!!!!!!", value -> {
                // Same acceptance rule as the date dialog: a pattern that makes formatting throw
                // is refused with a toast, and nothing is saved.
                boolean check = false;
                try {
                    DateUtils.formatDate(new Date(), value);
                    check = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (check) {
                    if (StringUtils.isEmpty(value)) {
                        PrefUtils.putString("SDATA_TIME_FROMAT", "");
                    } else {
                        PrefUtils.putString("SDATA_TIME_FROMAT", value);
                    }
                    sv_time_fromat.setShowSummary(StringUtils.isEmpty(value) ? "" : value);
                } else {
                    Notifier.getInstance().showToast("日期格式不规范,请重新设置");
                }
                return check;
            }).show();
        });

        // The third argument is the fallback for a key with no stored value. The USB mount and
        // person switches, the two in-car view switches and the three OBD view switches default
        // off; every other switch here defaults on.
        bindSwitch(sv_show_led, "SDATA_LAUNCHER_PROMPT_SHOW_LED", true);
        bindSwitch(sv_show_hud, "SDATA_LAUNCHER_PROMPT_SHOW_HUD", true);
        bindSwitch(sv_show_obd, "SDATA_LAUNCHER_PROMPT_SHOW_OBD", true);
        bindSwitch(sv_show_fwd, "SDATA_LAUNCHER_PROMPT_SHOW_FWD", true);
        bindSwitch(sv_show_fk, "SDATA_LAUNCHER_PROMPT_SHOW_FK", true);
        bindSwitch(sv_show_ty, "SDATA_LAUNCHER_PROMPT_SHOW_TY", true);
        bindSwitch(sv_show_nio, "SDATA_LAUNCHER_PROMPT_SHOW_NIO", true);
        bindSwitch(sv_show_wifi, "SDATA_LAUNCHER_PROMPT_SHOW_WIFI", true);
        bindSwitch(sv_show_location, "SDATA_LAUNCHER_PROMPT_SHOW_LOCATION", true);
        bindSwitch(sv_show_mount, "SDATA_SHOW_USB_MOUNT", false);
        bindSwitch(sv_prompt_show_persion, "SDATA_LAUNCHER_PROMPT_SHOW_PERSON", false);
        bindSwitch(sv_show_sj, "SDATA_LAUNCHER_PROMPT_SHOW_SJ", true);
        bindSwitch(sv_show_set, "SDATA_LAUNCHER_PROMPT_SHOW_SET", true);
        bindSwitch(sv_show_incar, "SDATA_LAUNCHER_PROMPT_SHOW_INCAR", true);
        bindSwitch(sv_show_incar_view, "SDATA_LAUNCHER_PROMPT_SHOW_INCAR_VIEW", false);
        bindSwitch(sv_show_incar_sd_view, "SDATA_LAUNCHER_PROMPT_SHOW_INCAR_SD_VIEW", false);
        bindSwitch(sv_show_obd_yl_view, "SDATA_LAUNCHER_PROMPT_SHOW_OBD_YL_VIEW", false);
        bindSwitch(sv_show_obd_sw_view, "SDATA_LAUNCHER_PROMPT_SHOW_OBD_SW_VIEW", false);
        // This switch is stored under the OBD_DL_VIEW key, and bindSwitch maps that key to code
        // 19.
        bindSwitch(sv_show_obd_dy_view, "SDATA_LAUNCHER_PROMPT_SHOW_OBD_DL_VIEW", false);
    }

    @Override
    protected int[] getContents() {
        // 各设置分区的布局
        return new int[]{2131493093, 2131493094, 2131493095, 2131493096};
    }

    @Override
    public String getName() {
        return "首页其他设置";
    }

    /**
     * One helper serves every switch: the anonymous listener captures key, so the same key is used
     * both for the base listener and for choosing which event to post.
     */
    private void bindSwitch(SetItemView switchView, String key, boolean def) {
        switchView.setOnValueChangeListener(new PrefSwitchListener(key) {
            @Override
            public void onValueChanged(boolean checked) {
                // The base handling runs first; the event is posted only after that call returns.
                super.onValueChanged(checked);
                // Each key maps to its own ConstValueHolder code, and all codes in this switch are
                // distinct. A key with no case, such as the LED key, posts nothing. A new switch
                // that must notify other parts needs its own case with a code not used here.
                switch (key) {
                    case "SDATA_LAUNCHER_PROMPT_SHOW_HUD":
                        EventBus.getDefault().post(new ConstValueHolder(2));
                        break;
                    case "SDATA_LAUNCHER_PROMPT_SHOW_OBD":
                        EventBus.getDefault().post(new ConstValueHolder(4));
                        break;
                    case "SDATA_LAUNCHER_PROMPT_SHOW_FWD":
                        EventBus.getDefault().post(new ConstValueHolder(6));
                        break;
                    case "SDATA_LAUNCHER_PROMPT_SHOW_FK":
                        EventBus.getDefault().post(new ConstValueHolder(5));
                        break;
                    case "SDATA_LAUNCHER_PROMPT_SHOW_TY":
                        EventBus.getDefault().post(new ConstValueHolder(7));
                        break;
                    case "SDATA_LAUNCHER_PROMPT_SHOW_NIO":
                        EventBus.getDefault().post(new ConstValueHolder(10));
                        break;
                    case "SDATA_LAUNCHER_PROMPT_SHOW_WIFI":
                        EventBus.getDefault().post(new ConstValueHolder(9));
                        break;
                    case "SDATA_LAUNCHER_PROMPT_SHOW_LOCATION":
                        EventBus.getDefault().post(new ConstValueHolder(8));
                        break;
                    case "SDATA_SHOW_USB_MOUNT":
                        EventBus.getDefault().post(new ConstValueHolder(12));
                        break;
                    case "SDATA_LAUNCHER_PROMPT_SHOW_PERSON":
                        EventBus.getDefault().post(new ConstValueHolder(1));
                        break;
                    case "SDATA_LAUNCHER_PROMPT_SHOW_SJ":
                        EventBus.getDefault().post(new ConstValueHolder(13));
                        break;
                    case "SDATA_LAUNCHER_PROMPT_SHOW_SET":
                        EventBus.getDefault().post(new ConstValueHolder(14));
                        break;
                    case "SDATA_LAUNCHER_PROMPT_SHOW_INCAR":
                        EventBus.getDefault().post(new ConstValueHolder(15));
                        break;
                    case "SDATA_LAUNCHER_PROMPT_SHOW_INCAR_VIEW":
                        EventBus.getDefault().post(new ConstValueHolder(16));
                        break;
                    case "SDATA_LAUNCHER_PROMPT_SHOW_INCAR_SD_VIEW":
                        EventBus.getDefault().post(new ConstValueHolder(17));
                        break;
                    case "SDATA_LAUNCHER_PROMPT_SHOW_OBD_YL_VIEW":
                        EventBus.getDefault().post(new ConstValueHolder(18));
                        break;
                    case "SDATA_LAUNCHER_PROMPT_SHOW_OBD_DL_VIEW":
                        EventBus.getDefault().post(new ConstValueHolder(19));
                        break;
                    case "SDATA_LAUNCHER_PROMPT_SHOW_OBD_SW_VIEW":
                        EventBus.getDefault().post(new ConstValueHolder(20));
                        break;
                }
            }
        });
        // Runs after the listener is attached; def is passed as the fallback for the stored
        // boolean.
        switchView.setChecked(PrefUtils.getBoolean(key, def));
    }
}

/*
 * Builds the theme settings section. initView binds one switch to a stored boolean and shows
 * stored values as summaries for the time interval, the brightness threshold and the skin mode. On
 * click, each of these opens a dialog that saves the new choice and refreshes the summary. In
 * trial editions the two brightness entries and their divider are hidden, but their listeners are
 * still attached.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.home;

import android.annotation.SuppressLint;
import android.view.View;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.common.util.AppUtils;
import com.torlarex.carlauncher.common.util.DateUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.ex.skin.SkinMode;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.items.PrefSwitchListener;
import com.torlarex.carlauncher.view.activity.set.dialog.DayQujianSelectDialog;
import com.torlarex.carlauncher.view.activity.set.dialog.NumSelectDialog;

@SuppressLint("ViewConstructor")
public class SHomeThemeView extends SetItemView2 {
    @BindView(R.id.sv_show_liangdu)
    SetItemView sv_show_liangdu;
    @BindView(R.id.sv_change_liangdu)
    SetItemView sv_change_liangdu;
    @BindView(R.id.sv_change_liangdu_fanzhuan)
    SetItemView sv_change_liangdu_fanzhuan;
    @BindView(R.id.sv_plugin_theme)
    SetItemView sv_plugin_theme;
    @BindView(R.id.sv_day_qujian)
    SetItemView sv_day_qujian;

    public SHomeThemeView(SetActivity setActivity) {
        super(setActivity);
    }

    @Override
    protected void initView() {
        IntegrityCheck.checkIntegrity();

        sv_change_liangdu_fanzhuan.setOnValueChangeListener(new PrefSwitchListener("SDATA_CHANGE_SKIN_LIANGDU_FANZHUAN"));
        sv_change_liangdu_fanzhuan.setChecked(PrefUtils.getBoolean("SDATA_CHANGE_SKIN_LIANGDU_FANZHUAN", false));

        // 隐藏亮度相关设置项
        if (BuildEdition.isTrialEdition()) {
            sv_show_liangdu.setVisibility(View.GONE);
            sv_change_liangdu.setVisibility(View.GONE);
            findViewById(R.id.set_v_line_two).setVisibility(View.GONE);
        }

        // The dialog receives the entry view itself; the summary set below reflects the stored
        // interval only at load time.
        sv_day_qujian.setOnClickListener(v -> new DayQujianSelectDialog(getActivity(), sv_day_qujian).show());
        // Both bounds are stored in milliseconds. Integer division by 60,000 gives minutes, so the
        // defaults 28,800,000 and 64,800,000 become 480 and 1080 minutes.
        int start = PrefUtils.getInt("SDATA_FIXED_TIME_START", 8 * 60 * 60 * 1000);
        int end = PrefUtils.getInt("SDATA_FIXED_TIME_END", 18 * 60 * 60 * 1000);
        String content = DateUtils.formatMinutes(start / (1000 * 60)) + " - " + DateUtils.formatMinutes(end / (1000 * 60));
        sv_day_qujian.setValue(content);

        sv_change_liangdu.setValue(PrefUtils.getInt("SDATA_CHANGE_SKIN_LIANGDU", 800) + "");
        // The threshold dialog allows 0 to 3000 and starts from the stored value, or 800 if none.
        // The first callback value is saved as an int, and the second is shown as the summary.
        sv_change_liangdu.setOnClickListener(v -> new NumSelectDialog(getActivity(), "亮度阈值", "",
                0, 3000, PrefUtils.getInt("SDATA_CHANGE_SKIN_LIANGDU", 800), (value0, value1) -> {
            PrefUtils.putInt("SDATA_CHANGE_SKIN_LIANGDU", value0);
            sv_change_liangdu.setValue(value1);
            return true;
        }).show());

        // The chosen mode is persisted first, then its name is shown, so the summary matches what
        // SkinMode.getCurrent would report on the next load.
        sv_plugin_theme.setValue(SkinMode.getCurrent().getName());
        sv_plugin_theme.setOnClickListener(v -> CarDialogs.showListSelect(getActivity(),
                modeBean -> {
                    SkinMode.persist(modeBean);
                    sv_plugin_theme.setValue(modeBean.getName());
                }, SkinMode.listAvailable(), SkinMode.getCurrent(), "请选择昼夜切换模式"));

        // The brightness is read at click time, so the toast shows the current system value, not a
        // stored one.
        sv_show_liangdu.setOnClickListener(v -> Notifier.getInstance().showToast("当前系统亮度:" + AppUtils.getScreenBrightness(getContext())));
    }

    @Override
    protected int[] getContents() {
        // 各设置分区的布局
        return new int[]{2131493099, 2131493100, 2131493101, 2131493102};
    }

    @Override
    public String getName() {
        return "主题设置";
    }
}

/*
 * Builds a settings panel for a floating popup and ties each of its five bound SetView rows to a
 * stored preference and to the PopupManager singleton. The on/off switch shows or hides the popup.
 * The size and alpha pickers store integers and push the change to the popup right away. The two
 * choice rows store which PopupManager.ClickAction runs on a short press and on a long press.
 * initSettings uses every bound field, so those fields must be filled before it runs.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.theme.ThemeManager;
import com.torlarex.carlauncher.common.view.SetView;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.commonView.ChoiceDialog;
import com.torlarex.carlauncher.view.activity.set.commonView.NumberPickerDialog;
import com.torlarex.carlauncher.view.activity.set.commonView.SwitchListener;
import com.torlarex.carlauncher.view.popup.PopupManager;

import java.util.Arrays;
import java.util.Collection;

@SuppressLint("ViewConstructor")
public class SBaidianView extends SetItemView2 {

    @BindView(R.id.sv_open)
    SetView sv_open;

    @BindView(R.id.sv_size)
    SetView sv_size;

    @BindView(R.id.sv_touming)
    SetView sv_touming;

    @BindView(R.id.sv_click)
    SetView sv_click;

    @BindView(R.id.sv_long_click)
    SetView sv_long_click;

    public SBaidianView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected int getContent() {
        return 2131492950;
    }

    @Override
    public String getName() {
        return "小白点设置";
    }

    @Override
    protected void initSettings() {
        ThemeManager.getInstance();
        // SwitchListener gets the same key that the checked state is read from below. This
        // override only adds the popup side effects on top of it.
        sv_open.setOnValueChangeListener(new SwitchListener("SDATA_BAIDIAN_POPUP_OPEN") {
            @Override
            public void onValueChange(boolean open) {
                if (open) {
                    // The popup is initialised once, with the application object rather than the
                    // activity, and always before the first show call.
                    if (!PopupManager.getInstance().isInitialized()) {
                        PopupManager.getInstance().init(LauncherAppController.getInstance().getApplication());
                    }
                    PopupManager.getInstance().show();
                } else {
                    PopupManager.getInstance().hide();
                }
            }
        });
        // The default is false, so on a fresh install the switch starts unchecked.
        sv_open.setChecked(PrefUtils.getBoolean("SDATA_BAIDIAN_POPUP_OPEN", false));

        // Offers sizes from 1 to 10. getCurr falls back to 5 when nothing is stored.
        sv_size.setOnClickListener(new NumberPickerDialog(getActivity(), "选择白点大小", "", 1, 10) {
            @Override
            public Integer getCurr() {
                return PrefUtils.getInt("SDATA_BAIDIAN_POPUP_ZOOM", 5);
            }

            @Override
            public void onSelect(final Integer val, String name) {
                // The value is stored first, then the summary shows the raw number, then the live
                // popup is resized.
                PrefUtils.putInt("SDATA_BAIDIAN_POPUP_ZOOM", val);
                sv_size.setSummary("" + val);
                PopupManager.getInstance().setSize(val);
            }
        });
        sv_size.setSummary("" + PrefUtils.getInt("SDATA_BAIDIAN_POPUP_ZOOM", 5));

        // Offers alpha steps from 4 to 10, with 6 as the default.
        sv_touming.setOnClickListener(new NumberPickerDialog(getActivity(), "选择白点透明度", "", 4, 10) {
            @Override
            public Integer getCurr() {
                return PrefUtils.getInt("SDATA_BAIDIAN_POPUP_ALPHA", 6);
            }

            @Override
            public void onSelect(final Integer val, String name) {
                // updateAlpha receives no value, unlike setSize, and the new one is stored before
                // it is called.
                PrefUtils.putInt("SDATA_BAIDIAN_POPUP_ALPHA", val);
                PopupManager.getInstance().updateAlpha();
                // Each step is shown as tenths of a percent scale, for example 6 becomes "60%" and
                // 4 becomes "40%".
                sv_touming.setSummary((val * 10) + "%");
            }
        });
        // Uses the same stored value and times-ten formatting as the picker, so the summary
        // matches before any selection.
        sv_touming.setSummary((PrefUtils.getInt("SDATA_BAIDIAN_POPUP_ALPHA", 6) * 10) + "%");

        sv_click.setSummary(PopupManager.ClickAction.getClickAction().getName());
        // ClickAction keeps the short-press choice through its own static getter and setter, and
        // this panel never touches a preference key for it.
        sv_click.setOnClickListener(new ChoiceDialog<PopupManager.ClickAction>(getActivity(), "请选择短按处理") {

            @Override
            public Collection<PopupManager.ClickAction> getAll() {
                // Every ClickAction constant is offered, so adding a constant makes it selectable
                // here with no other change.
                return Arrays.asList(PopupManager.ClickAction.values());
            }

            @Override
            public PopupManager.ClickAction getCurr() {
                return PopupManager.ClickAction.getClickAction();
            }

            @Override
            public boolean onSelect(final PopupManager.ClickAction val) {
                PopupManager.ClickAction.setClickAction(val);
                sv_click.setSummary(val.getName());
                return true;
            }
        });

        // Mirrors the short-press row but reads and writes the separate long-press value, so the
        // two choices can differ.
        sv_long_click.setSummary(PopupManager.ClickAction.getLongClickAction().getName());
        sv_long_click.setOnClickListener(new ChoiceDialog<PopupManager.ClickAction>(getActivity(), "请选择长按处理") {

            @Override
            public Collection<PopupManager.ClickAction> getAll() {
                return Arrays.asList(PopupManager.ClickAction.values());
            }

            @Override
            public PopupManager.ClickAction getCurr() {
                return PopupManager.ClickAction.getLongClickAction();
            }

            @Override
            public boolean onSelect(final PopupManager.ClickAction val) {
                PopupManager.ClickAction.setLongClickAction(val);
                sv_long_click.setSummary(val.getName());
                return true;
            }
        });
    }
}

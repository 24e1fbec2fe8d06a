/*
 * Settings page for the top bar: two switches store booleans, and a third row picks one entry from
 * CenterPluginStore through a list dialog. initView runs the integrity check, then for each row
 * installs its listener before showing the value read from preferences or the store. Every change
 * posts a FixedValueHolder on the default EventBus, each row with its own value (1, 2 or 3), so
 * other parts can react without a reference to this page.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.home;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.view.activity.launcher.CenterPluginStore;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.items.PrefSwitchListener;
import com.torlarex.carlauncher.view.activity.set.support.FixedValueHolder;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ViewConstructor")
public class SHomeTopSetView extends SetItemView2 {
  @BindView(R.id.sv_hide_center)
  SetItemView sv_hide_center;
  @BindView(R.id.sv_hide_fxhb)
  SetItemView sv_hide_fxhb;
  @BindView(R.id.sv_center_type)
  SetItemView sv_center_type;

  public SHomeTopSetView(SetActivity activity) {
    super(activity);
  }

  @Override
  protected void initView() {
    IntegrityCheck.checkIntegrity();
    // The base listener is built with the same key that setChecked reads below. The override calls
    // it first, then posts value 1; the next switch does the same with its own key and value 2.
    sv_hide_center.setOnValueChangeListener(new PrefSwitchListener("SDATA_TOP_VIEW_HIDE_CENTER") {
      @Override
      public void onValueChanged(boolean value) {
        super.onValueChanged(value);
        EventBus.getDefault().post(new FixedValueHolder(1));
      }
    });
    sv_hide_center.setChecked(PrefUtils.getBoolean("SDATA_TOP_VIEW_HIDE_CENTER", false));

    sv_hide_fxhb.setOnValueChangeListener(new PrefSwitchListener("SDATA_TOP_VIEW_HIDE_FXHB") {
      @Override
      public void onValueChanged(boolean value) {
        super.onValueChanged(value);
        EventBus.getDefault().post(new FixedValueHolder(2));
      }
    });
    sv_hide_fxhb.setChecked(PrefUtils.getBoolean("SDATA_TOP_VIEW_HIDE_FXHB", false));

    // Each tap opens a dialog listing every type, with the saved one passed in as the current
    // choice. The callback saves the chosen type, posts value 3, and only then shows the type's
    // name on the row.
    sv_center_type.setOnClickListener(v -> CarDialogs.showListSelect(getActivity(), type -> {
      CenterPluginStore.saveSelected(type);
      EventBus.getDefault().post(new FixedValueHolder(3));
      sv_center_type.setValue(type.getName());
    }, CenterPluginStore.getAll(), CenterPluginStore.getSaved(), "选择顶栏中部插件类型"));

    // The row starts with the name of whatever CenterPluginStore reports as saved.
    sv_center_type.setValue(CenterPluginStore.getSaved().getName());
  }

  @Override
  protected int[] getContents() {
    return new int[]{2131493103, 2131493104, 2131493105, 2131493106};
  }

  @Override
  public String getName() {
    return "信息顶栏";
  }
}

/*
 * Settings page for the home-screen app list with three rows: a delayed app-info refresh switch, a
 * row that opens HideAppManageDialog, and the SDATA_CHECK_TRIPARTITE_APP switch. Each switch gets
 * a PrefSwitchListener for the same key its initial state is read from, and both start off when
 * nothing is stored. Changing the second switch asks whether to rescan installed apps.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.home;

import android.annotation.SuppressLint;
import android.view.View;

import butterknife.BindView;

import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.items.PrefSwitchListener;
import com.torlarex.carlauncher.view.dialog.HideAppManageDialog;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;
import com.xlsyn.light.R;

@SuppressLint("ViewConstructor")
public class SHomeAppListView extends SetItemView2 {


    @BindView(R.id.sv_delay_refresh)
    SetItemView sv_delay_refresh;

    @BindView(R.id.sv_apps_hides)
    SetItemView sv_apps_hides;

    @BindView(R.id.sv_sanfangapp)
    SetItemView sv_sanfangapp;

    public SHomeAppListView(SetActivity activity) {
        super(activity);
    }

    @Override
    public String getName() {
        return "首页APP设置";
    }

    @Override
    protected int[] getContents() {
        return new int[]{2131493080, 2131493081, 2131493082, 2131493083};
    }

    @Override
    protected void initView() {

        IntegrityCheck.checkIntegrity();


        // Trial builds hide the delayed-refresh row, but its listener and checked state are still
        // set below.
        if (BuildEdition.isTrialEdition()) {
            sv_delay_refresh.setVisibility(View.GONE);
        }

        sv_apps_hides.setOnClickListener(v -> {
            new HideAppManageDialog(getActivity()).show();
        });

        sv_delay_refresh.setOnValueChangeListener(new PrefSwitchListener("SDATA_DELAY_REFRESH_APPINFO"));
        // The listener is attached before setChecked, and the switch starts off when the key is
        // absent.
        sv_delay_refresh.setChecked(PrefUtils.get("SDATA_DELAY_REFRESH_APPINFO", false));

        sv_sanfangapp.setOnValueChangeListener(new PrefSwitchListener("SDATA_CHECK_TRIPARTITE_APP") {
            @Override
            public void onValueChanged(boolean z) {
                // The base handling runs first. Every change, on or off, then asks whether to
                // rescan, and only the confirm button calls AppManager.reloadApps.
                super.onValueChanged(z);
                new SweetAlertDialog(getActivity(), 3)
                        .setTitleText("提示")
                        .setContentText("是否立即重新扫描已安装APP?")
                        .setCancelText("取消")
                        .setConfirmText("确认")
                        .setConfirmClickListener((unused) -> {
                            unused.dismissWithAnimation();
                            AppManager.getInstance().reloadApps();
                        })
                        .show();
            }
        });
        sv_sanfangapp.setChecked(PrefUtils.get("SDATA_CHECK_TRIPARTITE_APP", false));
    }
}

/*
 * Builds the navigation settings page in initView. In the trial edition it hides the
 * minimum-interval row and gives two switches other titles. Switches are tied to SDATA_AMAP_* and
 * popup keys, and the interval row uses a number dialog. The popup switch is forced off and
 * permission is requested when overlays are not allowed. The widget row starts a pick with a
 * request code, and onEvent marks it selected when a ValueHolder with value 1 arrives.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.item;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.appmenu.PermissionHelper;
import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.lrc.SignatureCheck;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.manager.system.event.WindowStateEvent;
import com.torlarex.carlauncher.repertory.server.AppCheck12;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.items.PrefSwitchListener;
import com.torlarex.carlauncher.view.activity.set.dialog.NumSelectDialog;
import com.torlarex.carlauncher.view.activity.set.support.ValueHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The constructor takes a SetActivity instead of the standard View constructors, so the lint check
 * is suppressed.
 */
@SuppressLint("ViewConstructor")
public class SItemNavView extends SetItemView2 {

    /**
     * Filled by SItemNavView_ViewBinding before initView uses them, and nulled again by its
     * unbind.
     */
    @BindView(R.id.sv_gaode_chajian)
    SetItemView sv_gaode_chajian;
    @BindView(R.id.sv_use_navc_popup)
    SetItemView sv_use_navc_popup;
    @BindView(R.id.sv_amap_open_lukuang)
    SetItemView sv_amap_open_lukuang;
    @BindView(R.id.sv_amap_open_chedao)
    SetItemView sv_amap_open_chedao;
    @BindView(R.id.sv_nav_info_min_time)
    SetItemView sv_nav_info_min_time;
    @BindView(R.id.sv_amap_chedao_qingxie)
    SetItemView sv_amap_chedao_qingxie;
    @BindView(R.id.sv_sync_skin_to_amap)
    SetItemView sv_sync_skin_to_amap;

    public SItemNavView(SetActivity context) {
        super(context);
    }

    @Override
    protected void initView() {
        SignatureCheck.verify();

        // GONE removes the interval row and its space. The retitled switches keep the same keys
        // and listeners that are set below.
        if (BuildEdition.isTrialEdition()) {
            sv_nav_info_min_time.setVisibility(View.GONE);
            sv_amap_open_lukuang.setTitleEx("打开路况功能");
            sv_amap_open_chedao.setTitleEx("打开车道功能");
        }

        // Sync skin defaults to false. The three switches below default to true when their keys
        // are absent.
        sv_sync_skin_to_amap.setOnValueChangeListener(new PrefSwitchListener("SDATA_AMAP_SYNC_SKIN"));
        sv_sync_skin_to_amap.setChecked(PrefUtils.getBoolean("SDATA_AMAP_SYNC_SKIN", false));

        sv_amap_chedao_qingxie.setOnValueChangeListener(new PrefSwitchListener("SDATA_AMAP_CHEDAO_QINGXIE"));
        sv_amap_chedao_qingxie.setChecked(PrefUtils.getBoolean("SDATA_AMAP_CHEDAO_QINGXIE", true));
        sv_amap_open_lukuang.setOnValueChangeListener(new PrefSwitchListener("SDATA_AMAP_OPEN_LUKUANG"));
        sv_amap_open_lukuang.setChecked(PrefUtils.getBoolean("SDATA_AMAP_OPEN_LUKUANG", true));
        sv_amap_open_chedao.setOnValueChangeListener(new PrefSwitchListener("SDATA_AMAP_OPEN_CHEDAO"));
        sv_amap_open_chedao.setChecked(PrefUtils.getBoolean("SDATA_AMAP_OPEN_CHEDAO", true));

        // Shown as a bare number, so the default gives "0". The dialog's unit is empty so its text
        // keeps that format. It allows 0 to 100, and no event is posted when the value changes.
        sv_nav_info_min_time.setValue(PrefUtils.getInt("SDATA_AMAP_NAV_MIN_TIME", 0) + "");
        sv_nav_info_min_time.setOnClickListener(view -> new NumSelectDialog(getActivity(), "导航最小触发间隔", "", 0, 100, PrefUtils.getInt("SDATA_AMAP_NAV_MIN_TIME", 0), (val, text) -> {
            PrefUtils.putInt("SDATA_AMAP_NAV_MIN_TIME", val);
            sv_nav_info_min_time.setValue(text);
            return true;
        }).show());

        sv_use_navc_popup.setOnValueChangeListener(new PrefSwitchListener("SDATA_USE_NAVI_POP") {
            @Override
            public void onValueChanged(boolean isChecked) {
                // The SDK check comes first because Settings.canDrawOverlays exists only from API
                // 23. Below that level, the switch stays on as the user set it.
                super.onValueChanged(isChecked);
                // The navigation popup needs the overlay permission; turn the switch back off until it is granted.
                if (isChecked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(LauncherAppController.getInstance().getApplication())) {
                    // After the permission screen opens, the key is written false over what super
                    // stored and the switch is unchecked, so the user must turn it on again once
                    // permission is granted.
                    PermissionHelper.requestOverlayPermission(getActivity());
                    PrefUtils.putBoolean("SDATA_USE_NAVI_POP", false);
                    sv_use_navc_popup.setChecked(false);
                }
                // The navigation window reads the stored value again and comes up or goes.
                EventBus.getDefault().post(new WindowStateEvent());
            }
        });
        // Defaults to false, so the popup stays off until the user enables it and permission
        // allows it.
        sv_use_navc_popup.setChecked(PrefUtils.getBoolean("SDATA_USE_NAVI_POP", false));

        // A stored value above 0 counts as chosen, and 0 or an absent key shows "未选择".
        if (PrefUtils.getInt("APP_WIDGET_AMAP_PLUGIN", 0) > 0) {
            sv_gaode_chajian.setValue("已选择");
        } else {
            sv_gaode_chajian.setValue("未选择");
        }
        // Starts the pick with request code 10004. The label is updated only when onEvent receives
        // value 1.
        sv_gaode_chajian.setOnClickListener(view -> {
            CarDialogs.pickWidget(getActivity(), 10004);
        });

        AppCheck12.check();
    }

    @Override
    protected int[] getContents() {
        // Raw integer literals rather than R references, so resource changes are not checked by
        // the compiler here.
        return new int[]{2131493147, 2131493148, 2131493149, 2131493150};
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueHolder eventMessage) {
        // Only value 1 changes this page. Other ValueHolder values fall through untouched.
        switch (eventMessage.getValue()) {
            case 1:
                sv_gaode_chajian.setValue("已选择");
                break;
        }
    }

    @Override
    public String getName() {
        return "导航插件设置";
    }

}

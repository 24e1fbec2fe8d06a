/*
 * Settings page for the remaining home-screen options: app list style, screen orientation, full
 * mode, dock label and volume switches, item switching animation, item lock, and item switching.
 * Each row is loaded from a stored preference and, on change, stores the value back. Rows that
 * affect the running launcher then post an EventBus event, or offer a restart or reload through a
 * warning dialog. Fields come from SHomeOtherView_ViewBinding, and the orientation row is hidden
 * in the trial edition.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.home;

import android.annotation.SuppressLint;
import android.view.View;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.common.compensation.AppListStyle;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.AppUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.appres.holder.EmptyHolder;
import com.torlarex.carlauncher.view.activity.launcher.ItemAnimationSettings;
import com.torlarex.carlauncher.view.activity.launcher.layout.ItemTranChangeEvent;
import com.torlarex.carlauncher.view.activity.launcher.layout.VisibilityFlag;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.event.LauncherReloadEvent;
import com.torlarex.carlauncher.view.activity.set.items.PrefSwitchListener;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ViewConstructor")
public class SHomeOtherView extends SetItemView2 {

    @BindView(R.id.sv_home_orientation)
    SetItemView sv_home_orientation;
    @BindView(R.id.sv_home_full)
    SetItemView sv_home_full;
    @BindView(R.id.sv_launcher_show_dock_label)
    SetItemView sv_launcher_show_dock_label;
    @BindView(R.id.sv_dock_tiaojieyinliang)
    SetItemView sv_dock_tiaojieyinliang;
    @BindView(R.id.sv_item_tran)
    SetItemView sv_item_tran;

    @BindView(R.id.sv_home_lock)
    SetItemView sv_home_lock;

    @BindView(R.id.sv_home_qiehuan)
    SetItemView sv_home_qiehuan;

    @BindView(R.id.sv_applist_style)
    SetItemView sv_applist_style;

    public SHomeOtherView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        // Shows the name of the stored app list style.
        sv_applist_style.setValue(AppListStyle.load().getName());
        sv_applist_style.setOnClickListener(v -> CarDialogs.showListSelect(getActivity(), item -> {
            // Picking the style already saved does nothing, so no redundant save or EmptyHolder
            // event happens.
            if (AppListStyle.loadValue() != item.getValue()) {
                AppListStyle.save(item.getValue());
                sv_applist_style.setValue(item.getName());
                EventBus.getDefault().post(new EmptyHolder());
            }
        }, AppListStyle.values(), AppListStyle.load(), "APP列表风格"));
        IntegrityCheck.checkIntegrity();
        // Only hides the row; its listener and checked state are still set below.
        if (BuildEdition.isTrialEdition()) {
            sv_home_orientation.setVisibility(View.GONE);
        }
        // The switching and lock switches have no extra action beyond the base listener, and both
        // default to off.
        sv_home_qiehuan.setOnValueChangeListener(new PrefSwitchListener("SDATA_HOME_QIEHUAN_ITEM"));
        sv_home_qiehuan.setChecked(PrefUtils.getBoolean("SDATA_HOME_QIEHUAN_ITEM", false));
        sv_home_lock.setOnValueChangeListener(new PrefSwitchListener("SDATA_LAUNCHER_LOCK_ITEM"));
        sv_home_lock.setChecked(PrefUtils.getBoolean("SDATA_LAUNCHER_LOCK_ITEM", false));
        sv_home_orientation.setOnValueChangeListener(new PrefSwitchListener("SDATA_HOME_ORIENTATION") {
            @Override
            public void onValueChanged(boolean checked) {
                // Offers an immediate restart of the app; cancelling keeps the change for the next
                // start.
                super.onValueChanged(checked);
                new SweetAlertDialog(SHomeOtherView.this.getActivity(), 3)
                        .setTitleText("警告!")
                        .setContentText("是否立即重启嘟嘟桌面?")
                        .setCancelText("下次再说")
                        .setConfirmText("立即重启")
                        .setConfirmClickListener(sDialog -> {
                            sDialog.dismiss();
                            AppUtils.restartApp(SHomeOtherView.this.getContext());
                        })
                        .show();
            }
        });
        sv_home_orientation.setChecked(PrefUtils.getBoolean("SDATA_HOME_ORIENTATION", false));

        sv_item_tran.setValue(ItemAnimationSettings.getCurrent().getName());
        sv_item_tran.setOnClickListener(v -> {
            CarDialogs.showListSelect(
                    SHomeOtherView.this.getActivity(),
                    item -> {
                        // Stored and shown before ItemTranChangeEvent is posted, with no
                        // confirmation step, unlike the full-mode switch.
                        PrefUtils.setInt("SDATA_LAUNCHER_ITEM_TRAN", item.getValue());
                        sv_item_tran.setValue(item.getName());
                        EventBus.getDefault().post(new ItemTranChangeEvent());
                    },
                    ItemAnimationSettings.getOptions(),
                    ItemAnimationSettings.getCurrent(),
                    "请选择首页切换动画"
            );
        });

        sv_dock_tiaojieyinliang.setOnValueChangeListener(new PrefSwitchListener("SDATA_LAUNCHER_DOCK_TIAOJIEYINLIANG"));
        // This dock switch defaults to on and has no extra action.
        sv_dock_tiaojieyinliang.setChecked(PrefUtils.getBoolean("SDATA_LAUNCHER_DOCK_TIAOJIEYINLIANG", true));
        sv_launcher_show_dock_label.setOnValueChangeListener(new PrefSwitchListener("SDATA_LAUNCHER_DOCK_LABEL_SHOW") {
            @Override
            public void onValueChanged(boolean checked) {
                super.onValueChanged(checked);
                // VisibilityFlag carries only the new state of the dock label switch.
                EventBus.getDefault().post(new VisibilityFlag(checked));
            }
        });
        sv_launcher_show_dock_label.setChecked(PrefUtils.getBoolean("SDATA_LAUNCHER_DOCK_LABEL_SHOW", true));
        sv_home_full.setOnValueChangeListener(new PrefSwitchListener("SDATA_HOME_FULL") {
            @Override
            public void onValueChanged(boolean checked) {
                // Uses the same reload prompt as the spacing row in SHomeLayoutView, which posts
                // LauncherReloadEvent only when the user confirms.
                super.onValueChanged(checked);
                new SweetAlertDialog(getActivity(), 3)
                        .setTitleText("警告!")
                        .setContentText("是否立即生效,立即生效首页将会重新加载")
                        .setCancelText("下次重启")
                        .setConfirmText("立即生效")
                        .setConfirmClickListener(sDialog -> {
                            sDialog.dismiss();
                            EventBus.getDefault().post(new LauncherReloadEvent());
                        })
                        .show();
            }
        });
        sv_home_full.setChecked(PrefUtils.getBoolean("SDATA_HOME_FULL", true));
    }

    @Override
    protected int[] getContents() {
        // Raw integer resource ids for this page's content; each bound row id must be found under
        // the view that the binding searches.
        return new int[]{
                2131493089,
                2131493090,
                2131493091,
                2131493092,
        };
    }

    @Override
    public String getName() {
        // Title of this settings page.
        return "首页其他设置";
    }
}

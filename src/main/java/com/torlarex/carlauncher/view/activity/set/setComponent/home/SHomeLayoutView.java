/*
 * Settings page for the home screen's layout. Each bound row is filled from a stored preference
 * and wired so that a user change writes the new value back and posts an EventBus event for the
 * home screen. The two count rows use a number picker limited to 2 through 6 and post a
 * HomeRefreshEvent. The spacing row stores its choice and then offers an immediate
 * LauncherReloadEvent. The switch rows extend PrefSwitchListener and call super before adding
 * their own dialog or event. The row fields are filled by SHomeLayoutView_ViewBinding, so initView
 * depends on that binding having run.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.home;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.appmenu.LayoutSelectHelper;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.view.activity.launcher.HomeLayout;
import com.torlarex.carlauncher.view.activity.launcher.ItemIntervalSettings;
import com.torlarex.carlauncher.view.activity.launcher.layout.HomeRefreshEvent;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.dialog.NumSelectDialog;
import com.torlarex.carlauncher.view.activity.set.event.LauncherReloadEvent;
import com.torlarex.carlauncher.view.activity.set.support.ValueFlagPair;
import com.torlarex.carlauncher.view.activity.set.items.PrefSwitchListener;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ViewConstructor")
public class SHomeLayoutView extends SetItemView2 {

    /**
     * Like every row field below, this is assigned by SHomeLayoutView_ViewBinding and is null
     * before binding and after unbind.
     */
    @BindView(R.id.sv_home_layout)
    SetItemView sv_home_layout;

    @BindView(R.id.sv_prompt_show)
    SetItemView sv_prompt_show;

    @BindView(R.id.sv_dock_show)
    SetItemView sv_dock_show;

    @BindView(R.id.sv_allapp_show)
    SetItemView sv_allapp_show;

    @BindView(R.id.sv_postion_show)
    SetItemView sv_postion_show;

    @BindView(R.id.sv_item_interval)
    SetItemView sv_item_interval;

    @BindView(R.id.sv_launcher_item_num)
    SetItemView sv_launcher_item_num;

    @BindView(R.id.sv_launcher_app_num)
    SetItemView sv_launcher_app_num;

    /**
     * Only hands the activity to the base class; no row is touched here.
     */
    public SHomeLayoutView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        IntegrityCheck.checkIntegrity();
        // Shows the stored count with the unit appended, falling back to 3 when nothing is saved,
        // so a stored 4 reads "4个".
        sv_launcher_item_num.setValue(PrefUtils.getInt("SDATA_LAUNCHER_ITEM_NUM", 3) + "个");
        sv_launcher_item_num.setOnClickListener(v -> {
            // The picker allows 2 to 6 and preselects the value read when the row is clicked, so
            // it always reflects the last save. In the callback, o is the chosen number and text
            // is the label to show. The value is stored and the row updated before the refresh
            // event is posted.
            new NumSelectDialog(
                    SHomeLayoutView.this.getActivity(), "请选择首页的插件数量", "个",
                    2, 6, PrefUtils.getInt("SDATA_LAUNCHER_ITEM_NUM", 3), (o, text) -> {
                PrefUtils.setInt("SDATA_LAUNCHER_ITEM_NUM", o);
                sv_launcher_item_num.setValue(text);
                EventBus.getDefault().post(new HomeRefreshEvent());
                return true;
            }
            ).show();

        });
        // Same flow as the item count, but with its own key; both keys default to 3 and post the
        // same HomeRefreshEvent.
        sv_launcher_app_num.setValue(PrefUtils.getInt("SDATA_LAUNCHER_APP_NUM", 3) + "个");
        sv_launcher_app_num.setOnClickListener(v -> {
            new NumSelectDialog(
                    SHomeLayoutView.this.getActivity(), "请选择首APP页列数", "个",
                    2, 6, PrefUtils.getInt("SDATA_LAUNCHER_APP_NUM", 3), (o, text) -> {
                PrefUtils.setInt("SDATA_LAUNCHER_APP_NUM", o);
                sv_launcher_app_num.setValue(text);
                EventBus.getDefault().post(new HomeRefreshEvent());
                return true;
            }
            ).show();

        });
        // Shows the name of the currently saved spacing option.
        sv_item_interval.setValue(ItemIntervalSettings.getSaved().getName());
        sv_item_interval.setOnClickListener(v -> {
            CarDialogs.showListSelect(
                    SHomeLayoutView.this.getActivity(),
                    item -> {
                        // Stored before the warning appears, so choosing "下次重启" still keeps the
                        // new spacing and only defers the reload.
                        PrefUtils.setInt("SDATA_LAUNCHER_ITEM_INTERVAL", item.getValue());
                        sv_item_interval.setValue(item.getName());
                        new SweetAlertDialog(getActivity(), 3)
                                .setTitleText("警告!")
                                .setContentText("是否立即生效,立即生效首页将会重新加载")
                                .setCancelText("下次重启")
                                .setConfirmText("立即生效")
                                .setConfirmClickListener(sDialog -> {
                                    sDialog.dismiss();
                                    // Posts LauncherReloadEvent, not the HomeRefreshEvent that the
                                    // count rows use; cancelling posts nothing.
                                    EventBus.getDefault().post(new LauncherReloadEvent());
                                })
                                .show();
                    },
                    ItemIntervalSettings.getAll(),
                    ItemIntervalSettings.getSaved(),
                    "请选择首页卡片间隔"
            );
        });
        IntegrityCheck.checkIntegrity();
        sv_allapp_show.setOnValueChangeListener(new PrefSwitchListener("SDATA_SHOW_LAUNCHER_APP") {
            @Override
            public void onValueChanged(boolean checked) {
                // The listener's base handling for the key runs first, then the user chooses
                // between an immediate HomeRefreshEvent and waiting.
                super.onValueChanged(checked);
                new SweetAlertDialog(SHomeLayoutView.this.getActivity(), 3)
                        .setTitleText("警告!")
                        .setContentText("首页即将重新加载")
                        .setCancelText("等待重启")
                        .setConfirmText("直接生效")
                        .setConfirmClickListener(sDialog -> {
                            sDialog.dismiss();
                            EventBus.getDefault().post(new HomeRefreshEvent());
                        })
                        .show();
            }
        });
        // Defaults to on when the preference has never been saved; the same default applies to the
        // three switches below.
        sv_allapp_show.setChecked(PrefUtils.getBoolean("SDATA_SHOW_LAUNCHER_APP", true));
        sv_postion_show.setOnValueChangeListener(new PrefSwitchListener("SDATA_LAUNCHER_POSTION_SHOW") {
            @Override
            public void onValueChanged(boolean checked) {
                super.onValueChanged(checked);
                // The position, prompt and dock switches post a ValueFlagPair whose first value is
                // 3, 2 and 1 respectively, together with the new state, so receivers can tell the
                // three apart.
                EventBus.getDefault().post(new ValueFlagPair(3, checked));
            }
        });
        sv_postion_show.setChecked(PrefUtils.getBoolean("SDATA_LAUNCHER_POSTION_SHOW", true));
        sv_prompt_show.setOnValueChangeListener(new PrefSwitchListener("SDATA_LAUNCHER_PROMPT_SHOW") {
            @Override
            public void onValueChanged(boolean checked) {
                super.onValueChanged(checked);
                EventBus.getDefault().post(new ValueFlagPair(2, checked));
            }
        });
        sv_prompt_show.setChecked(PrefUtils.getBoolean("SDATA_LAUNCHER_PROMPT_SHOW", true));
        sv_dock_show.setOnValueChangeListener(new PrefSwitchListener("SDATA_LAUNCHER_DOCK_SHOW") {
            @Override
            public void onValueChanged(boolean checked) {
                super.onValueChanged(checked);
                EventBus.getDefault().post(new ValueFlagPair(1, checked));
                // The dock switch alone also asks AppManager to refresh, after the event has been
                // posted.
                AppManager.getInstance().refresh();
            }
        });
        sv_dock_show.setChecked(PrefUtils.getBoolean("SDATA_LAUNCHER_DOCK_SHOW", true));

        sv_home_layout.setValue(HomeLayout.getSaved().getName());
        sv_home_layout.setOnClickListener(v -> {
            // The callback only updates the row label; nothing in this view stores the layout or
            // posts an event for it.
            LayoutSelectHelper.selectHomeLayout(getActivity(), layout -> sv_home_layout.setValue(layout.getName()));
        });

    }

    @Override
    protected int[] getContents() {
        // Raw integer resource ids of the page content; every bound row id must stay inside it,
        // because the binding fails when any one is missing.
        return new int[]{
                2131493084,
                2131493085,
                2131493086,
                2131493087,
        };
    }

    @Override
    public String getName() {
        // Title of this settings page.
        return "首页布局";
    }
}

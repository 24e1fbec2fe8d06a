/*
 * Builds the lab settings page from bound SetItemView rows. initView hides edition-dependent rows
 * and wires each row to a sub-page through SetPageLauncher. The Android shortcut row instead opens
 * a list dialog, whose choice LibMenuCallback turns into a system settings Intent. The PIP row
 * adds a canLaunch gate on the console protocol, and the developer-user row appears only when a
 * stored test flag is true.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.lib;

import android.annotation.SuppressLint;
import android.view.View;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.plugin.console.ConsoleManager;
import com.torlarex.carlauncher.ex.console.PipController;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.items.SetPageLauncher;
import com.torlarex.carlauncher.view.activity.set.setComponent.auto.fyt.SFytPipView;
import com.torlarex.carlauncher.view.dialog.ListSelectDialog;

import java.util.Arrays;

@SuppressLint("ViewConstructor")
public class SLibView extends SetItemView2 {

    @BindView(R.id.sg_auto_cz)
    SetItemView sg_auto_cz;
    @BindView(R.id.sg_auto_pip)
    SetItemView sg_auto_pip;
    @BindView(R.id.sv_android_set)
    SetItemView sv_android_set;
    @BindView(R.id.sv_baidian)
    SetItemView sv_baidian;
    @BindView(R.id.sv_time_check)
    SetItemView sv_time_check;
    @BindView(R.id.sv_item_dev_user)
    SetItemView sv_item_dev_user;
    @BindView(R.id.sv_item_widget)
    SetItemView sv_item_widget;

    public SLibView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        // The widget and PIP rows are hidden for edition two, but their click listeners are still
        // attached below.
        sv_item_widget.setVisibility(BuildEdition.isEditionTwo() ? View.GONE : View.VISIBLE);

        sg_auto_pip.setVisibility(BuildEdition.isEditionTwo() ? View.GONE : View.VISIBLE);
        sg_auto_pip.setOnClickListener(new SetPageLauncher(getActivity()) {
            @Override
            public SetItemView2 createPage(SetActivity context) {
                return new SFytPipView(SLibView.this.getActivity());
            }

            @Override
            public boolean canLaunch() {
                // The PIP page is created only if the current console protocol implements
                // PipController; otherwise a dialog explains why and false stops the launch.
                if (ConsoleManager.getInstance().getProtocol() instanceof PipController) {
                    return true;
                } else {
                    Notifier.getInstance().showDialog(SLibView.this.getActivity(),
                            "您的底层协议不支持!现在只支持方易通底层协议", 1);
                    return false;
                }
            }
        });
        sv_item_widget.setOnClickListener(new SetPageLauncher(getActivity()) {
            @Override
            public SetItemView2 createPage(SetActivity context) {
                return new SLibItemWidgetView(context);
            }
        });
        sv_baidian.setOnClickListener(new SetPageLauncher(getActivity()) {
            @Override
            public SetItemView2 createPage(SetActivity context) {
                return new SBaidianView(context);
            }
        });
        sv_time_check.setOnClickListener(new SetPageLauncher(getActivity()) {
            @Override
            public SetItemView2 createPage(SetActivity context) {
                return new STimeCheckView(context);
            }
        });
        sg_auto_cz.setOnClickListener(new SetPageLauncher(getActivity()) {
            @Override
            public SetItemView2 createPage(SetActivity context) {
                return new SAutoCzView(context);
            }
        });
        // Arrays.asList(categories) runs inside the lambda, so the array is read at click time,
        // not while initView runs.
        sv_android_set.setOnClickListener(view ->
                new ListSelectDialog<>(getActivity(), "安卓快捷入口",
                        Arrays.asList(categories),
                        new LibMenuCallback(SLibView.this)
                ).show());
        // The test flag is read once here with a default of false; nothing in this page re-reads
        // it.
        sv_item_dev_user.setVisibility(PrefUtils.get("ZDATA_CHANNEL_TEST_RES", false) ? View.VISIBLE : View.GONE);
        sv_item_dev_user.setOnClickListener(new SetPageLauncher(getActivity()) {
            @Override
            public SetItemView2 createPage(SetActivity context) {
                return new SDevUserView(context);
            }
        });
    }

    @Override
    public String getName() {
        return "实验室";
    }

    /**
     * Each label is passed to LibMenuCallback, which matches it against its switch cases, so
     * spelling must agree on both sides.
     */
    private final String[] categories = {
            "安卓设置", "SIM卡", "系统安全", "悬浮窗", "辅助功能", "开发人员选项", "全部APP",
    };

    @Override
    protected int[] getContents() {
        return new int[]{
                2131493163,
                2131493168,
                2131493169,
                2131493170
        };
    }
}

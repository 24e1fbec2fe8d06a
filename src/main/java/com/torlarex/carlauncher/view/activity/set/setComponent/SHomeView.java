/*
 * The home settings page, a menu of rows that each open a dialog, a selection list or a sub-page.
 * initView runs after the layout fields are bound and only attaches listeners and initial
 * summaries; all state changes happen inside the handlers. The skin-mode row reads and writes
 * SkinMode's current value. The other rows open HomeItemSetDialog or push a new page through
 * OpenPageListener.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.common.view.SetView;
import com.torlarex.carlauncher.ex.manage.skin.SkinMode;
import com.torlarex.carlauncher.view.dialog.HomeItemSetDialog;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.commonView.OpenPageListener;
import com.torlarex.carlauncher.view.activity.set.commonView.SelectListListener;
import com.torlarex.carlauncher.view.activity.set.setComponent.home.SHomeItemView;
import com.torlarex.carlauncher.view.activity.set.setComponent.home.SHomeLayoutView;
import com.torlarex.carlauncher.view.activity.set.setComponent.home.SHomeOtherView;
import com.torlarex.carlauncher.view.activity.set.setComponent.home.SHomeWarnView;

import java.util.Arrays;
import java.util.Collection;

@SuppressLint("ViewConstructor")
public class SHomeView extends SetItemView2 {
    @BindView(R.id.sv_launcher_item_sort)
    SetView sv_launcher_item_sort;
    @BindView(R.id.sv_plugin_theme)
    SetView sv_plugin_theme;
    @BindView(R.id.sv_layout)
    SetView sv_layout;
    @BindView(R.id.sv_warn)
    SetView sv_warn;
    @BindView(R.id.sv_item)
    SetView sv_item;
    @BindView(R.id.sv_other)
    SetView sv_other;

    @BindView(R.id.sv_app_icon_config)
    SetView sv_app_icon_config;

    public SHomeView(SetActivity context) {
        super(context);
    }

    @Override
    public String getName() {
        return "首页设置";
    }

    @Override
    protected int getContent() {
        return R.layout.s_home;
    }

    @Override
    protected void initView() {
        IntegrityCheck.checkIntegrity();

        // Builds and shows a new dialog on every click.
        sv_launcher_item_sort.setOnClickListener(view -> new HomeItemSetDialog(getActivity()).show());

        // The summary is filled from the current skin mode before any click, so the row shows the
        // active choice as soon as the page opens.
        sv_plugin_theme.setSummary(SkinMode.getCurrent().getName());
        sv_plugin_theme.setOnClickListener(new SelectListListener<SkinMode>(getActivity(), "请选择皮肤模式") {
            @Override
            public Collection<SkinMode> getAll() {
                // Offers every SkinMode constant, and getCurr reports the value last stored
                // through SkinMode.setCurrent.
                return Arrays.asList(SkinMode.values());
            }

            @Override
            public boolean onSelect(SkinMode model) {
                // The new mode is stored before the summary changes, so the summary always names a
                // mode that has already been applied.
                SkinMode.setCurrent(model);
                sv_plugin_theme.setSummary(model.getName());
                return true;
            }

            @Override
            public SkinMode getCurr() {
                return SkinMode.getCurrent();
            }
        });

        // Each createPage returns a new sub-page object every time it is called, built with the
        // activity it is given.
        sv_other.setOnClickListener(new OpenPageListener(getActivity()) {
            @Override
            public SetItemView2 createPage(SetActivity activity) {
                return new SHomeOtherView(activity);
            }
        });
        sv_item.setOnClickListener(new OpenPageListener(getActivity()) {
            @Override
            public SetItemView2 createPage(SetActivity activity) {
                return new SHomeItemView(activity);
            }
        });
        sv_warn.setOnClickListener(new OpenPageListener(getActivity()) {
            @Override
            public SetItemView2 createPage(SetActivity activity) {
                return new SHomeWarnView(activity);
            }
        });
        sv_layout.setOnClickListener(new OpenPageListener(getActivity()) {
            @Override
            public SetItemView2 createPage(SetActivity activity) {
                return new SHomeLayoutView(activity);
            }
        });
        // Unlike the rows above, the app icon page is built once here and reused. SAppIconConfig
        // is its own click listener and opens itself, so every click shows this same instance.
        sv_app_icon_config.setOnClickListener(new SAppIconConfig(getActivity()));
    }
}

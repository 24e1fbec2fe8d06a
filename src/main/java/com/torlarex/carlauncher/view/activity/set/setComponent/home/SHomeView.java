/*
 * Top-level home settings page that only routes: it wires ten rows to listeners and keeps no state
 * of its own. Eight rows get a SetPageLauncher whose createPage override returns a new sub-page
 * for the SetActivity it is given. The sort row opens HomeItemSetDialog directly. The app icon row
 * is handled by an SHomeAppIconConfig instance created once in initView.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.home;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.items.SetPageLauncher;
import com.torlarex.carlauncher.view.dialog.HomeItemSetDialog;

@SuppressLint("ViewConstructor")
public class SHomeView extends SetItemView2 {

  @BindView(R.id.sv_launcher_item_sort)
  SetItemView sv_launcher_item_sort;
  @BindView(R.id.sv_theme_set)
  SetItemView sv_theme_set;
  @BindView(R.id.sv_layout)
  SetItemView sv_layout;
  @BindView(R.id.sv_warn)
  SetItemView sv_warn;
  @BindView(R.id.sv_other)
  SetItemView sv_other;
  @BindView(R.id.sv_wallpaper)
  SetItemView sv_wallpaper;
  @BindView(R.id.sv_prompt)
  SetItemView sv_prompt;
  @BindView(R.id.sv_app_icon_config)
  SetItemView sv_app_icon_config;
  @BindView(R.id.sv_top_view)
  SetItemView sv_top_view;
  @BindView(R.id.sv_applist)
  SetItemView sv_applist;

  public SHomeView(SetActivity activity) {
    super(activity);
  }

  @Override
  protected void initView() {
    // Runs before any listener is attached, so if it throws, every row is left without a handler.
    IntegrityCheck.checkIntegrity();
    // The anonymous subclass only supplies the page. getActivity() goes to the launcher's
    // constructor, while createPage uses the activity argument it receives. The seven launchers
    // below follow the same pattern.
    sv_applist.setOnClickListener(new SetPageLauncher(getActivity()) {
      @Override
      public SetItemView2 createPage(SetActivity activity) {
        return new SHomeAppListView(activity);
      }
    });

    sv_top_view.setOnClickListener(new SetPageLauncher(getActivity()) {
      @Override
      public SetItemView2 createPage(SetActivity activity) {
        return new SHomeTopSetView(activity);
      }
    });

    sv_theme_set.setOnClickListener(new SetPageLauncher(getActivity()) {
      @Override
      public SetItemView2 createPage(SetActivity activity) {
        return new SHomeThemeView(activity);
      }
    });

    // Unlike the neighbouring rows, this one opens a dialog rather than a page, and it builds a
    // new dialog on every click.
    sv_launcher_item_sort.setOnClickListener(v -> new HomeItemSetDialog(getActivity()).show());

    sv_other.setOnClickListener(new SetPageLauncher(getActivity()) {
      @Override
      public SetItemView2 createPage(SetActivity activity) {
        return new SHomeOtherView(activity);
      }
    });

    sv_warn.setOnClickListener(new SetPageLauncher(getActivity()) {
      @Override
      public SetItemView2 createPage(SetActivity activity) {
        return new SHomeWarnView(activity);
      }
    });

    sv_layout.setOnClickListener(new SetPageLauncher(getActivity()) {
      @Override
      public SetItemView2 createPage(SetActivity activity) {
        return new SHomeLayoutView(activity);
      }
    });

    sv_wallpaper.setOnClickListener(new SetPageLauncher(getActivity()) {
      @Override
      public SetItemView2 createPage(SetActivity activity) {
        return new SHomeWallpaperView(activity);
      }
    });

    sv_prompt.setOnClickListener(new SetPageLauncher(getActivity()) {
      @Override
      public SetItemView2 createPage(SetActivity activity) {
        return new SHomePromptView(activity);
      }
    });

    // A single SHomeAppIconConfig is built during initView and reused for every click on this row.
    sv_app_icon_config.setOnClickListener(new SHomeAppIconConfig(getActivity()));
  }

  @Override
  protected int[] getContents() {
    return new int[]{2131493079, 2131493088, 2131493097, 2131493098};
  }

  @Override
  public String getName() {
    return "首页设置";
  }
}

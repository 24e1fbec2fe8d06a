/*
 * Home wallpaper settings page: switches for sv_open_neizhi_wallpaper, its night variant and the
 * system wallpaper, two number pickers, and two folder rows handed to WallpaperSetComponent.
 * initView fills the two explanation texts, then for each row attaches its listener and shows the
 * stored value under the same preference key. The two neizhi switches post a WallpaperChangeEvent.
 * The system wallpaper switch asks whether to reload the home screen now. The number pickers write
 * their int straight to preferences.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.home;

import android.annotation.SuppressLint;
import android.widget.TextView;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.items.PrefSwitchListener;
import com.torlarex.carlauncher.view.activity.set.dialog.NumSelectDialog;
import com.torlarex.carlauncher.view.activity.set.event.WallpaperChangeEvent;
import com.torlarex.carlauncher.view.activity.set.event.HomeReloadEvent;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ViewConstructor")
public class SHomeWallpaperView extends SetItemView2 {
  @BindView(R.id.sv_open_neizhi_wallpaper)
  SetItemView sv_open_neizhi_wallpaper;
  @BindView(R.id.sv_open_neizhi_wallpaper_night)
  SetItemView sv_open_neizhi_wallpaper_night;
  @BindView(R.id.sv_change_time)
  SetItemView sv_change_time;
  @BindView(R.id.sv_file_path)
  SetItemView sv_file_path;
  @BindView(R.id.sv_file_path_night)
  SetItemView sv_file_path_night;
  @BindView(R.id.sv_home_wallpaper)
  SetItemView sv_home_wallpaper;
  @BindView(R.id.tv_t1)
  TextView tv_t1;
  @BindView(R.id.tv_t2)
  TextView tv_t2;
  @BindView(R.id.sv_wallpaper_ss)
  SetItemView sv_wallpaper_ss;

  public SHomeWallpaperView(SetActivity activity) {
    super(activity);
  }

  @Override
  protected void initView() {
    IntegrityCheck.checkIntegrity();
    tv_t1.setText("系统壁纸:\n会覆盖当前所有的壁纸选项,依托于系统进行展示");
    tv_t2.setText("自定义壁纸:\n需要关闭<使用系统壁纸>功能(不关闭则无效),目录内必须有图片");

    // The base listener runs first with the key read below, then a WallpaperChangeEvent goes out
    // on the default bus. The night switch repeats this with its own key.
    sv_open_neizhi_wallpaper.setOnValueChangeListener(new PrefSwitchListener("SDATA_USE_NEIZHI_WALLPAPER") {
      @Override
      public void onValueChanged(boolean value) {
        super.onValueChanged(value);
        EventBus.getDefault().post(new WallpaperChangeEvent());
      }
    });
    sv_open_neizhi_wallpaper.setChecked(PrefUtils.getBoolean("SDATA_USE_NEIZHI_WALLPAPER", false));

    sv_open_neizhi_wallpaper_night.setOnValueChangeListener(new PrefSwitchListener("SDATA_USE_NEIZHI_WALLPAPER_NIGHT") {
      @Override
      public void onValueChanged(boolean value) {
        super.onValueChanged(value);
        EventBus.getDefault().post(new WallpaperChangeEvent());
      }
    });
    sv_open_neizhi_wallpaper_night.setChecked(PrefUtils.getBoolean("SDATA_USE_NEIZHI_WALLPAPER_NIGHT", false));

    // The current minutes are read on every tap, so the dialog opens on the latest saved value.
    // The callback stores the count, shows the label the dialog hands back, and returns true.
    sv_change_time.setOnClickListener(v -> new NumSelectDialog(getActivity(), "切换时间", "分钟",
        5, 30, PrefUtils.getInt("SDATA_WALLPAPER_CHANGE_TIME", 5),
        (count, entityName) -> {
          PrefUtils.putInt("SDATA_WALLPAPER_CHANGE_TIME", count);
          sv_change_time.setValue(entityName);
          return true;
        }).show());
    // The row label is built by hand here, so the default 5 shows as "5分钟".
    sv_change_time.setValue(PrefUtils.getInt("SDATA_WALLPAPER_CHANGE_TIME", 5) + "分钟");

    // One component class serves both rows. The second argument, 1 for night and 0 for day, is the
    // only difference.
    sv_file_path_night.setOnClickListener(new WallpaperSetComponent(getActivity(), 1));
    sv_file_path.setOnClickListener(new WallpaperSetComponent(getActivity(), 0));

    sv_home_wallpaper.setOnValueChangeListener(new PrefSwitchListener("SDATA_USE_SYS_WALLPAPER") {
      @Override
      public void onValueChanged(boolean value) {
        super.onValueChanged(value);
        // Shown whether the switch was turned on or off. Only the confirm button has a listener:
        // it dismisses the dialog and then posts HomeReloadEvent, so the cancel button leaves the
        // home screen as it is.
        new SweetAlertDialog(SHomeWallpaperView.this.getActivity(), 3)
            .setTitleText("警告!")
            .setContentText("是否立即生效,立即生效首页将会重新加载")
            .setCancelText("下次重启")
            .setConfirmText("立即生效")
            .setConfirmClickListener(v -> {
              v.dismiss();
              EventBus.getDefault().post(new HomeReloadEvent());
            })
            .show();
      }
    });
    sv_home_wallpaper.setChecked(PrefUtils.getBoolean("SDATA_USE_SYS_WALLPAPER", false));


    // Same pattern as the time picker, but the stored key is SDATA_WALLPAPER_SS and the default is
    // 10.
    sv_wallpaper_ss.setOnClickListener(v -> new NumSelectDialog(getActivity(), "缩放比例", "0%",
        1, 10, PrefUtils.getInt("SDATA_WALLPAPER_SS", 10),
        (count, entityName) -> {
          PrefUtils.putInt("SDATA_WALLPAPER_SS", count);
          sv_wallpaper_ss.setValue(entityName);
          return true;
        }).show());
    // Appends the literal "0%" to the stored int, so the default 10 shows as "100%" and a stored 5
    // shows as "50%".
    sv_wallpaper_ss.setValue(PrefUtils.getInt("SDATA_WALLPAPER_SS", 10) + "0%");
  }

  @Override
  protected int[] getContents() {
    return new int[]{2131493107, 2131493110, 2131493111, 2131493112};
  }

  @Override
  public String getName() {
    return "首页壁纸设置";
  }
}

/*
 * Home warning settings page: switches sv_speed_warn_open, sv_yl_warn_open and sv_ty_warn_open, a
 * voice switch, and a row holding the warning sound path. Each warning switch runs its base
 * listener and then resetIfOverlayDenied, which turns the switch back off and stores false when
 * the app may not draw overlays. Turning the voice off stops WarningSoundPlayer at once. Picking
 * or clearing the sound file stores the path and posts a WarnVoiceChangeEvent.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.home;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.appmenu.PermissionHelper;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.sound.WarningSoundPlayer;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.event.WarnVoiceChangeEvent;
import com.torlarex.carlauncher.view.activity.set.items.PrefSwitchListener;
import com.torlarex.carlauncher.view.dialog.FileSelectDialog;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ViewConstructor")
public class SHomeWarnView extends SetItemView2 {
  @BindView(R.id.sv_speed_warn_open)
  SetItemView sv_speed_warn_open;
  @BindView(R.id.sv_yl_warn_open)
  SetItemView sv_yl_warn_open;
  @BindView(R.id.sv_ty_warn_open)
  SetItemView sv_ty_warn_open;
  @BindView(R.id.sv_warn_voice)
  SetItemView sv_warn_voice;
  @BindView(R.id.sv_warn_voice_path)
  SetItemView sv_warn_voice_path;

  public SHomeWarnView(SetActivity activity) {
    super(activity);
  }

  @Override
  protected void initView() {
    IntegrityCheck.checkIntegrity();
    sv_speed_warn_open.setOnValueChangeListener(new PrefSwitchListener("SDATA_LAUNCHER_WARN_CS") {
      @Override
      public void onValueChanged(boolean value) {
        super.onValueChanged(value);

        // Called after the base listener, so any false it writes is the last write for this key.
        // The YL and TY switches below do the same with their own rows and keys.
        resetIfOverlayDenied(value, sv_speed_warn_open, "SDATA_LAUNCHER_WARN_CS");
      }
    });
    sv_speed_warn_open.setChecked(PrefUtils.getBoolean("SDATA_LAUNCHER_WARN_CS", false));

    sv_yl_warn_open.setOnValueChangeListener(new PrefSwitchListener("SDATA_LAUNCHER_WARN_YL") {
      @Override
      public void onValueChanged(boolean value) {
        super.onValueChanged(value);
        resetIfOverlayDenied(value, sv_yl_warn_open, "SDATA_LAUNCHER_WARN_YL");
      }
    });
    sv_yl_warn_open.setChecked(PrefUtils.getBoolean("SDATA_LAUNCHER_WARN_YL", false));

    sv_ty_warn_open.setOnValueChangeListener(new PrefSwitchListener("SDATA_LAUNCHER_WARN_TY"){
      @Override
      public void onValueChanged(boolean value) {
        super.onValueChanged(value);
        resetIfOverlayDenied(value, sv_ty_warn_open, "SDATA_LAUNCHER_WARN_TY");
      }
    });
    sv_ty_warn_open.setChecked(PrefUtils.getBoolean("SDATA_LAUNCHER_WARN_TY", false));

    sv_warn_voice.setOnValueChangeListener(new PrefSwitchListener("SDATA_LAUNCHER_WARN_VOICE"){
      @Override
      public void onValueChanged(boolean value) {
        super.onValueChanged(value);
        // Turning the switch on does nothing further here. Only switching it off calls stopSound
        // on the shared player.
        if (!value) WarningSoundPlayer.getInstance().stopSound();
      }
    });
    sv_warn_voice.setChecked(PrefUtils.getBoolean("SDATA_LAUNCHER_WARN_VOICE", false));

    // A long press clears both the shown value and the stored path to an empty string and posts
    // the change event. Returning true consumes the press, so the click handler below does not
    // also run.
    sv_warn_voice_path.setOnLongClickListener(v -> {
      sv_warn_voice_path.setValue("");
      PrefUtils.putString("SDATA_LAUNCHER_WARN_VOICE_PATH", "");
      EventBus.getDefault().post(new WarnVoiceChangeEvent());
      return true;
    });
    sv_warn_voice_path.setShowSummary(PrefUtils.getString("SDATA_LAUNCHER_WARN_VOICE_PATH"));
    sv_warn_voice_path.setOnClickListener(v -> {
      FileSelectDialog selectDialog = new FileSelectDialog(getActivity(), "选择一个ogg格式的音频文件");
      // Limits the picker to the ogg extension. The callback takes only the first returned path,
      // shows it as the summary, stores it, and posts the change event.
      selectDialog.setPickerOptions(new String[]{"ogg"}, false, 1, (paths) -> {
        sv_warn_voice_path.setShowSummary(paths[0]);
        PrefUtils.putString("SDATA_LAUNCHER_WARN_VOICE_PATH", paths[0]);
        EventBus.getDefault().post(new WarnVoiceChangeEvent());
      });
      selectDialog.show();
    });
  }

  /**
   * Acts only when the switch was turned on and the device runs API 23 or later. Below that level,
   * or when turning a switch off, nothing changes. Without the overlay permission, it opens the
   * permission request, writes false under key and unchecks the row, so turning a warning on
   * without permission leaves the stored value false.
   */
  private void resetIfOverlayDenied(boolean value, SetItemView itemView, String key) {
    if (value && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      boolean canDrawOverlays = Settings.canDrawOverlays(LauncherAppController.getInstance().getApplication());
      if (!canDrawOverlays) {
        /* 没有悬浮窗权限 */
        PermissionHelper.requestOverlayPermission(getActivity());
        PrefUtils.putBoolean(key, false);
        itemView.setChecked(false);
      }
    }
  }

  @Override
  protected int[] getContents() {
    return new int[]{2131493113, 2131493114, 2131493115, 2131493116};
  }

  @Override
  public String getName() {
    return "首页警告设置";
  }
}

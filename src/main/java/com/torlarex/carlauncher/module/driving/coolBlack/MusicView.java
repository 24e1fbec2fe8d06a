/*
 * Shows the current track title with previous, play/pause and next buttons that forward to the
 * remote service held by the driving activity. The activity is injected through setDrivingActivity
 * after construction, and each button checks that a service is bound before calling it.
 */
package com.torlarex.carlauncher.module.driving.coolBlack;

import android.content.Context;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarex.carlauncher.module.driving.BaseView;
import com.torlarex.carlauncher.module.driving.DrivingActivity;
import com.torlarex.carlauncher.module.driving.DrivingUtils;
import com.torlarex.carlauncher.module.driving.R;

public class MusicView extends BaseView {
  private TextView titleView;
  private ImageView playIcon;

  /**
   * Set from outside after construction; each button handler dereferences it.
   */
  private DrivingActivity drivingActivity;

  public MusicView(Context context) {
    super(context);
  }

  public MusicView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected int getContent() {
    return R.layout.driving_obd_cool_black_music;
  }

  public void setDrivingActivity(DrivingActivity drivingActivity) {
    this.drivingActivity = drivingActivity;
  }

  @Override
  protected void initViews() {
    playIcon = findViewById(R.id.iv_play);
    titleView = findViewById(R.id.tv_title);

    findViewById(R.id.ll_prew)
        .setOnClickListener(
            v -> {
              // A tap before setDrivingActivity has run would hit a null activity; with no service
              // bound the tap does nothing, and a remote failure is only printed.
              if (drivingActivity.getRemoteService() != null) {
                try {
                  drivingActivity.getRemoteService().musicPrev();
                } catch (RemoteException e) {
                  e.printStackTrace();
                }
              }
            });
    findViewById(R.id.ll_play)
        .setOnClickListener(
            v -> {
              if (drivingActivity.getRemoteService() != null) {
                try {
                  drivingActivity.getRemoteService().musicPlayOrPause();
                } catch (RemoteException e) {
                  e.printStackTrace();
                }
              }
            });
    findViewById(R.id.ll_next)
        .setOnClickListener(
            v -> {
              if (drivingActivity.getRemoteService() != null) {
                try {
                  drivingActivity.getRemoteService().musicNext();
                } catch (RemoteException e) {
                  e.printStackTrace();
                }
              }
            });
  }

  public void setPlaying(boolean playing) {
    if (playIcon != null) {
      // While playing the icon shows the pause image, and while stopped it shows the play image.
      if (playing) {
        playIcon.setImageResource(R.mipmap.ic_pause2_b);
      } else {
        playIcon.setImageResource(R.mipmap.ic_play2_b);
      }
    }
  }

  public void setTrackInfo(String artist, String title) {
    if (titleView != null) {
      // Artist and title are joined as artist-title; a title with no artist is never shown,
      // because an empty artist always falls back to the placeholder label.
      if (DrivingUtils.isNotEmpty(artist)) {
        if (DrivingUtils.isNotEmpty(title)) {
          artist = artist + "-" + title;
        }
        titleView.setText(artist);
      } else {
        titleView.setText("音乐名称");
      }
    }
  }
}

/*
 * Lays out a dark-themed driving dashboard and feeds live data into its child widgets. Gauge
 * readings go to the speed/oil and rev/coolant dials, tire values and cover art go to the tire
 * panel, track state goes to the music panel, and navigation guidance fills the road and
 * remaining-trip text. The navigating flag is the state these share. updateNavigation sets it and
 * swaps the tire and music panes for the navigation panes, and toggleSubView reads it to choose
 * between swapping those panes and flipping the tire panel's own layers. setDrivingActivity relies
 * on musicView, so it can only run after initViews has bound the child views.
 */
package com.torlarex.carlauncher.module.driving.coolBlack;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torlarex.carlauncher.module.driving.DrivingActivity;
import com.torlarex.carlauncher.module.driving.DrivingBaseView;
import com.torlarex.carlauncher.module.driving.DrivingUtils;
import com.torlarex.carlauncher.module.driving.R;

import java.math.BigDecimal;
import java.util.Date;

public class DrivingObdCoolBlackView extends DrivingBaseView {

  private RelativeLayout centerLayout;

  private RevAndWaterTempView revAndWaterTempView;
  private SpeedAndOilView speedAndOilView;

  private TextView timeView, dateView, tripTimeView;

  private MusicView musicView;
  private TpView tpView;

  private ImageView naviIcon;
  private LinearLayout naviInfoLayout;
  private TextView amapRoadView;
  private TextView amapMsgView;

  /**
   * Mirrors the last navigation state passed to updateNavigation and decides which panes a tap
   * toggles.
   */
  private boolean navigating = false;

  public DrivingObdCoolBlackView(Context c) {
    super(c);
  }

  @Override
  protected int getContent() {
    return R.layout.driving_obd_cool_black;
  }

  @Override
  public void setDrivingActivity(DrivingActivity drivingActivity) {
    super.setDrivingActivity(drivingActivity);
    // The music panel's transport buttons call the activity's remote service, so the activity has
    // to be handed down before those buttons are tapped.
    musicView.setDrivingActivity(drivingActivity);
  }

  @Override
  protected void initViews() {
    centerLayout = findViewById(R.id.ll_center);
    revAndWaterTempView = findViewById(R.id.rwtview);
    speedAndOilView = findViewById(R.id.soview);
    timeView = findViewById(R.id.tv_time);
    dateView = findViewById(R.id.tv_date);
    tripTimeView = findViewById(R.id.tv_trip_time);

    naviIcon = findViewById(R.id.iv_navicon);
    naviInfoLayout = findViewById(R.id.ll_navinfo);

    tpView = findViewById(R.id.tp_view);
    musicView = findViewById(R.id.ll_music);
    amapRoadView = findViewById(R.id.tv_amaproad);
    amapMsgView = findViewById(R.id.tv_amapmsg);

    // A short tap sends the whole task to the background, while a long press closes the activity;
    // returning true consumes the long press so no click follows it.
    setOnClickListener(v -> getActivity().moveTaskToBack(true));
    setOnLongClickListener(
        v -> {
          getActivity().finish();
          return true;
        });

    // Fit the center panel to the view's aspect ratio once the size is known
    centerLayout
        .getViewTreeObserver()
        .addOnPreDrawListener(
            new ViewTreeObserver.OnPreDrawListener() {
              @Override
              public boolean onPreDraw() {
                // Width and height stay zero until the first measure pass, so the resize waits for
                // a frame where both are positive and the listener is kept until then.
                if (getWidth() > 0 && getHeight() > 0) {
                  int height = getHeight();
                  int width = getWidth();
                  // On a screen more than twice as wide as it is tall, the panel gets 95% of the
                  // width at full height, for example 1920x720 gives a centred 1824x720 panel.
                  if (width > 2 * height) {
                    FrameLayout.LayoutParams layoutParams =
                        new FrameLayout.LayoutParams((int) (width * 0.95d), height);
                    layoutParams.gravity = Gravity.CENTER;
                    centerLayout.setLayoutParams(layoutParams);
                  } else if (height < (int) (0.48f * width)) {
                    FrameLayout.LayoutParams layoutParams =
                        new FrameLayout.LayoutParams((int) (height / 0.48f), height);
                    layoutParams.gravity = Gravity.CENTER;
                    centerLayout.setLayoutParams(layoutParams);
                  }

                  getViewTreeObserver().removeOnPreDrawListener(this);
                }

                // Returning true lets the current frame draw whether or not the panel was resized.
                return true;
              }
            });

    // Every pane in the lower area shares one handler, so a tap on whichever pane is visible
    // toggles the lower area.
    OnClickListener onClickListener = v -> toggleSubView();

    tpView.setOnClickListener(onClickListener);
    musicView.setOnClickListener(onClickListener);
    naviIcon.setOnClickListener(onClickListener);
    naviInfoLayout.setOnClickListener(onClickListener);

    // Reports to the analytics service which dashboard style was opened.
    MobclickAgent.onEvent(getContext(), "driving-view-type", "cool-black");
  }

  @Override
  public void toggleSubView() {
    // While navigating, a tap swaps the tire and music panes with the navigation icon and text;
    // otherwise only the tire panel switches between its pressure layer and the cover art.
    if (navigating) {
      if (tpView.getVisibility() == GONE) {
        tpView.setVisibility(VISIBLE);
        musicView.setVisibility(VISIBLE);

        naviIcon.setVisibility(GONE);
        naviInfoLayout.setVisibility(GONE);
      } else {
        tpView.setVisibility(GONE);
        musicView.setVisibility(GONE);

        naviIcon.setVisibility(VISIBLE);
        naviInfoLayout.setVisibility(VISIBLE);
      }
    } else {
      tpView.switchLayer();
    }
  }

  @Override
  public void updateTime() {
    dateView.setText(DrivingUtils.formatDate(new Date(), "yyyy-MM-dd"));
    timeView.setText(DrivingUtils.formatDate(new Date(), "HH:mm:ss"));

    // Trip time is read only when a remote service is bound, and any failure of the call leaves
    // the previous trip time on screen.
    if (getActivity().getRemoteService() != null) {
      try {
        tripTimeView.setText(DrivingUtils.formatDuration(getActivity().getRemoteService().getTripTime()));
      } catch (Exception ignored) {
      }
    }
  }

  @Override
  public void updateGauges(
      boolean connected, int speed, int rev, int oilPercentage, int coolantTemp) {
    // Readings that arrive while either dial is unbound are dropped instead of throwing.
    if (speedAndOilView == null || revAndWaterTempView == null) {
      return;
    }

    // When not connected every dial is set to zero, which animates the needles back to rest.
    if (connected) {
      speedAndOilView.setOil(oilPercentage);
      speedAndOilView.setSpeed(speed);
      revAndWaterTempView.setRev(rev);
      revAndWaterTempView.setWaterTemp(coolantTemp);
    } else {
      speedAndOilView.setOil(0);
      speedAndOilView.setSpeed(0);
      revAndWaterTempView.setRev(0);
      revAndWaterTempView.setWaterTemp(0);
    }
  }

  @Override
  public void updateTpValues(
      boolean active,
      float leftFrontTemp,
      int leftFrontPressure,
      float rightFrontTemp,
      int rightFrontPressure,
      float leftBackTemp,
      int leftBackPressure,
      float rightBackTemp,
      int rightBackPressure) {
    tpView.updateTpValues(
        active,
        leftFrontTemp,
        leftFrontPressure,
        rightFrontTemp,
        rightFrontPressure,
        leftBackTemp,
        leftBackPressure,
        rightBackTemp,
        rightBackPressure);
  }

  @Override
  public void setMusicPlaying(boolean playing) {
    musicView.setPlaying(playing);
  }

  @Override
  public void setMusicInfo(String artist, String title) {
    musicView.setTrackInfo(artist, title);
  }

  @Override
  public void setTpCover(int musicPlayMode, String musicCover) {
    tpView.loadCover(musicPlayMode, musicCover);
  }

  @Override
  public void updateNavigation(
      boolean navigation,
      int iconRes,
      String nextRoadName,
      int nextDistance,
      String nextActionName,
      int time,
      int distance) {
    // Panes are rearranged only when the navigation state flips, so a choice made through
    // toggleSubView survives repeated guidance updates with the same state.
    if (this.navigating != navigation) {
      this.navigating = navigation;
      if (this.navigating) {
        tpView.setVisibility(GONE);
        musicView.setVisibility(GONE);

        naviIcon.setVisibility(VISIBLE);
        naviInfoLayout.setVisibility(VISIBLE);
      } else {
        tpView.setVisibility(VISIBLE);
        musicView.setVisibility(VISIBLE);

        naviIcon.setVisibility(GONE);
        naviInfoLayout.setVisibility(GONE);

        // Clearing the arrow keeps a stale turn icon from reappearing when guidance restarts with
        // no valid icon id.
        naviIcon.setImageResource(0);
      }
    }

    if (navigation) {
      // A non-positive icon id leaves the previous arrow in place.
      if (naviIcon != null && iconRes > 0) {
        naviIcon.setImageResource(iconRes);
      }

      String road = "";
      if (amapRoadView != null) {
        if (DrivingUtils.isNotEmpty(nextActionName)) {
          String str = "";
          // The distance to the next manoeuvre shows as the "now" text under 10 m, in kilometres
          // rounded half up to one decimal above 1000 m, and in metres otherwise: 5 gives now, 500
          // gives 500m, 1000 gives 1000m and 1234 gives 1.2km.
          if (nextDistance < 10) {
            str = str + "现在";
          } else if (nextDistance > 1000) {
            str = new BigDecimal(nextDistance / 1000d).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "km";
          } else {
            str += (nextDistance + "m");
          }

          // Both branches put only the distance text on the road view; the road name and action
          // are collected in road and reach the screen only through the message line below.
          if ("目的地".equals(nextActionName)) {
            road += (nextRoadName + "到达" + nextActionName);
            amapRoadView.setText(str);
          } else {
            road += (nextRoadName + "进入" + nextActionName);
            amapRoadView.setText(str);
          }
        }
      }
      // A negative time or distance skips the message update, and a zero in either shows the
      // arrival text in place of the remaining trip.
      if (amapMsgView != null && time > -1 && distance > -1) {
        if (time == 0 || distance == 0) {
          amapMsgView.setText("到达");
        } else {
          // Distance is divided by 1000 and rounded half up to one decimal, and time is
          // integer-divided by 60 to match the kilometre and minute labels, so 12345 and 1530
          // append 12.3 and 25 after the next-road text.
          road +=
                  (" 剩余"
                          + (new BigDecimal(distance / 1000f)
                          .setScale(1, BigDecimal.ROUND_HALF_UP)
                          .doubleValue())
                          + "公里  "
                          + (time / 60)
                          + "分钟");
          amapMsgView.setText(road);
        }
      }
    }
  }
}

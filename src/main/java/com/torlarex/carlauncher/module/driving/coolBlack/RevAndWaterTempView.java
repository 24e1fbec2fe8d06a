/*
 * Drives an engine-speed needle and a coolant-temperature indicator. setRev clamps the reading,
 * stores it as the target and starts animateRev unless an animation is already running. animateRev
 * moves currentRev toward the target by step, posting each move one millisecond later, and clears
 * the animating flag once the two meet. New readings during an animation only change the target
 * and step, so one animation chain runs at a time.
 */
package com.torlarex.carlauncher.module.driving.coolBlack;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarex.carlauncher.module.driving.BaseView;
import com.torlarex.carlauncher.module.driving.R;

public class RevAndWaterTempView extends BaseView {

  ImageView cursorView;
  ImageView waterTempIcon;

  TextView revText;
  TextView waterTempText;

  private int currentRev = 0;
  private int targetRev = 0;
  /**
   * Rev units moved per tick, recomputed on every setRev so that a move takes about 100 ticks.
   */
  private int step = 1;
  private boolean animating = false;

  public RevAndWaterTempView(Context context) {
    super(context);
  }

  // Moves the needle one step toward the target rev every millisecond
  private void animateRev() {
    if (currentRev < targetRev) {
      currentRev += step;
      if (currentRev > targetRev) {
        currentRev = targetRev;
      }
      postDelayed(
          () -> {
            // The 0 to 11000 range maps onto 270 degrees, so a rev of 3000 turns the needle about
            // 73.6 degrees.
            cursorView.setRotation((currentRev) * 270 / 11000f);
            animateRev();
          },
          1);
    } else if (currentRev > targetRev) {
      currentRev -= step;
      if (currentRev < targetRev) {
        currentRev = targetRev;
      }
      postDelayed(
          () -> {
            cursorView.setRotation((currentRev) * 270 / 11000f);
            animateRev();
          },
          1);
    } else {
      animating = false;
    }
  }

  @Override
  protected void initViews() {
    cursorView = findViewById(R.id.iv_cursor);
    waterTempIcon = findViewById(R.id.iv_water_temp);

    revText = findViewById(R.id.tv_rev);
    waterTempText = findViewById(R.id.tv_wt);
  }

  @Override
  protected int getContent() {
    return R.layout.driving_obd_cool_rev_and_water_temp;
  }

  @Override
  protected void onMeasure(int widthMS, int heightMS) {
    super.onMeasure(widthMS, heightMS);
    // Both images pivot around the view's centre, so rotating them swings them around the dial.
    cursorView.setPivotX(getMeasuredWidth() / 2);
    cursorView.setPivotY(getMeasuredHeight() / 2);

    waterTempIcon.setPivotX(getMeasuredWidth() / 2);
    waterTempIcon.setPivotY(getMeasuredHeight() / 2);
  }

  @SuppressLint("SetTextI18n")
  public void setRev(int rev) {
    if (rev > 11000) {
      rev = 11000;
    } else if (rev < 0) {
      rev = 0;
    }

    revText.setText(rev + "");

    targetRev = rev;
    // Moving from 0 to 5500 gives a step of 55; a difference under 100 gives 0, which is raised to
    // 1.
    step = Math.abs(targetRev - currentRev) / 100;
    if (step < 1) step = 1;

    if (!animating) {
      animating = true;
      animateRev();
    }
  }

  @SuppressLint("SetTextI18n")
  public void setWaterTemp(int waterTemp) {
    if (waterTemp > 130) {
      waterTemp = 130;
    } else if (waterTemp < 0) {
      waterTemp = 0;
    }

    // A coolant temperature from 0 to 130 maps onto 0 to -90 degrees, so 65 turns the icon -45
    // degrees.
    waterTempIcon.setRotation(-(float) (waterTemp * 90) / 130);

    waterTempText.setText("水温:" + waterTemp + "℃");
  }

  public RevAndWaterTempView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}

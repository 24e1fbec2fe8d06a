/*
 * Drives a speedometer needle and a fuel indicator. setSpeed clamps the reading, stores it as the
 * target and starts animateSpeed only when no animation is running. animateSpeed moves
 * currentSpeed one unit per tick, posting each tick one millisecond later, and clears the
 * animating flag when it reaches the target. Later readings only move the target, which the
 * running chain follows.
 */
package com.torlarex.carlauncher.module.driving.coolBlack;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarex.carlauncher.module.driving.BaseView;
import com.torlarex.carlauncher.module.driving.R;

public class SpeedAndOilView extends BaseView {

  private ImageView cursorView;
  private ImageView oilIcon;

  private TextView speedText;
  private TextView oilText;

  private int currentSpeed = 0;
  private int targetSpeed = 0;
  private boolean animating = false;

  public SpeedAndOilView(Context context) {
    super(context);
  }

  // Moves the needle one unit toward the target speed every millisecond
  private void animateSpeed() {
    if (currentSpeed < targetSpeed) {
      currentSpeed++;
      if (currentSpeed > targetSpeed) {
        currentSpeed = targetSpeed;
      }
      postDelayed(
          () -> {
            // The 0 to 200 range maps onto 270 degrees, so 100 points the needle at 135 degrees; a
            // full sweep from 0 to 200 takes 200 ticks.
            cursorView.setRotation((currentSpeed) * 270 / 200f);
            animateSpeed();
          },
          1);
    } else if (currentSpeed > targetSpeed) {
      currentSpeed--;
      if (currentSpeed < targetSpeed) {
        currentSpeed = targetSpeed;
      }
      postDelayed(
          () -> {
            cursorView.setRotation((currentSpeed) * 270 / 200f);
            animateSpeed();
          },
          1);
    } else {
      animating = false;
    }
  }

  @Override
  protected void initViews() {
    cursorView = findViewById(R.id.iv_cursor);
    oilIcon = findViewById(R.id.iv_oil);

    speedText = findViewById(R.id.tv_speed);
    oilText = findViewById(R.id.tv_oil);
  }

  @Override
  protected int getContent() {
    return R.layout.driving_obd_cool_speed_and_oil;
  }

  @Override
  protected void onMeasure(int widthMS, int heightMS) {
    super.onMeasure(widthMS, heightMS);
    // Both images pivot around the view's centre, so rotating them swings them around the dial.
    cursorView.setPivotX(getMeasuredWidth() / 2);
    cursorView.setPivotY(getMeasuredHeight() / 2);

    oilIcon.setPivotX(getMeasuredWidth() / 2);
    oilIcon.setPivotY(getMeasuredHeight() / 2);
  }

  @SuppressLint("SetTextI18n")
  public void setOil(int oil) {
    if (oil > 100) {
      oil = 100;
    } else if (oil < 0) {
      oil = 0;
    }

    // A fuel level from 0 to 100 maps onto 0 to -90 degrees, so 50 percent turns the icon -45
    // degrees.
    oilIcon.setRotation(-(float) (oil * 90) / 100);

    oilText.setText("剩余油量:" + oil + "%");
  }

  @SuppressLint("SetTextI18n")
  public void setSpeed(int speed) {
    if (speed > 200) {
      speed = 200;
    } else if (speed < 0) {
      speed = 0;
    }

    speedText.setText(speed + "");

    targetSpeed = speed;
    if (!animating) {
      animating = true;
      animateSpeed();
    }
  }

  public SpeedAndOilView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}

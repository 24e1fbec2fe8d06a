/*
 * Shows either four tire temperature and pressure readings or the music cover art in the same
 * slot. The active flag, set through updateTpValues, tells whether tire data is being reported.
 * When the flag changes, the panel jumps to the tire layer or back to the cover. While it is true,
 * switchLayer lets the user flip between the two layers. loadCover fills the cover image whichever
 * layer is showing.
 */
package com.torlarex.carlauncher.module.driving.coolBlack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.module.driving.BaseView;
import com.torlarex.carlauncher.module.driving.DrivingUtils;
import com.torlarex.carlauncher.module.driving.R;

public class TpView extends BaseView {

  private TextView leftFrontText;
  private TextView leftBackText;
  private TextView rightFrontText;
  private TextView rightBackText;

  private ImageView coverImage;
  private View coverLayout;
  private View tpLayout;

  /**
   * Starts false, so the first update with tire data switches to the tire layer, while updates
   * without it leave the layers as the layout set them.
   */
  private boolean active = false;

  public TpView(Context context) {
    super(context);
  }

  @Override
  protected void initViews() {
    leftFrontText = findViewById(R.id.tv_lf);
    leftBackText = findViewById(R.id.tv_lb);
    rightFrontText = findViewById(R.id.tv_rf);
    rightBackText = findViewById(R.id.tv_rb);

    coverImage = findViewById(R.id.music_iv_cover);
    coverLayout = findViewById(R.id.ll_cover);
    tpLayout = findViewById(R.id.ll_tp);
  }

  public void switchLayer() {
    if (active) {
      // True when the cover is hidden, meaning this tap shows the cover and hides the tire
      // readings.
      boolean coverVisible = coverLayout.getVisibility() == GONE;
      coverLayout.setVisibility(coverVisible ? VISIBLE : GONE);
      tpLayout.setVisibility(coverVisible ? GONE : VISIBLE);
    } else {
      // With no tire data only the cover has anything to show, so a tap always lands on it.
      coverLayout.setVisibility(VISIBLE);
      tpLayout.setVisibility(GONE);
    }
  }

  @Override
  protected int getContent() {
    return R.layout.driving_obd_cool_black_tp;
  }

  public TpView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void loadCover(int musicPlayMode, String musicCover) {
    if (coverImage != null) {
      // Clearing first keeps the previous cover from lingering while the new one loads.
      coverImage.setImageResource(0);

      switch (musicPlayMode) {
        // In mode 2 the string is handed to Glide, with the launcher icon shown while it loads and
        // if loading fails.
        case 2:
          {
            DrawableTypeRequest fb = Glide.with(getContext()).load(musicCover);
            fb.placeholder(R.mipmap.ic_launcher);
            fb.error(R.mipmap.ic_launcher);
            fb.into(coverImage);
            break;
          }

        case 3:
          {
            try {
              // In mode 3 the string is decoded straight into a bitmap, and any exception during
              // decoding falls back to the launcher icon.
              coverImage.setImageBitmap(DrivingUtils.decodeBitmap(musicCover));
            } catch (Exception e) {
              coverImage.setImageResource(R.mipmap.ic_launcher);
            }
            break;
          }

        default:
          coverImage.setImageResource(R.mipmap.ic_launcher);
          break;
      }
    }
  }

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
    // Layers switch only when the flag changes, so repeated updates with the same flag do not undo
    // a switchLayer the user made.
    if (this.active != active) {
      tpLayout.setVisibility(active ? VISIBLE : GONE);
      coverLayout.setVisibility(active ? GONE : VISIBLE);
      this.active = active;
    }

    if (active) {
      // A negative temperature skips that wheel and leaves its previous text; all four wheels
      // format temperature and pressure through the same string resource.
      if (leftFrontText != null && leftFrontTemp >= 0f) {
        leftFrontText.setText(
            getContext().getString(R.string.driving_cool_black_tp, leftFrontTemp, leftFrontPressure));
      }
      if (rightFrontText != null && rightFrontTemp >= 0f) {
        rightFrontText.setText(
            getContext()
                .getString(R.string.driving_cool_black_tp, rightFrontTemp, rightFrontPressure));
      }
      if (leftBackText != null && leftBackTemp >= 0f) {
        leftBackText.setText(
            getContext().getString(R.string.driving_cool_black_tp, leftBackTemp, leftBackPressure));
      }
      if (rightBackText != null && rightBackTemp >= 0f) {
        rightBackText.setText(
            getContext()
                .getString(R.string.driving_cool_black_tp, rightBackTemp, rightBackPressure));
      }
    }
  }
}

/*
 * Shows a speed number and turns a needle to an engine-speed value with a stepped animation.
 * setSpeed clamps its inputs, sets the text at once and records a target rounded down to a
 * multiple of 10. animateRotation then moves the shown value 10 units per posted 50 ms step until
 * it matches the target. The animating flag keeps more than one chain from running at a time.
 */
package com.torlarex.carlauncher.common.theme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class SkinSpeedExView extends FrameLayout {
    ImageView needle;
    TextView speedText;

    private int currentValue = 0;
    private int targetValue = 0;
    private boolean animating = false;

    public SkinSpeedExView(Context context) {
        this(context, null);
    }

    public SkinSpeedExView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinSpeedExView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(View.inflate(getContext(), 2131493221, null), new FrameLayout.LayoutParams(-1, -1));
        needle = (ImageView) findViewById(2131296477);
        speedText = (TextView) findViewById(2131297292);

        // The angle maps 0..8000 onto 60..300 degrees, and the target is 0 at construction, so the
        // needle starts at 60.
        needle.setRotation(60f + (targetValue * 240) / 8000f);
    }

    // Moves the needle towards the target in steps of 10 every 50 ms.
    private void animateRotation() {
        // Each step reads targetValue afresh, so a target changed mid-run is picked up at the next
        // step; for example, going from 0 to 30 shows 10, 20 and 30, and one more call then clears
        // animating.
        if (currentValue < targetValue) {
            currentValue += 10;
            if (currentValue > targetValue) {
                currentValue = targetValue;
            }
            postDelayed(() -> {
                // The integer product comes first: 4000 * 240 = 960000, and dividing by 8000f
                // gives 120, so 4000 points the needle at 180 degrees.
                needle.setRotation(60f + (currentValue * 240) / 8000f);
                animateRotation();
            }, 50);
        } else if (currentValue > targetValue) {
            currentValue -= 10;
            if (currentValue < targetValue) {
                currentValue = targetValue;
            }
            postDelayed(() -> {
                needle.setRotation(60f + (currentValue * 240) / 8000f);
                animateRotation();
            }, 50);
        } else {
            animating = false;
        }
    }

    @SuppressLint("SetTextI18n")
    public void setSpeed(int speed, int engineSpeed) {
        // Negative speeds are shown as 0; the text has no upper limit.
        if (speed <= 0) {
            speed = 0;
        }
        speedText.setText(speed + "");
        if (engineSpeed > 8000) {
            engineSpeed = 8000;
        } else if (engineSpeed < 0) {
            engineSpeed = 0;
        }
        // Integer division drops the last digit, so 2347 becomes 2340; this keeps the target on
        // the 10-unit grid that the animation steps along, so the loop can stop on it exactly.
        targetValue = (engineSpeed / 10) * 10;
        if (!animating) {
            animating = true;
            animateRotation();
        }
    }
}

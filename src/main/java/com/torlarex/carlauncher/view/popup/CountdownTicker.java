/*
 * Drives a DistancePopup from a CountDownTimer. Each tick shows the popup and rewrites every
 * tagged time view with the whole seconds left until its stored deadline. When the timer finishes,
 * the popup is hidden.
 */
package com.torlarex.carlauncher.view.popup;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.xlsyn.light.R;

class CountdownTicker extends CountDownTimer {
    final DistancePopup host;

    CountdownTicker(DistancePopup distancePopup, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.host = distancePopup;
    }

    @Override
    public void onFinish() {
        host.hide();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        host.show();
        if (host.timeViews != null) {
            if (host.timeViews.size() > 0) {
                for (TextView textView : host.timeViews) {
                    // Views whose tag under R.id.time is not a Long are skipped and keep their
                    // text.
                    Object tag = textView.getTag(R.id.time);
                    if (tag instanceof Long) {
                        // Adding 999 rounds up to whole seconds: 1500 ms left gives 2499 / 1000 =
                        // 2, and 1 ms left still shows 1. A deadline already past clamps to 0.
                        long remaining = (((Long) tag).longValue() - System.currentTimeMillis()) + 999;
                        if (remaining < 0) {
                            remaining = 0;
                        }
                        textView.setText(remaining / 1000 + "");
                    }
                }
            }
        }
    }
}

/*
 * Binds TripInfoDialog's start-time text, path image and stop button, and forwards stop-button
 * clicks through a debouncing listener to onClick. unbind clears the target, the three fields and
 * the listener, and throws if called a second time.
 */
package com.torlarex.carlauncher.view.activity.persion;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;

public class TripInfoDialog_ViewBinding implements Unbinder {
    private TripInfoDialog target;

    private View stopTripView;

    public TripInfoDialog_ViewBinding(final TripInfoDialog target, View source) {
        this.target = target;

        View view;
        target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        target.iv_path = Utils.findRequiredViewAsType(source, R.id.iv_path, "field 'iv_path'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_stop_trip, "field 'btn_stop_trip' and method 'onClick'");
        target.btn_stop_trip = Utils.castView(view, R.id.btn_stop_trip, "field 'btn_stop_trip'", Button.class);
        stopTripView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TripInfoDialog target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tv_start_time = null;
        target.iv_path = null;
        target.btn_stop_trip = null;

        // Removing the listener drops its reference to the dialog captured by the constructor.
        stopTripView.setOnClickListener(null);
        stopTripView = null;
    }
}

/*
 * Abstract base for driving views, holding a reference to the host DrivingActivity, which sets it
 * right after creating the view; getActivity returns null until then.
 */
package com.torlarex.carlauncher.view.activity.driving;

import android.content.Context;

import com.torlarex.carlauncher.view.base.CarBaseView;

public abstract class DrivingBaseView extends CarBaseView {
    private DrivingActivity activity;

    public DrivingBaseView(Context context) {
        super(context);
    }

    public DrivingActivity getActivity() {
        return activity;
    }

    public void setDrivingActivity(DrivingActivity activity) {
        this.activity = activity;
    }
}

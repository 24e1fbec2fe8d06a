/*
 * Abstract BaseView that only stores a DrivingActivity reference, set by setDrivingActivity and
 * returned by getActivity, null until set.
 */
package com.torlarex.carlauncher.module.driving;

import android.content.Context;

/**
 * Class: 驾驶视图的基础View
 */
public abstract class DrivingBaseView extends BaseView {
    public DrivingBaseView(Context context) {
        super(context);
    }

    private DrivingActivity activity;

    public DrivingActivity getActivity() {
        return activity;
    }

    public void setDrivingActivity(DrivingActivity activity) {
        this.activity = activity;
    }
}

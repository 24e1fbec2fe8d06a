/*
 * Full-screen activity that hosts one driving view, chosen from a saved preference. It rebuilds
 * that view whenever a DrivingRefreshEvent arrives and tells DrivingModeManager whether it is
 * showing while it is resumed.
 */
package com.torlarex.carlauncher.view.activity.driving;

import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.module.plugin.driving.mode.DrivingModeManager;
import com.torlarex.carlauncher.view.activity.driving.event.DrivingRefreshEvent;
import com.torlarex.carlauncher.view.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrivingActivity extends BaseActivity {
    @BindView(R.id.content)
    FrameLayout content;
    private DrivingBaseView drivingView;

    @Override
    public void initActivity() {
        initBase();
        initDrivingView();
    }

    private void initDrivingView() {
        // When SDATA_DRIVING_VIEW is unset, the BLACK id is the fallback; fromId turns the stored
        // id into the value the factory uses to build the view.
        drivingView = DrivingViewFactory.createView(this, DrivingViewFactory.fromId(Integer.valueOf(PrefUtils.getInt("SDATA_DRIVING_VIEW", DrivingViewFactory.BLACK.getId()))));
        drivingView.setDrivingActivity(this);
        // The old view is removed first so that a refresh replaces it rather than stacking a
        // second one; -1, -1 is MATCH_PARENT for both width and height.
        content.removeAllViews();
        content.addView(drivingView, -1, -1);
    }


    @Override
    public void configureWindow() {
        // Flags and mask are both FLAG_FULLSCREEN, so only that bit changes.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentLayout(R.layout.activity_driving);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // showing is true only between onResume and onPause, so it becomes false as soon as
        // another activity covers this one.
        DrivingModeManager.getInstance().setShowing(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DrivingModeManager.getInstance().setShowing(false);
    }

    /**
     * The event is delivered on the main thread because initDrivingView replaces views in the
     * hierarchy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DrivingRefreshEvent event) {
        initDrivingView();
    }
}

/*
 * A settings page with a fixed title that inflates a landscape or portrait layout holding four
 * SetView rows, which ButterKnife binds into the annotated fields. initView only calls
 * IntegrityCheck.checkIntegrity and attaches no listeners to those rows.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetView;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.common.IntegrityCheck;

@SuppressLint("ViewConstructor")
public class SDrivingView extends SetItemView2 {

    @BindView(R.id.sv_driving_type)
    SetView sv_driving_type;
    @BindView(R.id.sv_driving_time_bg)
    SetView sv_driving_time_bg;
    @BindView(R.id.sv_driving_time_gravity)
    SetView sv_driving_time_gravity;
    @BindView(R.id.sv_driving_time_color)
    SetView sv_driving_time_color;

    @Override
    protected void initView() {
        IntegrityCheck.checkIntegrity();
    }

    @Override
    protected int getContent() {
        // The layout is picked by orientation, and both layouts must contain all four bound ids.
        if (DeviceUtils.isLandscape(getActivity())) {
            return R.layout.view_m_driving;
        } else {
            return R.layout.view_p_driving;
        }
    }

    @Override
    public String getName() {
        return "仪表";
    }

    /**
     * This no-argument constructor passes a null activity to the superclass.
     */
    protected SDrivingView() {
        super(null);
    }
}

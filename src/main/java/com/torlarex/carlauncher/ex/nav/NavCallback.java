/*
 * Callback contract that a navigation provider uses to report open and close, protocol start and
 * stop, and lane, turn, camera, cruise and interval-speed data; NavManager's implementation caches
 * and posts each report.
 */
package com.torlarex.carlauncher.ex.nav;

import com.torlarex.carlauncher.ex.module.nav.model.IntervalSpeedInfo;
import com.torlarex.carlauncher.ex.nav.model.NavInfo;
import com.torlarex.carlauncher.ex.nav.model.RoadConditionInfo;
import com.torlarex.carlauncher.ex.nav.model.TrafficInfo;
import com.torlarex.carlauncher.ex.nav.model.VehicleData;

public interface NavCallback {
    void onStatusChanged(boolean open);

    void onProtocolStateChanged(boolean started);

    void onLaneInfo(TrafficInfo info);

    void onTurnInfo(RoadConditionInfo info);

    void onCameraInfo(NavInfo info);

    void onCruiseInfo(VehicleData info);

    void onIntervalSpeedInfo(IntervalSpeedInfo info);
}

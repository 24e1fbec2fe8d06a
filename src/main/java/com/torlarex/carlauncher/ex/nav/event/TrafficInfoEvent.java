/*
 * Event wrapping one TrafficInfo reference; the setter replaces it in place, so one instance can
 * be reused with new data.
 */
package com.torlarex.carlauncher.ex.nav.event;

import com.torlarex.carlauncher.ex.nav.model.TrafficInfo;

public class TrafficInfoEvent {
    private TrafficInfo info;

    public TrafficInfoEvent(TrafficInfo lukuang) {
        this.info = lukuang;
    }

    public void setInfo(TrafficInfo info) {
        this.info = info;
    }

    public TrafficInfo getInfo() {
        return info;
    }
}

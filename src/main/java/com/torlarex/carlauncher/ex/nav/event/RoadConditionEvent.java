/*
 * Event carrying one RoadConditionInfo reference, set by the constructor and replaceable through
 * the setter.
 */
package com.torlarex.carlauncher.ex.nav.event;

import com.torlarex.carlauncher.ex.nav.model.RoadConditionInfo;

public class RoadConditionEvent {
    private RoadConditionInfo roadCondition;

    public RoadConditionEvent(RoadConditionInfo lukuang) {
        this.roadCondition = lukuang;
    }


    public RoadConditionInfo getRoadCondition() {
        return roadCondition;
    }


    @Override
    public String toString() {
        // The printed class and field labels differ from this class's own names, so log searches
        // must match the printed text; the nested info is rendered by its own toString.
        return "PNavEventLukuangInfo{" + "lukuang=" + roadCondition + '}';
    }

    public void setRoadCondition(RoadConditionInfo roadCondition) {
        this.roadCondition = roadCondition;
    }
}

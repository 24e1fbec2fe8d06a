/*
 * Route traffic-condition summary: a usage flag, a segment count, total, residual and finished
 * distances, and a list of TrafficStatus entries, each with a status, number, distance and
 * percent. Setters return this for chaining. The list setter stores the caller's list reference as
 * given and the getter returns that same live list, so changes made through either side are seen
 * by both. toString prints every field, including each nested entry, for logging.
 */
package com.torlarex.carlauncher.ex.nav.model;

import java.util.ArrayList;
import java.util.List;

public class RoadConditionInfo {
    private boolean use;
    /**
     * size is stored separately from tmcInfos, and nothing here keeps it equal to the list length,
     * so a reader should check both.
     */
    private int size;
    private int totalDistance;
    private int residualDistance;
    private int finishDistance;
    /**
     * Starts as an empty list, so getTmcInfos returns an empty list rather than null until a list
     * is set; passing null to setTmcInfos replaces it with null.
     */
    private List<TrafficStatus> tmcInfos = new ArrayList<>(0);

    public RoadConditionInfo setUse(boolean use) {
        this.use = use;
        return this;
    }

    public int getResidualDistance() {
        return residualDistance;
    }

    public RoadConditionInfo setSize(int size) {
        this.size = size;
        return this;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public boolean getUse() {
        return use;
    }

    @Override
    public String toString() {
        // The output uses a different class label and prints finishDistance in lower case, so log
        // readers must match these printed labels rather than the field names.
        return "Lukuang{" + "use=" + use + ", size=" + size + ", totalDistance=" + totalDistance + ", residualDistance=" + residualDistance + ", finishdistance=" + finishDistance + ", tmcInfos=" + tmcInfos + '}';
    }

    public int getFinishDistance() {
        return finishDistance;
    }

    public RoadConditionInfo setResidualDistance(int residualDistance) {
        this.residualDistance = residualDistance;
        return this;
    }

    public List<TrafficStatus> getTmcInfos() {
        return tmcInfos;
    }

    public RoadConditionInfo setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
        return this;
    }

    public RoadConditionInfo setFinishDistance(int finishdistance) {
        this.finishDistance = finishdistance;
        return this;
    }

    public RoadConditionInfo setTmcInfos(List<TrafficStatus> tmcInfos) {
        this.tmcInfos = tmcInfos;
        return this;
    }


    /**
     * One traffic-status entry along the route; all four fields are 0 until set, and each setter
     * returns the entry for chaining.
     */
    public static class TrafficStatus {
        private int status;
        private int number;
        private int distance;
        private int percent;

        public int getDistance() {
            return distance;
        }

        public int getNumber() {
            return number;
        }

        public int getPercent() {
            return percent;
        }

        public int getStatus() {
            return status;
        }

        @Override
        public String toString() {
            return "TmcInfo{" + "status=" + status + ", number=" + number + ", distance=" + distance + ", percent=" + percent + '}';
        }

        public TrafficStatus setDistance(int distance) {
            this.distance = distance;
            return this;
        }

        public TrafficStatus setNumber(int number) {
            this.number = number;
            return this;
        }

        public TrafficStatus setPercent(int percent) {
            this.percent = percent;
            return this;
        }

        public TrafficStatus setStatus(int status) {
            this.status = status;
            return this;
        }


    }
}

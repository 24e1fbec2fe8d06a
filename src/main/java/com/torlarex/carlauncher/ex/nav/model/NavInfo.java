/*
 * Mutable navigation snapshot holding road names, remaining and total distance and time, and lane,
 * turn, exit and camera values. Each setter that stores a value returns the same instance, so a
 * producer can fill one in a single chain of calls and then hand it on, for example inside a
 * NavInfoEvent. Fields that are never set keep their defaults, which lets a reader tell a value
 * that was not supplied from one that was.
 */
package com.torlarex.carlauncher.ex.nav.model;

public class NavInfo {

    /**
     * The three text fields stay null until set, and their getters return null in that case.
     */
    private String roadName;
    private String destination;
    private String nextRoad;
    /**
     * Numeric fields start at -1 to mark a value not yet supplied; a reader that gets -1 from
     * getRemainDistance, for example, should treat it as unknown rather than as a distance.
     */
    private int remainDistance = -1;
    private int remainTime = -1;
    private int totalDistance = -1;
    private int laneCount = -1;
    private int laneType = -1;
    private int laneIcon = -1;
    private int turnType = -1;
    private int exitNumber = -1;
    private int cameraDistance = -1;
    private int cameraType = -1;
    /**
     * Unlike the other numbers, iconType defaults to 0 rather than -1, so an unset icon type
     * cannot be told apart from an explicit 0.
     */
    private int iconType = 0;

    public NavInfo setRoadName(String roadName) {
        this.roadName = roadName;
        return this;
    }

    public NavInfo setDestination(String destination) {
        this.destination = destination;
        return this;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public String getRoadName() {
        return roadName;
    }

    public int getLaneCount() {
        return laneCount;
    }

    public int getLaneType() {
        return laneType;
    }

    public int getLaneIcon() {
        return laneIcon;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public int getRemainDistance() {
        return remainDistance;
    }

    public NavInfo setIconType(int iconType) {
        this.iconType = iconType;
        return this;
    }

    public String getNextRoad() {
        return nextRoad;
    }


    public int getIconType() {
        return iconType;
    }

    public int getTurnType() {
        return turnType;
    }

    public int getExitNumber() {
        return exitNumber;
    }

    public int getCameraType() {
        return cameraType;
    }

    public int getCameraDistance() {
        return cameraDistance;
    }

    public NavInfo setRouteFlag(int routeFlag) {
        return this;
    }

    public NavInfo setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
        return this;
    }

    public NavInfo setLaneCount(int laneCount) {
        this.laneCount = laneCount;
        return this;
    }

    public NavInfo setLaneType(int laneType) {
        this.laneType = laneType;
        return this;
    }

    public NavInfo setLaneIcon(int laneIcon) {
        this.laneIcon = laneIcon;
        return this;
    }

    public NavInfo setRemainTime(int remainTime) {
        this.remainTime = remainTime;
        return this;
    }

    public NavInfo setRemainDistance(int remainDistance) {
        this.remainDistance = remainDistance;
        return this;
    }

    public String getDestination() {
        return destination;
    }

    public NavInfo setTurnType(int turnType) {
        this.turnType = turnType;
        return this;
    }

    public NavInfo setExitNumber(int exitNumber) {
        this.exitNumber = exitNumber;
        return this;
    }

    public NavInfo setCameraType(int cameraType) {
        this.cameraType = cameraType;
        return this;
    }

    public NavInfo setCameraDistance(int cameraDistance) {
        this.cameraDistance = cameraDistance;
        return this;
    }

    public NavInfo setNextRoad(String nextRoad) {
        this.nextRoad = nextRoad;
        return this;
    }


}

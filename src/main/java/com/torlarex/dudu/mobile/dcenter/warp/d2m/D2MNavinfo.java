/*
 * Message with code "05" carrying a snapshot of navigation data. It holds int fields for the icon,
 * distances, times, speed, road type and camera values, plus string road names and an icon
 * message. It implements NavInfoHolder, so it can be passed where that type is expected. Every
 * setter stores one value and returns this, so a sender fills in the fields it has in one chain,
 * and toString prints all thirteen fields.
 */
package com.torlarex.dudu.mobile.dcenter.warp.d2m;

import com.torlarex.dudu.mobile.dcenter.warp.DWarp;
import com.torlarex.dudu.mobile.dcenter.warp.NavInfoHolder;

public class D2MNavinfo extends DWarp implements NavInfoHolder {
    public final static String CMD = "05";

    // 路口图标
    private int icon = -1;
    /**
     * Like icon, these numeric fields start at -1, so a message built without setting them reports
     * -1 rather than 0. A receiver can tell an unset value from a real zero as long as -1 never
     * occurs as real data.
     */
    private int curRemainDis = -1;
    private int curRouteRemainDis = -1;
    private int curRouteRemainTime = -1;
    private int curSpeed = -1;
    /**
     * The strings have no default, so curRoadName, iconMsg and nextRoadName are null until set,
     * and toString then prints "null" for them.
     */
    private String curRoadName;
    /**
     * The one int without an explicit default: it starts at 0, not -1, so an unset road type
     * cannot be told apart from a road type of 0.
     */
    private int curRoadType;
    private String iconMsg;
    private String nextRoadName;
    private int routeAllDis = -1;
    private int routeAllTime = -1;
    /**
     * Both camera fields start at -1 like the other distances and speeds; setting only one leaves
     * the other at -1.
     */
    private int cameraSpeed = -1;
    private int cameraDist = -1;

    public D2MNavinfo() {
        super(D2MNavinfo.CMD);
    }

    public int getCameraDist() {
        return cameraDist;
    }

    public int getCameraSpeed() {
        return cameraSpeed;
    }

    public int getCurRemainDis() {
        return curRemainDis;
    }

    public String getCurRoadName() {
        return curRoadName;
    }

    public int getCurRoadType() {
        return curRoadType;
    }

    public int getCurRouteRemainDis() {
        return curRouteRemainDis;
    }

    public int getCurRouteRemainTime() {
        return curRouteRemainTime;
    }

    public int getCurSpeed() {
        return curSpeed;
    }

    public int getIcon() {
        return icon;
    }

    public String getIconMsg() {
        return iconMsg;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    public int getRouteAllDis() {
        return routeAllDis;
    }

    public int getRouteAllTime() {
        return routeAllTime;
    }

    public D2MNavinfo setCameraDist(int cameraDist) {
        this.cameraDist = cameraDist;
        return this;
    }

    public D2MNavinfo setCameraSpeed(int cameraSpeed) {
        this.cameraSpeed = cameraSpeed;
        return this;
    }

    public D2MNavinfo setCurRemainDis(int curRemainDis) {
        this.curRemainDis = curRemainDis;
        return this;
    }

    public D2MNavinfo setCurRoadName(String curRoadName) {
        this.curRoadName = curRoadName;
        return this;
    }

    public D2MNavinfo setCurRoadType(int curRoadType) {
        this.curRoadType = curRoadType;
        return this;
    }

    public D2MNavinfo setCurRouteRemainDis(int curRouteRemainDis) {
        this.curRouteRemainDis = curRouteRemainDis;
        return this;
    }

    public D2MNavinfo setCurRouteRemainTime(int curRouteRemainTime) {
        this.curRouteRemainTime = curRouteRemainTime;
        return this;
    }

    public D2MNavinfo setCurSpeed(int curSpeed) {
        this.curSpeed = curSpeed;
        return this;
    }

    public D2MNavinfo setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public D2MNavinfo setIconMsg(String iconMsg) {
        this.iconMsg = iconMsg;
        return this;
    }

    public D2MNavinfo setNextRoadName(String nextRoadName) {
        this.nextRoadName = nextRoadName;
        return this;
    }

    public D2MNavinfo setRouteAllDis(int routeAllDis) {
        this.routeAllDis = routeAllDis;
        return this;
    }

    public D2MNavinfo setRouteAllTime(int routeAllTime) {
        this.routeAllTime = routeAllTime;
        return this;
    }

    @Override
    public String toString() {
        return "D2MNavinfo(icon=" + this.getIcon() + ", curRemainDis=" + this.getCurRemainDis() +
                ", curRoadName=" + this.getCurRoadName() + ", curRouteRemainDis=" + this.getCurRouteRemainDis() +
                ", curRouteRemainTime=" + this.getCurRouteRemainTime() + ", curSpeed=" + this.getCurSpeed() +
                ", curRoadType=" + this.getCurRoadType() + ", iconMsg=" + this.getIconMsg() +
                ", nextRoadName=" + this.getNextRoadName() + ", routeAllDis=" + this.getRouteAllDis() +
                ", routeAllTime=" + this.getRouteAllTime() + ", cameraSpeed=" + this.getCameraSpeed() +
                ", cameraDist=" + this.getCameraDist() + ")";
    }
}

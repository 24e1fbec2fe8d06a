package com.torlarex.dudu.commonBridge.warp.driver.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Navigation guidance; a new instance (state false) clears the display.
 */
public class S2CNavInfo extends BaseWarp {
    public static final short TYPE = 105;

    private boolean state;
    private int icon;
    private String iconMsg;
    private int curRemainDis;
    private String nextRoadName;
    private int curRouteRemainDis;
    private int curRouteRemainTime;

    public S2CNavInfo() {
        super(TYPE);
    }

    public boolean isState() {
        return state;
    }

    public int getIcon() {
        return icon;
    }

    public String getIconMsg() {
        return iconMsg;
    }

    public int getCurRemainDis() {
        return curRemainDis;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    public int getCurRouteRemainDis() {
        return curRouteRemainDis;
    }

    public int getCurRouteRemainTime() {
        return curRouteRemainTime;
    }

    public S2CNavInfo setState(boolean state) {
        this.state = state;
        return this;
    }

    public S2CNavInfo setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public S2CNavInfo setIconMsg(String iconMsg) {
        this.iconMsg = iconMsg;
        return this;
    }

    public S2CNavInfo setCurRemainDis(int curRemainDis) {
        this.curRemainDis = curRemainDis;
        return this;
    }

    public S2CNavInfo setNextRoadName(String nextRoadName) {
        this.nextRoadName = nextRoadName;
        return this;
    }

    public S2CNavInfo setCurRouteRemainDis(int curRouteRemainDis) {
        this.curRouteRemainDis = curRouteRemainDis;
        return this;
    }

    public S2CNavInfo setCurRouteRemainTime(int curRouteRemainTime) {
        this.curRouteRemainTime = curRouteRemainTime;
        return this;
    }
}

/*
 * Navigation update message with code "16" carrying remaining distance, current and next road
 * names, an icon number and its text.
 */
package com.torlarex.fyt7862.base.rservice.warp.c2s;

import com.torlarex.fyt7862.base.rservice.RemoteCommand;

public class C2SNavInfo extends RemoteCommand {
    public static final String CMD = "16";
    /**
     * Every field is boxed or a String, so each starts null and stays null unless its setter is
     * called.
     */
    private Integer curRemainDis;
    private String curRoadName;
    private Integer icon;
    private String iconMsg;
    private String nextRoadName;

    public Integer getCurRemainDis() {
        return this.curRemainDis;
    }

    public String getCurRoadName() {
        return this.curRoadName;
    }

    public Integer getIcon() {
        return this.icon;
    }

    public String getIconMsg() {
        return this.iconMsg;
    }

    public String getNextRoadName() {
        return this.nextRoadName;
    }

    /**
     * Setters return this, so a whole update can be built in one chained expression.
     */
    public C2SNavInfo setCurRemainDis(Integer curRemainDis) {
        this.curRemainDis = curRemainDis;
        return this;
    }

    public C2SNavInfo setCurRoadName(String curRoadName) {
        this.curRoadName = curRoadName;
        return this;
    }

    public C2SNavInfo setIcon(Integer icon) {
        this.icon = icon;
        return this;
    }

    public C2SNavInfo setIconMsg(String iconMsg) {
        this.iconMsg = iconMsg;
        return this;
    }

    public C2SNavInfo setNextRoadName(String nextRoadName) {
        this.nextRoadName = nextRoadName;
        return this;
    }

    @Override
    public String wcmd() {
        // Returns the CMD code; keep both in step.
        return "16";
    }
}

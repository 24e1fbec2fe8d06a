/*
 * Message with code "04" carrying a use flag, a size count and a list of WayInfo entries, each
 * holding an icon and a number. The setters return this for chaining. toString prints the list,
 * and each entry appears as Object's default text because WayInfo does not override toString.
 */
package com.torlarex.dudu.mobile.dcenter.warp.d2m;

import com.torlarex.dudu.mobile.dcenter.warp.DWarp;

import java.util.ArrayList;
import java.util.List;

public class D2MNavChedao extends DWarp {
    public final static String CMD = "04";

    private boolean use;
    /**
     * Stored apart from the list; setSize does not touch wayInfos, so keeping the two in step is
     * left to the caller.
     */
    private int size;
    /**
     * Starts as an empty list, so getWayInfos returns a list rather than null until setWayInfos
     * replaces it. setWayInfos stores the passed reference itself, null included.
     */
    private List<WayInfo> wayInfos = new ArrayList<>(0);

    public D2MNavChedao() {
        super(D2MNavChedao.CMD);
    }

    public int getSize() {
        return size;
    }

    public List<WayInfo> getWayInfos() {
        return wayInfos;
    }

    public boolean isUse() {
        return use;
    }

    public D2MNavChedao setSize(int size) {
        this.size = size;
        return this;
    }

    public D2MNavChedao setUse(boolean use) {
        this.use = use;
        return this;
    }

    public D2MNavChedao setWayInfos(List<WayInfo> wayInfos) {
        this.wayInfos = wayInfos;
        return this;
    }

    @Override
    public String toString() {
        return "D2MNavChedao(use=" + this.isUse() + ", size=" + this.getSize() + ", wayInfos=" + this.getWayInfos() + ")";
    }

    public static class WayInfo {
        private int icon;
        private int number;

        public int getIcon() {
            return icon;
        }

        public int getNumber() {
            return number;
        }

        public WayInfo setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public WayInfo setNumber(int number) {
            this.number = number;
            return this;
        }
    }
}

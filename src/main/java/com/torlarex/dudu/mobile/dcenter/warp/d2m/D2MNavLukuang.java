/*
 * Message with code "06" carrying a use flag, four ints named size, total, residual and finish,
 * and a list of TmcInfo entries. Each entry holds a status, number, distance and percent. Every
 * setter, on the message and on TmcInfo, returns this, so a sender can build an entry as new
 * TmcInfo().setStatus(s).setDistance(d) and add it to getTmcInfos(). toString prints every field
 * and the list, and TmcInfo's own toString makes each entry readable there.
 */
package com.torlarex.dudu.mobile.dcenter.warp.d2m;

import com.torlarex.dudu.mobile.dcenter.warp.DWarp;

import java.util.ArrayList;
import java.util.List;

public class D2MNavLukuang extends DWarp {
    public final static String CMD = "06";

    private boolean use;
    /**
     * None of size, total, residual or finish is checked against another or against the list
     * length; each setter just stores its value.
     */
    private int size;
    private int total;
    private int residual;
    private int finish;
    /**
     * Empty at first, so callers may add entries to getTmcInfos() directly. setTmcInfos stores the
     * given list object itself, so later changes made through either reference are seen through
     * both.
     */
    private List<TmcInfo> tmcInfos = new ArrayList<>(0);

    public D2MNavLukuang() {
        super(D2MNavLukuang.CMD);
    }

    public int getFinish() {
        return finish;
    }

    public int getResidual() {
        return residual;
    }

    public int getSize() {
        return size;
    }

    public List<TmcInfo> getTmcInfos() {
        return tmcInfos;
    }

    public int getTotal() {
        return total;
    }

    public boolean isUse() {
        return use;
    }

    public D2MNavLukuang setFinish(int finish) {
        this.finish = finish;
        return this;
    }

    public D2MNavLukuang setResidual(int residual) {
        this.residual = residual;
        return this;
    }

    public D2MNavLukuang setSize(int size) {
        this.size = size;
        return this;
    }

    public D2MNavLukuang setTmcInfos(List<TmcInfo> tmcInfos) {
        this.tmcInfos = tmcInfos;
        return this;
    }

    public D2MNavLukuang setTotal(int total) {
        this.total = total;
        return this;
    }

    public D2MNavLukuang setUse(boolean use) {
        this.use = use;
        return this;
    }

    @Override
    public String toString() {
        return "D2MNavLukuang(use=" + this.isUse() + ", size=" + this.getSize() + ", total=" + this.getTotal() + ", residual=" + this.getResidual() + ", finish=" + this.getFinish() + ", tmcInfos=" + this.getTmcInfos() + ")";
    }

    /**
     * Holder for one list entry; its four ints are all 0 until set.
     */
    public static class TmcInfo {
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

        public TmcInfo setDistance(int distance) {
            this.distance = distance;
            return this;
        }

        public TmcInfo setNumber(int number) {
            this.number = number;
            return this;
        }

        public TmcInfo setPercent(int percent) {
            this.percent = percent;
            return this;
        }

        public TmcInfo setStatus(int status) {
            this.status = status;
            return this;
        }

        @Override
        public String toString() {
            return "D2MNavLukuang.TmcInfo(status=" + this.getStatus() + ", number=" + this.getNumber() +
                    ", distance=" + this.getDistance() + ", percent=" + this.getPercent() + ")";
        }
    }
}

/*
 * Compact traffic summary: a used flag, a size count and a list of TrafficSegment entries, each
 * holding a status and a length. Setters return this for chaining, and the segment list is held by
 * reference, so the list passed in is the one returned later.
 */
package com.torlarex.carlauncher.ex.nav.model;

import java.util.ArrayList;
import java.util.List;

public class TrafficInfo {
    private boolean used;
    private int size;
    /**
     * Empty by default, so getTmcSegments returns an empty list instead of null before any list is
     * set.
     */
    private List<TrafficSegment> tmcInfos = new ArrayList<>(0);

    public TrafficInfo setUsed(boolean used) {
        this.used = used;
        return this;
    }

    public List<TrafficSegment> getTmcSegments() {
        return tmcInfos;
    }

    public boolean getUsed() {
        return used;
    }

    public int getSize() {
        return size;
    }

    public TrafficInfo setSize(int size) {
        this.size = size;
        return this;
    }

    public TrafficInfo setTmcSegments(List<TrafficSegment> tmcInfos) {
        this.tmcInfos = tmcInfos;
        return this;
    }

    /**
     * A segment holds a status code and a length, both 0 until set.
     */
    public static class TrafficSegment {
        /**
         * 分段状态
         */
        private int status;
        /**
         * 分段长度
         */
        private int length;

        public int getStatus() {
            return status;
        }

        public int getLength() {
            return length;
        }

        public TrafficSegment setStatus(int status) {
            this.status = status;
            return this;
        }

        public TrafficSegment setLength(int length) {
            this.length = length;
            return this;
        }

        public TrafficSegment setSegmentIndex(int index) {
            return this;
        }
    }
}

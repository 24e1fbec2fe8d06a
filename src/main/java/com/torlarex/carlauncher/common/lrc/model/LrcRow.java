/*
 * Holds one timed lyric line: its text, the raw tag it came from, and start and end times in
 * milliseconds. Natural ordering is by start time, so a list of rows can be sorted with
 * Collections.sort.
 */
package com.torlarex.carlauncher.common.lrc.model;

public class LrcRow implements Comparable<LrcRow> {

    /**
     * Zero until setEndTime is called.
     */
    public long endTime;
    public long startTime;
    public String content;
    /**
     * The tag text as written, for example "00:12.34", kept next to the parsed startTime and shown
     * by toString.
     */
    public String startTimeString;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTimeString(String startTimeString) {
        this.startTimeString = startTimeString;
    }

    @Override
    public int compareTo(LrcRow another) {
        // Negative, zero or positive as this row starts before, with or after the other one.
        long result = this.startTime - another.startTime;
        return (int) result;
    }

    @Override
    public String toString() {
        return "LrcRow{" +
                "startTimeString='" + startTimeString + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", content='" + content + '\'' +
                '}';
    }
}

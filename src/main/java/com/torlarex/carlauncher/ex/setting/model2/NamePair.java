/*
 * Holds two strings that only the constructor sets; the getters return them, and no method here
 * changes them afterwards.
 */
package com.torlarex.carlauncher.ex.setting.model2;

public class NamePair {
    private String first;
    private String second;


    public NamePair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}

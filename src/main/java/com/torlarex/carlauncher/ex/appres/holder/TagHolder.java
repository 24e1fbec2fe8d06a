/*
 * Wraps one tag string that is set at construction and only read afterwards.
 */
package com.torlarex.carlauncher.ex.appres.holder;

public class TagHolder {
    private String tag;

    public TagHolder(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return this.tag;
    }
}

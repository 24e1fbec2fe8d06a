/*
 * Holds one boolean flag, false until set; setFlag returns this so calls can be chained.
 */
package com.torlarex.carlauncher.ex.b.i.event;

public class Toggle {
    private boolean flag = false;

    public boolean getFlag() {
        return this.flag;
    }

    public Toggle setFlag(Boolean flag) {
        this.flag = flag;
        return this;
    }
}

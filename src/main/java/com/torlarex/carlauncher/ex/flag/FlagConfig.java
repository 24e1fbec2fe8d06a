/*
 * Holds one boolean flag, false by default; the setter returns this so calls can be chained.
 */
package com.torlarex.carlauncher.ex.flag;

public class FlagConfig {
    private boolean flag = false;

    public boolean getFlag() {
        return this.flag;
    }

    public FlagConfig setFlag(boolean s) {
        flag = s;
        return this;
    }

}

/*
 * Holds one nullable Integer, set through a chained setter and null until set.
 */
package com.torlarex.carlauncher.ex.b.e.params;

public class IntegerParam {
    private Integer value;

    public IntegerParam setValue(Integer value) {
        this.value = value;
        return this;
    }

    public Integer getValue() {
        return value;
    }
}

/*
 * Maps an integer category code to a named group for plan actions. Equality and hashing use only
 * the code, so two instances built separately from the same code compare equal.
 */
package com.torlarex.carlauncher.ex.feature;

import com.torlarex.carlauncher.view.activity.set.item.IndexedItem;

public class ActionCategory implements IndexedItem {
    private final String name;
    private final int categoryCode;

    ActionCategory(String name, int category) {
        this.name = name;
        this.categoryCode = category;
    }

    @Override
    public int getValue() {
        return categoryCode;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ActionCategory) {
            return this.categoryCode == ((ActionCategory) o).categoryCode;
        } else {
            return super.equals(o);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return categoryCode;
    }


    /**
     * Null falls back to code 1, and any code outside 1 to 5 also yields the code 1 group, so
     * fromType(9).getValue() returns 1.
     */
    public static ActionCategory fromType(Integer type) {
        if (type == null)
            type = 1;

        switch (type) {
            case 1:
                return new ActionCategory("APP相关", type);
            case 2:
                return new ActionCategory("系统", type);
            case 3:
                return new ActionCategory("外设", type);
            case 4:
                return new ActionCategory("媒体", type);
            case 5:
                return new ActionCategory("界面", type);
        }

        return new ActionCategory("APP相关", 1);
    }
}

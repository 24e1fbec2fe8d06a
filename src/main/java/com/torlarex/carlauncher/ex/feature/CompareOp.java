/*
 * Maps a numeric operator code to a labelled comparison choice. all() builds the selectable list
 * by running each of the five codes through forValue.
 */
package com.torlarex.carlauncher.ex.feature;

import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class CompareOp implements NamedItem {

    private final String label;
    private final int value;

    CompareOp(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String getName() {
        return label;
    }

    /**
     * Null and unknown codes both end up as code 0, so forValue(9).getValue() returns 0. A fresh
     * instance is built on every call, and equals is not overridden.
     */
    public static CompareOp forValue(Integer op) {
        if (op == null) {
            op = 0;
        }
        switch (op) {
            case 1:
                return new CompareOp("大于", op);
            case 2:
                return new CompareOp("小于", op);
            case 3:
                return new CompareOp("大于等于", op);
            case 4:
                return new CompareOp("小于等于", op);
            case 0:
                return new CompareOp("等于", op);
            default:
                return new CompareOp("等于", 0);
        }
    }

    public static List<CompareOp> all() {
        List<CompareOp> list = new ArrayList<>();
        // The array order sets the list order, with code 0 first and then 1 through 4.
        int[] intArray = new int[]{0, 1, 2, 3, 4};
        for (int integer : intArray) {
            list.add(forValue(integer));
        }
        return list;
    }

}

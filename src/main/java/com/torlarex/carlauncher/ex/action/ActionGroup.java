/*
 * Describes the category a control action belongs to, as a code with a display name. Outside this
 * package, instances come only from fromCode, and each call builds a new object, so equals and
 * hashCode compare by code alone and two groups with the same code count as the same.
 */
package com.torlarex.carlauncher.ex.action;

import com.torlarex.carlauncher.view.activity.set.item.IndexedItem;

//功能事件分组
public class ActionGroup implements IndexedItem {
    //基础分组
    public final static int ACTION_GROUP_NONE = 0;

    private final String name;
    private final int code;

    @Override
    public int getValue() {
        return this.code;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ActionGroup) {
            return this.code == ((ActionGroup) o).code;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public String getName() {
        return name;
    }

    ActionGroup(String name, int code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Null and any code outside 0 to 5 both give the basic group. For example, fromCode(9) returns
     * code 0 with the basic name, not code 9.
     */
    public static ActionGroup fromCode(Integer value) {
        if (value == null)
            value = ACTION_GROUP_NONE;
        switch (value) {
            case ACTION_GROUP_NONE:
                return new ActionGroup("基础", value);
            case 1:
                return new ActionGroup("APP", value);
            case 2:
                return new ActionGroup("弹出框", value);
            case 3:
                return new ActionGroup("仪表", value);
            case 4:
                return new ActionGroup("电话", value);
            case 5:
                return new ActionGroup("其他", value);
        }
        return new ActionGroup("基础", ACTION_GROUP_NONE);
    }
}

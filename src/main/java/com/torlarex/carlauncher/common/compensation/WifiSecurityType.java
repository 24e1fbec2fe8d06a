/*
 * Lists Wi-Fi security choices as four named int codes for selection, with no preference storage
 * of its own. values builds the items in code order through fromValue, which maps a code to a
 * labelled item. equals and hashCode use the code alone, so an item rebuilt from a stored code
 * matches the list entry with that code.
 */
package com.torlarex.carlauncher.common.compensation;

import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class WifiSecurityType implements NamedItem {
    private final String label;
    private final int value;

    WifiSecurityType(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public static List<WifiSecurityType> values() {
        // Each id here has its own case in fromValue, so the list has four distinct items.
        int[] ids = {0, 1, 2, 3};
        List<WifiSecurityType> list = new ArrayList<>();
        for (int id : ids) list.add(WifiSecurityType.fromValue(id));
        return list;
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof WifiSecurityType) {
            return this.value == ((WifiSecurityType) obj).value;
        }
        return super.equals(obj);
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public int hashCode() {
        return this.value;
    }

    public static WifiSecurityType fromValue(Integer value) {
        if (value == null) value = 0;
        switch (value) {
            default:
                // Codes other than 0 to 3, and null, yield the code-0 item, so fromValue(5)
                // returns code 0 rather than 5.
                return new WifiSecurityType("不使用", 0);
            case 0:
                return new WifiSecurityType("不使用", value);
            case 1:
                return new WifiSecurityType("WEP", value);
            case 2:
                return new WifiSecurityType("WPA", value);
            case 3:
                return new WifiSecurityType("正常", value);
        }
    }
}

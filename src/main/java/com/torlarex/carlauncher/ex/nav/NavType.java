/*
 * Selectable navigation-provider entry, stored as an int under the SDATA_NAV_TYPE preference with
 * 1 as the default. forType turns a stored value into an entry, getAllTypes lists the two choices,
 * and equality depends only on the type number.
 */
package com.torlarex.carlauncher.ex.nav;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class NavType implements NamedItem {
    private final String name;
    private final int type;

    NavType(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public static void setNavTypeValue(Integer type) {
        PrefUtils.putInt("SDATA_NAV_TYPE", type == null ? 1 : type);
    }

    public static NavType getCurrentNavType() {
        return forType(getNavTypeValue());
    }

    public static int getNavTypeValue() {
        return PrefUtils.getInt("SDATA_NAV_TYPE", 1);
    }

    /**
     * Null and any value other than 1 or 2 become type 1; for example, forType(5) returns an entry
     * whose getType is 1.
     */
    public static NavType forType(Integer type) {
        if (type == null) {
            type = 1;
        }
        switch (type) {
            case 1:
                return new NavType("高德导航车机版", 1);
            case 2:
                return new NavType("百度导航车机版(请使用2.*版本)", type);
            default:
                return new NavType("高德导航车机版", 1);
        }
    }

    public static List<NavType> getAllTypes() {
        int[] types = {1, 2};
        List<NavType> l = new ArrayList<>();
        for (int t : types) {
            l.add(NavType.forType(t));
        }
        return l;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return type;
    }

    public int getType() {
        return type;
    }

    /**
     * Names are ignored, so two entries with the same type are equal; null or a non-NavType falls
     * through to Object.equals, which returns false here.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof NavType) {
            return type == ((NavType) obj).type;
        }
        return super.equals(obj);
    }

    public static void saveNavType(NavType navType) {
        if (navType != null) {
            setNavTypeValue(navType.getType());
        }
    }
}

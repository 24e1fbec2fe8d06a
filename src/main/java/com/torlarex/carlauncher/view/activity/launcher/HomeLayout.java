/*
 * Home screen layout choice stored as an int under SDATA_LAUNCHER_LAYOUT through PrefUtils,
 * default 0. fromValue maps each value to a display name and two resource ids, which the
 * RangedItem getters expose. getAll builds the picker list, saveSelected persists a pick, and
 * getSaved rebuilds the item from the stored int. Equality and hash use only the value, so an item
 * from getSaved matches its entry in getAll.
 */
package com.torlarex.carlauncher.view.activity.launcher;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.RangedItem;

import java.util.ArrayList;
import java.util.List;

public class HomeLayout implements RangedItem {
    HomeLayout(String name, int value, int primaryResId, int secondaryResId) {
        this.name = name;
        this.value = value;
        this.primaryResId = primaryResId;
        this.secondaryResId = secondaryResId;
    }

    public static HomeLayout getSaved() {
        return fromValue(getSavedValue());
    }


    public static int getSavedValue() {
        return PrefUtils.getInt("SDATA_LAUNCHER_LAYOUT", 0);
    }

    public static List<HomeLayout> getAll() {
        // The order is not numeric: 7 and 8 are listed before 6, so a list index does not equal
        // the value and callers should persist getValue, as saveSelected does.
        final int[] VALUES = new int[]{0, 1, 2, 3, 4, 5, 7, 8, 6}; // See fromValue
        List<HomeLayout> items = new ArrayList<>();
        for (int n : VALUES) {
            items.add(HomeLayout.fromValue(n));
        }
        return items;
    }

    private final int value;
    private final String name;
    private final int primaryResId;
    private final int secondaryResId;

    public int getValue() {
        return value;
    }
    /**
     * Despite the RangedItem names, these two getters return the primary and secondary resource
     * ids passed to the constructor, not a numeric range.
     */
    @Override
    public int getMinValue() {
        return primaryResId;
    }
    @Override
    public int getMaxValue() {
        return secondaryResId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof HomeLayout) {
            return this.value == ((HomeLayout) obj).value;
        }
        return super.equals(obj);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return value;
    }

    /**
     * Null becomes 0, and an unknown value such as 9 yields the value-0 item, so a bad stored int
     * reads back as the first choice. Values 0 and 6 carry the same two resource ids yet stay
     * unequal, since equality uses only the value.
     */
    public static HomeLayout fromValue(Integer value) {
        if (value == null) value = 0;

        switch (value) {
            case 0:
                return new HomeLayout("使用主题布局", value,
                        2131558491,
                        2131558492);
            case 1:
                return new HomeLayout("布局1(默认主题)", value,
                        2131558477,
                        2131558478);
            case 2:
                return new HomeLayout("布局2(横向DOCK)", value,
                        2131558479,
                        2131558480);
            case 3:
                return new HomeLayout("布局3(顶部状态栏)", value,
                        2131558481,
                        2131558482);
            case 4:
                return new HomeLayout("布局4(顶部信息栏)", value,
                        2131558483,
                        2131558484);
            case 5:
                return new HomeLayout("布局5(梁山专用)", value,
                        2131558485,
                        2131558486);
            case 6:
                return new HomeLayout("布局S(竖屏专用)", value,
                        2131558491,
                        2131558492);
            case 7:
                return new HomeLayout("布局6(底部信息栏)", value,
                        2131558487,
                        2131558488);
            case 8:
                return new HomeLayout("布局7(无DOCK)", value,
                        2131558489,
                        2131558490);
            default:
                return new HomeLayout("使用主题布局", 0,
                        2131558491,
                        2131558492);
        }
    }

    /**
     * Null is stored as 0, matching the default that getSavedValue reads with.
     */
    public static void saveValue(Integer cppValue) {
        if (cppValue == null) cppValue = 0;
        PrefUtils.putInt("SDATA_LAUNCHER_LAYOUT", cppValue);
    }

    public static void saveSelected(HomeLayout selected) {
        if (selected != null) {
            saveValue(selected.getValue());
        }
    }
}

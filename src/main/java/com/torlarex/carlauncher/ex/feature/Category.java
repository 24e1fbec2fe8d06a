/*
 * Maps a numeric level to a labelled category for settings lists. Identity rests only on the
 * level, so two instances built separately compare equal and hash alike.
 */
package com.torlarex.carlauncher.ex.feature;

import com.torlarex.carlauncher.view.activity.set.item.IndexedItem;

public class Category implements IndexedItem {

    private final String label;
    private final int level;

    Category(String label, int level) {
        this.label = label;
        this.level = level;
    }

    @Override
    public int getValue() {
        return level;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the level is compared and the label is ignored. A non-Category argument falls back
        // to Object's identity check.
        if (obj instanceof Category) {
            Category item = (Category) obj;
            return level == item.level;
        }
        return super.equals(obj);
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public int hashCode() {
        return level;
    }

    /**
     * Null is treated as level 1, and any level outside 1 to 5 returns the level-1 category, so
     * forLevel(7).getValue() is 1, not 7.
     */
    public static Category forLevel(Integer level) {
        if (level == null) {
            level = 1;
        }
        switch (level) {
            case 1:
                return new Category("星星桌面", level);
            case 2:
                return new Category("车机系统", level);
            case 3:
                return new Category("车辆信息", level);
            case 4:
                return new Category("导航信息", level);
            case 5:
                return new Category("三方应用", level);
            default:
                return new Category("星星桌面", 1);
        }
    }

}

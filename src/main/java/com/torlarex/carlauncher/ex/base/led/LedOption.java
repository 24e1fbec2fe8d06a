package com.torlarex.carlauncher.ex.base.led;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * LED controller choice stored under SDATA_LED_CONTROLLER. LedManager builds LedController for id
 * 1 and NullLedProtocol for anything else.
 */
public class LedOption implements NamedItem {
    private final String name;
    private final int id;

    LedOption(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public static void saveSelected(Integer id) {
        // A null id is stored as 0, the first option.
        if (id == null) {
            id = 0;
        }
        PrefUtils.putInt("SDATA_LED_CONTROLLER", id);
    }

    public static LedOption getSelected() {
        return fromId(loadSelected());
    }

    public static int loadSelected() {
        return PrefUtils.getInt("SDATA_LED_CONTROLLER", 0);
    }

    public static List<LedOption> getAll() {
        int[] values = new int[]{0, 1};
        List<LedOption> list = new ArrayList<>();
        for (int v : values) {
            list.add(fromId(v));
        }
        return list;
    }

    public int getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hashCode use only the id, regardless of name.
        if (obj instanceof LedOption) {
            return this.id == ((LedOption) obj).id;
        }
        return super.equals(obj);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        return this.id;
    }

    public static LedOption fromId(Integer id) {

        if (id == null) {
            id = 0;
        }

        switch (id) {
            case 0:
                return new LedOption("不使用(不会占用系统资源)", id);
            case 1:
                return new LedOption("LED空间(蓝牙4.0，需安装嘟嘟桌面扩展！)", id);
            // Unknown ids fall back to 0. For example, fromId(9).getId() is 0, so saving that
            // option resets the selection.
            default:
                return new LedOption("不使用(不会占用系统资源)", 0);
        }
    }

    public static void save(LedOption item) {
        if (item != null) {
            saveSelected(item.getId());
        }
    }
}

/*
 * Holds a picture-in-picture delay setting with codes 0, 3 and 6, stored under one preference key
 * with 6 as the default. PipManager multiplies the stored code by 1000 and uses it as milliseconds
 * to wait before showing. Equality and hashing use only the code.
 */
package com.torlarex.carlauncher.ex.base.pip;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class FytPipMode implements NamedItem {
    private final String label;
    private final int code;

    FytPipMode(String name, int code) {
        this.label = name;
        this.code = code;
    }

    /**
     * Null is stored as 6, matching the load default.
     */
    public static void saveCode(Integer code) {
        PrefUtils.putInt("SDATA_FYT_PIP_YC", code == null ? 6 : code);
    }

    public static FytPipMode current() {
        return fromCode(loadCode());
    }

    public static int loadCode() {
        return PrefUtils.getInt("SDATA_FYT_PIP_YC", 6);
    }

    public static List<FytPipMode> values() {
        // The codes double as delay seconds in PipManager, so 0 shows soonest and 6 slowest.
        int[] datas = {0, 3, 6};
        List<FytPipMode> result = new ArrayList<>();
        for (int it : datas) {
            result.add(fromCode(it));
        }
        return result;
    }

    public int getCode() {
        return code;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FytPipMode) {
            return this.code == ((FytPipMode) obj).code;
        } else {
            // This is always false here, because obj is not this type.
            return super.equals(obj);
        }
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public int hashCode() {
        return code;
    }

    public static FytPipMode fromCode(Integer code) {
        if (code == null) {
            code = 6;
        }
        // Example: code 4 falls to default and returns 6, so any unlisted stored value behaves as
        // the slowest mode.
        switch (code) {
            case 0:
                return new FytPipMode("快速显示", code);
            case 3:
                return new FytPipMode("中速显示", code);
            case 6:
                return new FytPipMode("慢速显示", code);
            default:
                return new FytPipMode("慢速显示", 6);
        }
    }

    /**
     * Null leaves the stored value unchanged.
     */
    public static void save(FytPipMode item) {
        if (item != null) {
            saveCode(item.getCode());
        }
    }
}

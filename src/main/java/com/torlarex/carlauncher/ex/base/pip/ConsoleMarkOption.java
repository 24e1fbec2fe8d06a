/*
 * Holds a console-type option backed by an integer code stored under one preference key. fromCode
 * builds a labelled instance for each code, values lists codes 0 to 4 for selection, and current
 * and save round-trip the stored code. Equality and hashing use only the code, so separately built
 * instances for the same code compare equal.
 */
package com.torlarex.carlauncher.ex.base.pip;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class ConsoleMarkOption implements NamedItem {
    private final String label;
    private final int code;

    /**
     * Package-private, so code outside this package obtains instances through fromCode or values.
     */
    ConsoleMarkOption(String name, int code) {
        this.label = name;
        this.code = code;
    }

    /**
     * Null is stored as 0, the default option.
     */
    public static void saveCode(Integer code) {
        PrefUtils.putInt("SDATA_CONSOLE_MARK", code == null ? 0 : code);
    }

    /**
     * A stored code outside 0 to 4 maps back to the default option through fromCode.
     */
    public static ConsoleMarkOption current() {
        return fromCode(loadCode());
    }

    public static int loadCode() {
        return PrefUtils.getInt("SDATA_CONSOLE_MARK", 0);
    }

    public static List<ConsoleMarkOption> values() {
        // The order here is the order in which the options are returned.
        int[] datas = {0, 1, 2, 3, 4};
        List<ConsoleMarkOption> result = new ArrayList<>();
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
        if (obj instanceof ConsoleMarkOption) {
            return this.code == ((ConsoleMarkOption) obj).code;
        } else {
            // This is always false here, because obj is not this type and Object.equals compares
            // identity.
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

    public static ConsoleMarkOption fromCode(Integer code) {
        if (code == null) {
            code = 0;
        }
        // Example: code 7 reaches default and yields code 0 with the default label, so unknown
        // stored values normalize to 0.
        switch (code) {
            case 0:
                return new ConsoleMarkOption("系统实现（默认）", code);
            case 1:
                return new ConsoleMarkOption("诺威达", code);
            case 2:
                return new ConsoleMarkOption("掌讯（3560，5760，5770）", code);
            case 3:
                return new ConsoleMarkOption("方易通（梁山车机[极力推荐]，天之眼CC3）", code);
            case 4:
                return new ConsoleMarkOption("哈弗车机", code);
            default:
                return new ConsoleMarkOption("系统实现（默认）", 0);
        }
    }

    /**
     * Null leaves the stored value unchanged.
     */
    public static void save(ConsoleMarkOption item) {
        if (item != null) {
            saveCode(item.getCode());
        }
    }
}

/*
 * Selectable OBD source choice: a numeric code paired with a display name and stored as an int
 * preference. ofCode maps codes to labels, and listAvailable builds the choice list for the
 * current edition. loadControllerType and saveControllerType read and write the preference that
 * ObdManager.refreshProtocol switches on. Equality and hashing use only the code, so two instances
 * with the same code compare equal whatever their labels.
 */
package com.torlarex.carlauncher.ex.obd;

import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class ObdType implements NamedItem {
    private final int type;
    private final String displayName;

    ObdType(String displayName, int i) {
        this.displayName = displayName;
        type = i;
    }

    @Override
    public String getName() {
        return displayName;
    }

    /**
     * The hash is the code itself, matching equals, so getCurrent() is found among the entries of
     * listAvailable() even though they are separate instances.
     */
    @Override
    public int hashCode() {
        return type;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof ObdType) {
            return type == ((ObdType) other).type;
        }
        // Any argument that is not an ObdType, including null, ends in an identity comparison,
        // which is false.
        return super.equals(other);
    }

    public int getType() {
        return type;
    }

    /**
     * null and unknown codes map to 0. Keep these codes in step with refreshProtocol's switch,
     * which picks the implementation for each.
     */
    public static ObdType ofCode(Integer nullableType) {
        int type = nullableType == null ? 0 : nullableType;
        switch (type) {
            case 0:
                return new ObdType("不使用(不会占用系统资源)", type);
            case 1:
                return new ObdType("优驾S胎压版(蓝牙4.0,有胎压,高版本固件可能不兼容)", type);
            case 2:
                return new ObdType("优驾高级版(蓝牙4.0,高版本固件可能不兼容)", type);
            case 3:
                return new ObdType("OBD通用基础版(蓝牙2.0)  支持:优驾基础版(5168);图吧基础版;ELM_327(1234)", type);
            case 4:
                return new ObdType("OBD通用高级版(蓝牙4.0)", type);
            case 5:
                return new ObdType("优驾联网版(蓝牙4.0,官方协议对接,兼容最好,推荐使用)", type);
            case 6:
                return new ObdType("ELM_327(蓝牙4.0)", type);
            case 11:
                return new ObdType("车萝卜HUD连接OBD(蓝牙版2代支持)", type);
            case 12:
                return new ObdType("原车车况(方易通7862原车打通车型支持)", type);
            case 13:
                // Code 13 is the one choice whose label depends on the edition.
                String name = BuildEdition.isTrialEdition() ? "青岚专属USB OBD(需要安装桌面扩展)" : "悦行桌面扩展OBD";
                return new ObdType(name, type);
            case 14:
                return new ObdType("青岚蓝牙无线OBD(蓝牙4.0)", type);
            case 99:
                return new ObdType("悦行OS系统对接", type);
            // Unknown codes come back as code 0, not the input, so an ObdType never carries an
            // unlisted code; refreshProtocol still receives the raw stored value.
            default:
                return new ObdType("不使用(不会占用系统资源)", 0);
        }
    }

    public static void saveCurrent(ObdType type) {
        if (type != null) {
            saveControllerType(type.getType());
        }
    }

    /**
     * Null is saved as 0, the not-used choice.
     */
    public static void saveControllerType(Integer type) {
        PrefUtils.putInt("SDATA_OBD_CONTROLLER", type == null ? 0 : type);
    }

    public static ObdType getCurrent() {
        return ofCode(loadControllerType());
    }

    /**
     * Returns the stored code without checking it. An unknown value still reaches refreshProtocol,
     * which falls back to the simulator.
     */
    public static int loadControllerType() {
        return PrefUtils.getInt("SDATA_OBD_CONTROLLER", 0);
    }

    /**
     * The array order is the display order. The editions differ: the non-trial list offers 12,
     * while the trial list offers 14 and 99 instead.
     */
    public static List<ObdType> listAvailable() {
        int[] available;
        if (!BuildEdition.isTrialEdition()) {
            available = new int[]{0, 5, 1, 2, 13, 11, 6, 3, 4, 12};
        } else {
            available = new int[]{0, 14, 5, 1, 2, 13, 11, 6, 3, 4, 99};
        }
        List<ObdType> list = new ArrayList<>();
        for (int code : available) {
            list.add(ofCode(code));
        }
        return list;
    }
}

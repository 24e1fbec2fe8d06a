/*
 * Persisted as an int under the preference key SDATA_TY_CONTROLLER. fromCode turns a stored code
 * into a display-named instance, mapping null and unknown codes to code 0. listAvailable builds
 * the menu for the current build edition, and saveSelected or saveController write a code back.
 * Instances compare and hash by code alone, so separately built objects for the same code are
 * equal.
 */
package com.torlarex.carlauncher.ex.device.tpms;

import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 胎压控制器选择
 *
 */
public class ControllerType implements NamedItem {
    private final String name;
    private final int code;

    ControllerType(String name, int mode) {
        this.name = name;
        this.code = mode;
    }

    /**
     * Null is stored as 0, the code fromCode labels as not used.
     */
    public static void saveController(Integer controller) {
        if (controller == null) {
            controller = 0;
        }
        PrefUtils.putInt("SDATA_TY_CONTROLLER", controller);
    }

    public static ControllerType loadCurrent() {
        return fromCode(loadControllerCode());
    }

    public static int loadControllerCode() {
        // Returns 0 when nothing has been saved yet.
        return PrefUtils.getInt("SDATA_TY_CONTROLLER", 0);
    }

    public static ControllerType fromCode(Integer code) {
        if (code == null) {
            code = 0;
        }
        // Unboxed here; unlisted codes such as 2, 4 or 8 fall to default, which builds the same
        // object as case 0.
        switch (code) {
            case 1:
                return new ControllerType("优驾(配合优驾OBD插件)", 1);
            case 3:
                return new ControllerType("车装甲T1(需要USB外设以及安装官方APP)", 3);
            case 5:
                return new ControllerType("兜风胎压(需要USB外设以及安装官方APP)", 5);
            case 6:
                return new ControllerType("原车胎压(方易通7862,长安A800V,众泰T300,汉腾X5,传祺GS4-19款,传祺GS4-20款,哈弗百度OS)", 6);
            case 7:
                return new ControllerType("梁山胎压一代(需要安装桌面扩展)", 7);
            case 0:
                return new ControllerType("不使用(不会占用系统资源)", 0);
            case 11:
                return new ControllerType("铁将军T620胎压", 11);
            case 99:
                return new ControllerType("嘟嘟OS系统对接", 99);
            case 12:
                return new ControllerType("梁山胎压二代(需安装梁山胎压APP)", 12);
            default:
                return new ControllerType("不使用(不会占用系统资源)", 0);
        }
    }

    /**
     * Array order is menu order. isEditionTwo is checked first: edition two omits 6 and 99, the
     * trial edition offers 99 but not 6, and other editions offer 6 but not 99.
     */
    public static List<ControllerType> listAvailable() {
        int[] supportModes;
        if (BuildEdition.isEditionTwo()) {
            supportModes = new int[]{0, 12, 1, 3, 5, 7, 11};
        } else {
            if (BuildEdition.isTrialEdition()) {
                supportModes = new int[]{0, 12, 1, 3, 5, 7, 11, 99};
            } else {
                supportModes = new int[]{0, 12, 1, 3, 5, 6, 7, 11};
            }
        }
        List<ControllerType> configList = new ArrayList<>();
        for (int designType : supportModes) {
            configList.add(ControllerType.fromCode(designType));
        }
        return configList;
    }

    /**
     * A null selection is ignored and leaves the stored code unchanged, whereas
     * saveController(null) stores 0.
     */
    public static void saveSelected(ControllerType controllerType) {
        if (controllerType != null) {
            saveController(controllerType.getCode());
        }
    }

    public int getCode() {
        return code;
    }

    @Override
    public boolean equals(Object obj) {
        // The name is ignored; for any other type this falls back to Object identity, which is
        // false.
        if (obj instanceof ControllerType) {
            return code == ((ControllerType) obj).code;
        }
        return super.equals(obj);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Returns the code, consistent with equals comparing codes only.
        return code;
    }

}

/*
 * Defines the selectable forward-light controller kinds as id/label pairs and stores the chosen id
 * in preferences under SDATA_FWD_CONTROLLER. Each of() call builds a fresh instance, and equals
 * and hashCode compare ids only, so instances are never compared by identity.
 * ForwardManager.refreshProtocol reads loadControllerId() and switches on the same ids 0 to 3 to
 * pick the controller class.
 */
package com.torlarex.carlauncher.ex.forward;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class ControllerType implements NamedItem {
    private final String name;
    private final int id;

    ControllerType(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public static void saveControllerType(Integer type) {
        // A null type is stored as 0, the 'not used' choice.
        if (type == null) {
            type = 0;
        }
        PrefUtils.putInt("SDATA_FWD_CONTROLLER", type);
    }

    public static ControllerType getSaved() {
        return of(loadControllerId());
    }

    public static int loadControllerId() {
        // Returns 0 when nothing has been saved yet.
        return PrefUtils.getInt("SDATA_FWD_CONTROLLER", 0);
    }

    public static List<ControllerType> values() {
        int[] lis = new int[]{0, 1, 2, 3};
        List<ControllerType> list = new ArrayList<>();
        for (int i : lis) {
            list.add(of(i));
        }
        return list;
    }

    public int getId() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ControllerType) {
            return id == ((ControllerType) obj).id;
        }
        // Objects of any other type fall back to identity, so they never compare equal.
        return super.equals(obj);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public static ControllerType of(Integer id) {
        if (id == null) {
            id = 0;
        }
        switch (id) {
            case 1:
                return new ControllerType("Triones(蓝牙4.0)", id);
            case 2:
                return new ControllerType("DuoCoStrip(蓝牙4.0)", id);
            case 3:
                return new ControllerType("梁山氛围灯(蓝牙4.0)", id);
            case 0:
                return new ControllerType("不使用(不会占用系统资源)", id);
            // Unknown ids, e.g. 7, fold into the 'not used' entry with id 0, so getId can differ
            // from the argument.
            default:
                return new ControllerType("不使用(不会占用系统资源)", 0);
        }
    }

    public static void saveType(ControllerType type) {
        // A null type leaves the stored preference unchanged.
        if (type != null) {
            saveControllerType(type.getId());
        }
    }
}

/*
 * Lists the HUD connection types and stores the user's choice as an int under the preference key
 * SDATA_HUD_CONTROLLER. saveMode and applyOption write that value, while getSavedMode and
 * getCurrent read it and default to NONE_MODE. all() builds the options offered, leaving out
 * USB_MODE in build editions one, two and three. fromId maps an id to its label and falls back to
 * the none option. HudProtocolManager reads the saved value when it picks a protocol.
 */
package com.torlarex.carlauncher.ex.base.hud;

import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class HudModeOption implements NamedItem {


    /**
     * A null choice is stored as NONE_MODE (0).
     */
    public static void saveMode(Integer option) {
        if (option == null) option = NONE_MODE;
        PrefUtils.putInt("SDATA_HUD_CONTROLLER", option);
    }

    /**
     * A stored id that fromId does not recognize gives back the none option.
     */
    public static HudModeOption getCurrent() {
        return fromId(getSavedMode());
    }

    public static int getSavedMode() {
        return PrefUtils.getInt("SDATA_HUD_CONTROLLER", HudModeOption.NONE_MODE);
    }


    public static List<HudModeOption> all() {
        int[] ids;
        // The list order 0, 4, 1, 2, 6 (then 3 in other editions) is display order, not numeric
        // order.
        if (BuildEdition.isEditionThree() || BuildEdition.isEditionOne() || BuildEdition.isEditionTwo()) {
            ids = new int[]{
                    HudModeOption.NONE_MODE,
                    HudModeOption.BLUETOOTH_MODE_TWO,
                    HudModeOption.BLUETOOTH_MODE_ONE,
                    HudModeOption.BLE_MODE,
                    HudModeOption.SPP_MODE
            };
        } else {
            ids = new int[]{
                    HudModeOption.NONE_MODE,
                    HudModeOption.BLUETOOTH_MODE_TWO,
                    HudModeOption.BLUETOOTH_MODE_ONE,
                    HudModeOption.BLE_MODE,
                    HudModeOption.SPP_MODE,
                    HudModeOption.USB_MODE
            };
        }
        List<HudModeOption> list = new ArrayList<>();
        for (int id : ids) list.add(fromId(id));
        return list;
    }

    /**
     * A null id and any unknown id both give the NONE_MODE entry.
     */
    public static HudModeOption fromId(Integer id) {
        if (id == null) id = NONE_MODE;
        switch (id) {
            case NONE_MODE:
                return new HudModeOption("不使用(不会占用系统资源)", id);
            case BLE_MODE:
                return new HudModeOption("优驾炫彩版(蓝牙4.0)", id);
            case BLUETOOTH_MODE_ONE:
                return new HudModeOption("车萝卜蓝牙版(蓝牙4.0)", id);
            case BLUETOOTH_MODE_TWO:
                return new HudModeOption("车萝卜蓝牙版2代(蓝牙4.0)", id);
            case USB_MODE:
                return new HudModeOption("USB蓝牙HUD", id);
            case SPP_MODE:
                return new HudModeOption("唯颖HUD1", id);
            default:
                return new HudModeOption("不使用(不会占用系统资源)", NONE_MODE);
        }
    }


    /**
     * Ignores null and only persists the id; the active protocol changes only when
     * HudProtocolManager.refreshProtocol reads the saved value again.
     */
    public static void applyOption(HudModeOption option) {
        if (option != null) {
            saveMode(option.getId());
        }
    }

    private final String name;
    private final int id;

    HudModeOption(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }


    public int hashCode() {
        return this.id;
    }


    /**
     * Equality depends on the id alone, so a rebuilt option matches its list entry.
     */
    public boolean equals(Object object) {
        if (object instanceof HudModeOption)
            return this.id == ((HudModeOption) object).id;
        return super.equals(object);
    }


    /**
     * These ints are the values stored in preferences and switched on in HudProtocolManager, so
     * changing one makes an earlier saved choice map to a different protocol.
     */
    static final int NONE_MODE = 0;
    static final int BLUETOOTH_MODE_ONE = 1;
    static final int BLUETOOTH_MODE_TWO = 4;
    static final int USB_MODE = 3;
    static final int SPP_MODE = 6;
    static final int BLE_MODE = 2;
}

/*
 * Day/night switching mode as a named settings entry. The chosen mode is stored as an int
 * preference (default 1), fromValue turns an int into a labelled instance, and listAvailable
 * offers the subset each build edition supports.
 */
package com.torlarex.carlauncher.ex.skin;

import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class SkinMode implements NamedItem {

    public static void saveMode(Integer mode) {
        // A null mode is saved as 1, the manual mode.
        PrefUtils.putInt("SDATA_DAY_NIGHT_CHANGE_MODEL", mode != null ? mode : 1);
    }

    public static SkinMode getCurrent() {
        return fromValue(getSavedMode());
    }

    public static int getSavedMode() {
        return PrefUtils.getInt("SDATA_DAY_NIGHT_CHANGE_MODEL", 1);
    }

    public static List<SkinMode> listAvailable() {
        int[] modes;
        if (BuildEdition.isEditionOne()) {
            modes = new int[]{1, 2, 3, 6};
        } else if (BuildEdition.isEditionThree()) {
            modes = new int[]{1, 2, 6};
        } else if (BuildEdition.isEditionTwo()) {
            modes = new int[]{1, 2, 5, 6};
        } else {
            // Only editions not matched above offer mode 45.
            modes = new int[]{1, 2, 3, 45, 5, 6};
        }
        List<SkinMode> items = new ArrayList<>();
        for (int m : modes) {
            items.add(fromValue(m));
        }
        return items;
    }

    SkinMode(String label, int mode) {
        this.label = label;
        this.mode = mode;
    }

    private final String label;
    private final int mode;

    public int getMode() {
        return mode;
    }

    @Override
    public boolean equals(Object obj) {
        // fromValue builds a new instance on each call, so equality and hashCode use only the
        // mode, and two entries for mode 3 with different labels are still equal.
        if (obj instanceof SkinMode) {
            return this.mode == ((SkinMode) obj).mode;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return mode;
    }

    @Override
    public String getName() {
        return label;
    }

    public static SkinMode fromValue(Integer i) {
        if (i == null) i = 1;
        switch (i) {
            case 1:
                return new SkinMode("手动切换", i);
            case 2:
                return new SkinMode("日出日落切换", i);
            case 3:
                boolean isTrial = BuildEdition.isTrialEdition();
                // Mode 3's label depends on whether this is the trial edition.
                return new SkinMode(isTrial ? "灯光切换" : "灯光切换(仅支持诺威达，掌讯，方易通部分机型)", i);
            case 5:
                return new SkinMode("跟随系统亮度(需自行测试)", i);
            case 6:
                return new SkinMode("固定时间(选择默认主题的起始时间)", i);
            case 45:
                return new SkinMode("跟随高德(基于开高德车机版)", i);
        }
        // Unknown values, such as 4, fall back to a manual entry with mode 1.
        return new SkinMode("手动切换", 1);
    }

    public static void persist(SkinMode nightMode) {
        // Null is ignored, and the saved mode stays.
        if (nightMode != null) {
            SkinMode.saveMode(nightMode.getMode());
        }
    }
}

/*
 * Forwards ten values, all int except the double fifth one, unchanged to ObdModel, which is typed
 * with this class.
 */
package com.torlarex.carlauncher.ex.setting.model2;

import com.torlarex.carlauncher.common.obd.ObdModel;

public class GridSetting extends ObdModel<GridSetting> {


    public GridSetting(int l1, int l2, int l3, int l4, double l5, int l6, int l7, int l8, int l9, int l10) {
        super(l1, l2, l3, l4, l5, l6, l7, l8, l9, l10);
    }
}

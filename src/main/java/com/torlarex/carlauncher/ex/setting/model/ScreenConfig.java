/*
 * Settings model that passes its five values to ObdModel, followed by five fixed trailing
 * arguments.
 */
package com.torlarex.carlauncher.ex.setting.model;

import com.torlarex.carlauncher.common.obd.ObdModel;

public class ScreenConfig extends ObdModel<ScreenConfig> {

    public ScreenConfig(int id, Integer x1, Integer x2, Integer x3, Integer x4, Double x5) {
        super(x1, x2, x3, x4, x5, -1, -1, -1, -40, -1);
    }
}

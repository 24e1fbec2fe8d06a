/*
 * Settings model whose eight float and integer values are passed, in order, to ObdThresholds typed
 * on FloatConfig itself.
 */
package com.torlarex.carlauncher.ex.setting.model;

import com.torlarex.carlauncher.common.obd.ObdThresholds;

public class FloatConfig extends ObdThresholds<FloatConfig> {
    public FloatConfig(int id, Float x1, Integer x2, Float x3, Integer x4, Float x5, Integer x6, Float x7, Integer x8) {
        super(x1, x2, x3, x4, x5, x6, x7, x8);
    }
}

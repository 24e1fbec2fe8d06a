/*
 * Passes its eight arguments, four alternating Float and Integer pairs, unchanged to
 * ObdThresholds, which is parameterised with this class.
 */
package com.torlarex.carlauncher.ex.setting.model2;

import com.torlarex.carlauncher.common.obd.ObdThresholds;

public class FloatRangeSetting extends ObdThresholds<FloatRangeSetting> {
    public FloatRangeSetting(Float v10, Integer l11, Float v20, Integer l21, Float v30, Integer l31, Float v40, Integer l41) {
        super(v10, l11, v20, l21, v30, l31, v40, l41);
    }

}

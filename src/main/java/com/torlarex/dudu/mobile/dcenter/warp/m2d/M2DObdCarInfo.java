/*
 * Car readings under code "A3"; every field is a boxed Integer or Double, so a reading that never
 * arrives stays null rather than zero, and no toString is generated.
 */
package com.torlarex.dudu.mobile.dcenter.warp.m2d;

import com.torlarex.dudu.mobile.dcenter.warp.DWarp;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class M2DObdCarInfo extends DWarp {
    public static final String CMD = "A3";
    private Integer oil;//该指令不保证有值
    private Integer speed;//该指令不保证有值
    private Integer rev;//该指令不保证有值
    private Integer water;//水温 该指令不保证有值
    private Double voltage;//电压 该指令不保证有值
    private Integer instantOil;//瞬时油耗
    private Integer avgOil;//平均油耗
    private Integer oilType;//当前油品

    public M2DObdCarInfo() {
        super(CMD);
    }
}

/*
 * Holds an int check result under command code "A0"; because res is a plain int, any value other
 * than 0 or 1 falls into the comment's catch-all case.
 */
package com.torlarex.dudu.mobile.dcenter.warp.m2d;

import com.torlarex.dudu.mobile.dcenter.warp.DWarp;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
@Setter
@ToString
@Accessors(chain = true)
public class M2DBaseCheckRes extends DWarp {
    public static final String CMD = "A0";
    /**
     * 业余许可码校验结果：[0]非法许可码，[1]四位数许可码，[其他]找开发者吧
     */
    private int res;

    public M2DBaseCheckRes() {
        super(CMD);
    }
}

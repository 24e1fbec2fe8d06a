/*
 * Reports one device's state under code "A1": dtype picks hud, obd or fwd, and state must be read
 * against that device's own table. For example, state 1 means obd connected and awaiting a check,
 * but for fwd it simply means connected.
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
public class M2DDeviceState extends DWarp {

    public static final String CMD = "A1";
    /**
     * 设备类型  [0]hud,[1]obd,[2]fwd
     */
    private int dtype;
    /**
     * 设备状态
     * [0]hud连接断开
     * [1]hud已连接,等待读取配置
     * [2]hud配置读取完毕，等待校验
     * [3]hud配置已校验，wifi未连接
     * [4]hud配置已校验，wifi已连接
     *
     * [0]obd连接断开
     * [1]obd连接成功,等待校验
     * [2]obd已校验,等待手机交互
     * [3]obd正式启用
     *
     * [0]fwd未连接
     * [1]fwd已经连接
     */
    private int state;

    public M2DDeviceState(){
        super(CMD);
    }
}

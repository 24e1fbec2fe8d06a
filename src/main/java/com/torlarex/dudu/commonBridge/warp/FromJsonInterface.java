package com.torlarex.dudu.commonBridge.warp;

/**
 * JSON parser that a WarpConvert uses once it has picked the class for a type code.
 */
public interface FromJsonInterface {
    <T extends BaseWarp> T fromJson(String json, Class<T> cls);
}

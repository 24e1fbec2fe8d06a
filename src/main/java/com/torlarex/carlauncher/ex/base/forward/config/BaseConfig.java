/*
 * Holds no state; the constructor takes a boolean and discards it.
 */
package com.torlarex.carlauncher.ex.base.forward.config;

public class BaseConfig {

    public BaseConfig(boolean flag) {
    }

}

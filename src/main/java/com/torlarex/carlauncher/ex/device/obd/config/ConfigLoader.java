/*
 * Class with one constructor taking a String array named defaultPids.
 */
package com.torlarex.carlauncher.ex.device.obd.config;

public class ConfigLoader {
    public ConfigLoader(String[] defaultPids) {

    }
}

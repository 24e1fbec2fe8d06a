/*
 * Subclass of ObdThresholds, parameterized with itself, adding no members.
 */
package com.torlarex.carlauncher.ex.device.obd.config;

import com.torlarex.carlauncher.common.obd.ObdThresholds;

public class ConfigPrimary extends ObdThresholds<ConfigPrimary> {

}

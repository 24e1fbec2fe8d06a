/*
 * Subclass of ObdModel, parameterized with itself, adding no members.
 */
package com.torlarex.carlauncher.ex.device.obd.config;

import com.torlarex.carlauncher.common.obd.ObdModel;

public class ConfigSecondary extends ObdModel<ConfigSecondary> {
}

/*
 * Concrete ObdThresholds typed on this class itself, adding no members.
 */
package com.torlarex.carlauncher.ex.task.model;

import com.torlarex.carlauncher.common.obd.ObdThresholds;

public class HeaderBuilder extends ObdThresholds<HeaderBuilder> {
}

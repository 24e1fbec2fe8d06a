/*
 * Declares no members of its own; it only binds the ObdThresholds type parameter to itself.
 */
package com.torlarex.carlauncher.ex.event.ready;

import com.torlarex.carlauncher.common.obd.ObdThresholds;

public class ReadyEvent extends ObdThresholds<ReadyEvent> {

}

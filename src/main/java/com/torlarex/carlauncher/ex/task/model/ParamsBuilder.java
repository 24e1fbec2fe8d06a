/*
 * Concrete ObdModel typed on this class itself, adding no members.
 */
package com.torlarex.carlauncher.ex.task.model;

import com.torlarex.carlauncher.common.obd.ObdModel;

public class ParamsBuilder extends ObdModel<ParamsBuilder> {
}

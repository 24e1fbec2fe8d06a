/*
 * Enum with a single constant naming one launcher position type.
 */
package com.torlarex.carlauncher.ex.skin2;

public enum LauncherPositionType {
    LAUNCHER_POSTION
}

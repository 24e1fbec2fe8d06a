/*
 * Holds no state: the constructor ignores its boolean argument.
 */
package com.torlarex.carlauncher.ex.nio.client;

public class FlagHolder {
    public FlagHolder(boolean flag) {
    }
}

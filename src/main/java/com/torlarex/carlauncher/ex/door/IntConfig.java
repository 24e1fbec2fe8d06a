/*
 * Has no fields; its constructor takes an int and keeps none of it.
 */
package com.torlarex.carlauncher.ex.door;

public class IntConfig {
    public IntConfig(int value) {
    }
}

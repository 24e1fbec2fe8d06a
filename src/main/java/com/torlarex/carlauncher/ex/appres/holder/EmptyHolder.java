/*
 * Holds no state: it has no fields and an empty constructor.
 */
package com.torlarex.carlauncher.ex.appres.holder;

public class EmptyHolder {
    public EmptyHolder() {
    }
}

/*
 * Callback through which a controller reports each connection state change.
 */
package com.torlarex.carlauncher.ex.forward;

public interface ForwardListener {
    void onStateChanged(boolean connect);
}

/*
 * Callback that receives the new state whenever a HUD protocol's connected flag changes value.
 */
package com.torlarex.carlauncher.ex.base.hud;

public interface ConnectionListener {
    void onConnectionChanged(boolean connected);
}

/*
 * Callbacks a ProtocolController uses to report key codes, selected protocol values and
 * enable-state changes to its owner.
 */
package com.torlarex.carlauncher.ex.fangkong;

public interface FangkongListener {
    void onKeySent(int key);

    void onProtocolSelected(int protocol);

    void onStateChanged(boolean enabled, boolean sendState);
}

/*
 * Callbacks held by VideoPipController for reporting playback, sound and maximized state.
 */
package com.torlarex.carlauncher.ex.base.pip;

public interface PipStateListener {
    void setPlaying(boolean playing);

    void setSound(boolean sound);

    void setMaximized(boolean maximized);
}

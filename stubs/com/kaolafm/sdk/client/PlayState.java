// Stands in for the Kaola client SDK's play state (vendor SDK, not served).
package com.kaolafm.sdk.client;

public enum PlayState {
    IDLE, PLAYING, PAUSED
}

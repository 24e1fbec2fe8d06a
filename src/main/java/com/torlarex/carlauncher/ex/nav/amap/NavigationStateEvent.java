/*
 * Event posted on the default EventBus whenever the received day/night flag changes.
 */
package com.torlarex.carlauncher.ex.nav.amap;

public class NavigationStateEvent {
    public NavigationStateEvent(boolean nightMode) {

    }
}

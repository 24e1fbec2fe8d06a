/*
 * Mutable event around one NavInfo reference; the constructor stores the reference it is given,
 * and the setter can replace it later.
 */
package com.torlarex.carlauncher.ex.nav.event;

import com.torlarex.carlauncher.ex.nav.model.NavInfo;

public class NavInfoEvent {
    private NavInfo navInfo;

    public NavInfoEvent(NavInfo navInfo) {
        this.navInfo = navInfo;
    }

    public void setNavInfo(NavInfo navInfo) {
        this.navInfo = navInfo;
    }

    public NavInfo getNavInfo() {
        return navInfo;
    }


}

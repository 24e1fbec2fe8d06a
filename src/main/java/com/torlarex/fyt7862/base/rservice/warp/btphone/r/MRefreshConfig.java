/*
 * Phone-side refresh message with code "02" holding two optional flags. The boxed Booleans stay
 * null when unset, and the setters return this for chaining.
 */
package com.torlarex.fyt7862.base.rservice.warp.btphone.r;

import com.torlarex.fyt7862.base.rservice.RemoteCommand;

public class MRefreshConfig extends RemoteCommand {
    public static final String CMD = "02";
    private Boolean needSmsShow;
    private Boolean phoneWinTop;

    public Boolean getNeedSmsShow() {
        return this.needSmsShow;
    }

    public Boolean getPhoneWinTop() {
        return this.phoneWinTop;
    }

    public MRefreshConfig setNeedSmsShow(Boolean needSmsShow) {
        this.needSmsShow = needSmsShow;
        return this;
    }

    public MRefreshConfig setPhoneWinTop(Boolean phoneWinTop) {
        this.phoneWinTop = phoneWinTop;
        return this;
    }

    @Override
    public String wcmd() {
        // Kept equal to CMD; the c2s refresh message uses the same "02" in another package.
        return "02";
    }
}

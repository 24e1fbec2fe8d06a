/*
 * Config reply message with code "A2" carrying a version and two optional flags, built through
 * chained setters.
 */
package com.torlarex.fyt7862.base.rservice.warp.btphone.s;

import com.torlarex.fyt7862.base.rservice.RemoteCommand;

public class MGetConfigRes extends RemoteCommand {
    public static final String CMD = "A2";
    /**
     * A primitive int, so an unset version reads as 0, while the Boolean flags read as null when
     * unset.
     */
    private int configVer;
    private Boolean needSmsShow;
    private Boolean phoneWinTop;

    public int getConfigVer() {
        return this.configVer;
    }

    public Boolean getNeedSmsShow() {
        return this.needSmsShow;
    }

    public Boolean getPhoneWinTop() {
        return this.phoneWinTop;
    }

    public MGetConfigRes setConfigVer(int configVer) {
        this.configVer = configVer;
        return this;
    }

    public MGetConfigRes setNeedSmsShow(Boolean needSmsShow) {
        this.needSmsShow = needSmsShow;
        return this;
    }

    public MGetConfigRes setPhoneWinTop(Boolean phoneWinTop) {
        this.phoneWinTop = phoneWinTop;
        return this;
    }

    @Override
    public String wcmd() {
        // Returns the same code as CMD; change both together.
        return "A2";
    }
}

/*
 * Refresh message with code "02" carrying one string and four optional Boolean flags, set through
 * chained setters.
 */
package com.torlarex.fyt7862.base.rservice.warp.c2s;

import com.torlarex.fyt7862.base.rservice.RemoteCommand;

public class C2SRefreshConfig extends RemoteCommand {
    public static final String CMD = "02";
    private String acconOpenApp;
    /**
     * Boxed Booleans start null, so an unset flag can be told apart from false when the message is
     * read back.
     */
    private Boolean turnLightWin;
    private Boolean useAirConWin;
    private Boolean useDoorWin;
    private Boolean useLauncherLight;

    public String getAcconOpenApp() {
        return this.acconOpenApp;
    }

    public Boolean getTurnLightWin() {
        return this.turnLightWin;
    }

    public Boolean getUseAirConWin() {
        return this.useAirConWin;
    }

    public Boolean getUseDoorWin() {
        return this.useDoorWin;
    }

    public Boolean getUseLauncherLight() {
        return this.useLauncherLight;
    }

    /**
     * No setter checks its argument; null is stored as given.
     */
    public C2SRefreshConfig setAcconOpenApp(String acconOpenApp) {
        this.acconOpenApp = acconOpenApp;
        return this;
    }

    public C2SRefreshConfig setTurnLightWin(Boolean turnLightWin) {
        this.turnLightWin = turnLightWin;
        return this;
    }

    public C2SRefreshConfig setUseAirConWin(Boolean useAirConWin) {
        this.useAirConWin = useAirConWin;
        return this;
    }

    public C2SRefreshConfig setUseDoorWin(Boolean useDoorWin) {
        this.useDoorWin = useDoorWin;
        return this;
    }

    public C2SRefreshConfig setUseLauncherLight(Boolean useLauncherLight) {
        this.useLauncherLight = useLauncherLight;
        return this;
    }

    @Override
    public String wcmd() {
        // Matches CMD; the phone-side MRefreshConfig also uses "02", so the code alone does not
        // tell the two apart.
        return "02";
    }
}

/*
 * Carries the temperatures of four climate zones and a front dual-zone sync flag as a remote
 * command tagged with CMD; setters return this for chaining and toString prints every field.
 */
package com.torlarex.fyt7862.base.rservice.warp.s2c;

import com.torlarex.fyt7862.base.rservice.RemoteCommand;

public class S2CCarUiAirConTempSyn extends RemoteCommand {

    public static final String CMD = "X4";

    /** 1区温度 */
    private int oneZoneTemp;
    /** 2区温度 */
    private int twoZoneTemp;
    /** 3区温度 */
    private int threeZoneTemp;
    /** 4区温度 */
    private int fourZoneTemp;

    /** 前排双区同步 */
    private boolean frontDualSyn;

    /**
     * Temperatures are whole ints with no unit or range check here, so a value such as 22.5 cannot
     * be carried as is; any scaling is up to sender and receiver.
     */
    public int getFourZoneTemp() {
        return fourZoneTemp;
    }

    public int getOneZoneTemp() {
        return oneZoneTemp;
    }

    public int getThreeZoneTemp() {
        return threeZoneTemp;
    }

    public int getTwoZoneTemp() {
        return twoZoneTemp;
    }

    public boolean isFrontDualSyn() {
        return frontDualSyn;
    }

    public S2CCarUiAirConTempSyn setFourZoneTemp(int fourZoneTemp) {
        this.fourZoneTemp = fourZoneTemp;
        return this;
    }

    public S2CCarUiAirConTempSyn setFrontDualSyn(boolean frontDualSyn) {
        this.frontDualSyn = frontDualSyn;
        return this;
    }

    public S2CCarUiAirConTempSyn setOneZoneTemp(int oneZoneTemp) {
        this.oneZoneTemp = oneZoneTemp;
        return this;
    }

    public S2CCarUiAirConTempSyn setThreeZoneTemp(int threeZoneTemp) {
        this.threeZoneTemp = threeZoneTemp;
        return this;
    }

    public S2CCarUiAirConTempSyn setTwoZoneTemp(int twoZoneTemp) {
        this.twoZoneTemp = twoZoneTemp;
        return this;
    }

    /**
     * Prints zones one to four and then the sync flag, for example
     * S2CCarUiAirConTempSyn(oneZoneTemp=22, twoZoneTemp=22, threeZoneTemp=0, fourZoneTemp=0,
     * frontDualSyn=true) after setting zones one and two to 22 and the flag on.
     */
    @Override
    public String toString() {
        return "S2CCarUiAirConTempSyn(" +
                "oneZoneTemp=" + this.getOneZoneTemp() +
                ", twoZoneTemp=" + this.getTwoZoneTemp() +
                ", threeZoneTemp=" + this.getThreeZoneTemp() +
                ", fourZoneTemp=" + this.getFourZoneTemp() +
                ", frontDualSyn=" + this.isFrontDualSyn() +
                ")";
    }

    @Override
    public String wcmd() {
        return CMD;
    }
}

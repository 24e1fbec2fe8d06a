/*
 * Carries a snapshot of the climate control state as a remote command tagged with CMD: ten on/off
 * flags and two integer airflow modes for the front and rear. Callers fill it through chained
 * setters that each return this, read it through is and get accessors, and toString prints every
 * field in declaration order.
 */
package com.torlarex.fyt7862.base.rservice.warp.s2c;

import com.torlarex.fyt7862.base.rservice.RemoteCommand;

public class S2CCarUiAirConStateSyn extends RemoteCommand {

    public static final String CMD = "X2";

    /**
     * Every field is a primitive, so a new instance reports all switches off and both airflow
     * modes as 0 until set; an unset field cannot be told apart from a real off or zero.
     */
    private boolean airConOpen;//空调开关
    private boolean autoOpen;//自动开关
    private boolean autoRearOpen;//后排自动开关
    private boolean acOpen;//AC开关
    private boolean internalCycleMode;//内循环模式
    private boolean frontDefrost;//前除霜
    private boolean rearDefrost;//后除霜
    private boolean  acMax;//ACMAX模式
    /**
     * Plain ints with no range check here; what each number means is left to the sender and
     * receiver.
     */
    private  int windFrontMode;//前排风模式
    private  int windRearMode;//后排风模式
    private boolean airPurge;//空气净化
    private boolean rearAirConOpen;//后排空调

    public int getWindFrontMode() {
        return windFrontMode;
    }

    public int getWindRearMode() {
        return windRearMode;
    }

    public boolean isAcMax() {
        return acMax;
    }

    public boolean isAcOpen() {
        return acOpen;
    }

    public boolean isAirConOpen() {
        return airConOpen;
    }

    public boolean isAirPurge() {
        return airPurge;
    }

    public boolean isAutoOpen() {
        return autoOpen;
    }

    public boolean isAutoRearOpen() {
        return autoRearOpen;
    }

    public boolean isFrontDefrost() {
        return frontDefrost;
    }

    public boolean isInternalCycleMode() {
        return internalCycleMode;
    }

    public boolean isRearAirConOpen() {
        return rearAirConOpen;
    }

    public boolean isRearDefrost() {
        return rearDefrost;
    }

    /**
     * Setters store the value as given and return the same object, so a full state can be built in
     * one chain such as new S2CCarUiAirConStateSyn().setAirConOpen(true).setWindFrontMode(2).
     */
    public S2CCarUiAirConStateSyn setAcMax(boolean acMax) {
        this.acMax = acMax;
        return this;
    }

    public S2CCarUiAirConStateSyn setAcOpen(boolean acOpen) {
        this.acOpen = acOpen;
        return this;
    }

    public S2CCarUiAirConStateSyn setAirConOpen(boolean airConOpen) {
        this.airConOpen = airConOpen;
        return this;
    }

    public S2CCarUiAirConStateSyn setAirPurge(boolean airPurge) {
        this.airPurge = airPurge;
        return this;
    }

    public S2CCarUiAirConStateSyn setAutoOpen(boolean autoOpen) {
        this.autoOpen = autoOpen;
        return this;
    }

    public S2CCarUiAirConStateSyn setAutoRearOpen(boolean autoRearOpen) {
        this.autoRearOpen = autoRearOpen;
        return this;
    }

    public S2CCarUiAirConStateSyn setFrontDefrost(boolean frontDefrost) {
        this.frontDefrost = frontDefrost;
        return this;
    }

    public S2CCarUiAirConStateSyn setInternalCycleMode(boolean internalCycleMode) {
        this.internalCycleMode = internalCycleMode;
        return this;
    }

    public S2CCarUiAirConStateSyn setRearAirConOpen(boolean rearAirConOpen) {
        this.rearAirConOpen = rearAirConOpen;
        return this;
    }

    public S2CCarUiAirConStateSyn setRearDefrost(boolean rearDefrost) {
        this.rearDefrost = rearDefrost;
        return this;
    }

    public S2CCarUiAirConStateSyn setWindFrontMode(int windFrontMode) {
        this.windFrontMode = windFrontMode;
        return this;
    }

    public S2CCarUiAirConStateSyn setWindRearMode(int windRearMode) {
        this.windRearMode = windRearMode;
        return this;
    }

    /**
     * Builds the text from the accessors rather than the fields, in declaration order; a fresh
     * instance gives S2CCarUiAirConStateSyn(airConOpen=false, ..., windFrontMode=0, ...). A new
     * field must be added here as well, or it will not appear in this output.
     */
    @Override
    public String toString() {
        return "S2CCarUiAirConStateSyn(" +
                "airConOpen=" + this.isAirConOpen() +
                ", autoOpen=" + this.isAutoOpen() +
                ", autoRearOpen=" + this.isAutoRearOpen() +
                ", acOpen=" + this.isAcOpen() +
                ", internalCycleMode=" + this.isInternalCycleMode() +
                ", frontDefrost=" + this.isFrontDefrost() +
                ", rearDefrost=" + this.isRearDefrost() +
                ", acMax=" + this.isAcMax() +
                ", windFrontMode=" + this.getWindFrontMode() +
                ", windRearMode=" + this.getWindRearMode() +
                ", airPurge=" + this.isAirPurge() +
                ", rearAirConOpen=" + this.isRearAirConOpen() +
                ")";
    }

    /**
     * Returns the constant, so the code does not depend on the state held.
     */
    @Override
    public String wcmd() {
        return CMD;
    }
}

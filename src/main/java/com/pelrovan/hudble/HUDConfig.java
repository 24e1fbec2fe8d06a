/*
 * Holds HUD settings as eleven int fields, each with a plain getter and setter and no range
 * checks, so every field starts at 0 and keeps whatever value it is given. The isShow fields are
 * ints, not booleans. toString lists every field for logging.
 */
package com.pelrovan.hudble;

public class HUDConfig {
    private int adjustSpeed;
    private int angle;
    private int autoBrightness;
    private int isShowClock;
    private int isShowRemainTime;
    private int isShowRoadName;
    private int light;
    private int odb;
    /**
     * Stored as given, like the other fields; nothing here limits its range or checks it against
     * the adjustSpeed value.
     */
    private int speedLimit;
    private int theme;
    private int volume;

    public int getAdjustSpeed() {
        return this.adjustSpeed;
    }

    public int getAngle() {
        return this.angle;
    }

    public int getAutoBrightness() {
        return this.autoBrightness;
    }

    public int getIsShowClock() {
        return this.isShowClock;
    }

    public int getIsShowRemainTime() {
        return this.isShowRemainTime;
    }

    public int getIsShowRoadName() {
        return this.isShowRoadName;
    }

    public int getLight() {
        return this.light;
    }

    public int getOdb() {
        return this.odb;
    }

    public int getSpeedLimit() {
        return this.speedLimit;
    }

    public int getTheme() {
        return this.theme;
    }

    public int getVolume() {
        return this.volume;
    }

    public void setAdjustSpeed(int adjustSpeed) {
        this.adjustSpeed = adjustSpeed;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public void setAutoBrightness(int autoBrightness) {
        this.autoBrightness = autoBrightness;
    }

    public void setIsShowClock(int isShowClock) {
        this.isShowClock = isShowClock;
    }

    public void setIsShowRemainTime(int isShowRemainTime) {
        this.isShowRemainTime = isShowRemainTime;
    }

    public void setIsShowRoadName(int isShowRoadName) {
        this.isShowRoadName = isShowRoadName;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public void setOdb(int odb) {
        this.odb = odb;
    }

    public void setSpeedLimit(int speedLimit) {
        this.speedLimit = speedLimit;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("HUDConfig{light=");
        builder.append(this.light);
        builder.append(", volume=");
        builder.append(this.volume);
        builder.append(", theme=");
        builder.append(this.theme);
        builder.append(", autoBrightness=");
        builder.append(this.autoBrightness);
        builder.append(", angle=");
        builder.append(this.angle);
        builder.append(", speedLimit=");
        builder.append(this.speedLimit);
        builder.append(", adjustSpeed=");
        builder.append(this.adjustSpeed);
        builder.append(", odb=");
        builder.append(this.odb);
        builder.append(", isShowRoadName=");
        builder.append(this.isShowRoadName);
        builder.append(", isShowClock=");
        builder.append(this.isShowClock);
        builder.append(", isShowRemainTime=");
        builder.append(this.isShowRemainTime);
        builder.append('}');
        return builder.toString();
    }
}

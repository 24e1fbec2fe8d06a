package com.torlarex.carlauncher.aidl.duduExternal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Car readings that DuduExternalService hands to registered apps through IDuduExternal: speed,
 * engine speed, water temperature and fuel, parcelled in that order.
 */
public class CarInfo implements Parcelable {
    private int speed;
    private int rpm;
    private int waterTemp;
    private int fuel;

    public CarInfo() {
    }

    protected CarInfo(Parcel in) {
        speed = in.readInt();
        rpm = in.readInt();
        waterTemp = in.readInt();
        fuel = in.readInt();
    }

    public static final Creator<CarInfo> CREATOR = new Creator<CarInfo>() {
        @Override
        public CarInfo createFromParcel(Parcel in) {
            return new CarInfo(in);
        }

        @Override
        public CarInfo[] newArray(int size) {
            return new CarInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(speed);
        dest.writeInt(rpm);
        dest.writeInt(waterTemp);
        dest.writeInt(fuel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getSpeed() {
        return speed;
    }

    public CarInfo setSpeed(int speed) {
        this.speed = speed;
        return this;
    }

    public int getRpm() {
        return rpm;
    }

    public CarInfo setRpm(int rpm) {
        this.rpm = rpm;
        return this;
    }

    public int getWaterTemp() {
        return waterTemp;
    }

    public CarInfo setWaterTemp(int waterTemp) {
        this.waterTemp = waterTemp;
        return this;
    }

    public int getFuel() {
        return fuel;
    }

    public CarInfo setFuel(int fuel) {
        this.fuel = fuel;
        return this;
    }
}

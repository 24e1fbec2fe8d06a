package com.torlator.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sample of the four tyres as the TMPS service sends it: raw pressure and raw temperature per
 * tyre, parcelled in tyre order, pressure before temperature.
 */
public class TmpsBean implements Parcelable {
    private int tire1Pressure, tire1Temperature;
    private int tire2Pressure, tire2Temperature;
    private int tire3Pressure, tire3Temperature;
    private int tire4Pressure, tire4Temperature;

    public TmpsBean(int tire1Pressure, int tire1Temperature, int tire2Pressure, int tire2Temperature,
                    int tire3Pressure, int tire3Temperature, int tire4Pressure, int tire4Temperature) {
        this.tire1Pressure = tire1Pressure;
        this.tire1Temperature = tire1Temperature;
        this.tire2Pressure = tire2Pressure;
        this.tire2Temperature = tire2Temperature;
        this.tire3Pressure = tire3Pressure;
        this.tire3Temperature = tire3Temperature;
        this.tire4Pressure = tire4Pressure;
        this.tire4Temperature = tire4Temperature;
    }

    protected TmpsBean(Parcel in) {
        this(in.readInt(), in.readInt(), in.readInt(), in.readInt(),
                in.readInt(), in.readInt(), in.readInt(), in.readInt());
    }

    public static final Creator<TmpsBean> CREATOR = new Creator<TmpsBean>() {
        @Override
        public TmpsBean createFromParcel(Parcel in) {
            return new TmpsBean(in);
        }

        @Override
        public TmpsBean[] newArray(int size) {
            return new TmpsBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tire1Pressure);
        dest.writeInt(tire1Temperature);
        dest.writeInt(tire2Pressure);
        dest.writeInt(tire2Temperature);
        dest.writeInt(tire3Pressure);
        dest.writeInt(tire3Temperature);
        dest.writeInt(tire4Pressure);
        dest.writeInt(tire4Temperature);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getTire1Pressure() {
        return tire1Pressure;
    }

    public int getTire1Temperature() {
        return tire1Temperature;
    }

    public int getTire2Pressure() {
        return tire2Pressure;
    }

    public int getTire2Temperature() {
        return tire2Temperature;
    }

    public int getTire3Pressure() {
        return tire3Pressure;
    }

    public int getTire3Temperature() {
        return tire3Temperature;
    }

    public int getTire4Pressure() {
        return tire4Pressure;
    }

    public int getTire4Temperature() {
        return tire4Temperature;
    }
}

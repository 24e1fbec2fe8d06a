package com.dofun.tpms.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tyre's reading as the Dofun TPMS service sends it: tyre id, pressure and temperature,
 * parcelled in that order.
 */
public class TirePressureBean implements Parcelable {
    private final int tireId;
    private final double pressure;
    private final int temperature;

    public TirePressureBean(int tireId, double pressure, int temperature) {
        this.tireId = tireId;
        this.pressure = pressure;
        this.temperature = temperature;
    }

    protected TirePressureBean(Parcel in) {
        this(in.readInt(), in.readDouble(), in.readInt());
    }

    public static final Creator<TirePressureBean> CREATOR = new Creator<TirePressureBean>() {
        @Override
        public TirePressureBean createFromParcel(Parcel in) {
            return new TirePressureBean(in);
        }

        @Override
        public TirePressureBean[] newArray(int size) {
            return new TirePressureBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tireId);
        dest.writeDouble(pressure);
        dest.writeInt(temperature);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getTireId() {
        return tireId;
    }

    public double getPressure() {
        return pressure;
    }

    public int getTemperature() {
        return temperature;
    }
}

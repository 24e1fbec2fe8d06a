package com.torlarex.carlauncher.aidl.a800;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Tyre pressures (bar) and temperatures of the four wheels of an A800V, as A800TyService hands
 * them to other apps; parcelled wheel by wheel, pressure before temperature, in the order left
 * front, right front, left rear, right rear.
 */
public class A800Ty implements Parcelable {
    private float leftFrontPressure, rightFrontPressure, leftRearPressure, rightRearPressure;
    private int leftFrontTemperature, rightFrontTemperature, leftRearTemperature, rightRearTemperature;

    public A800Ty() {
    }

    protected A800Ty(Parcel in) {
        leftFrontPressure = in.readFloat();
        leftFrontTemperature = in.readInt();
        rightFrontPressure = in.readFloat();
        rightFrontTemperature = in.readInt();
        leftRearPressure = in.readFloat();
        leftRearTemperature = in.readInt();
        rightRearPressure = in.readFloat();
        rightRearTemperature = in.readInt();
    }

    public static final Creator<A800Ty> CREATOR = new Creator<A800Ty>() {
        @Override
        public A800Ty createFromParcel(Parcel in) {
            return new A800Ty(in);
        }

        @Override
        public A800Ty[] newArray(int size) {
            return new A800Ty[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(leftFrontPressure);
        dest.writeInt(leftFrontTemperature);
        dest.writeFloat(rightFrontPressure);
        dest.writeInt(rightFrontTemperature);
        dest.writeFloat(leftRearPressure);
        dest.writeInt(leftRearTemperature);
        dest.writeFloat(rightRearPressure);
        dest.writeInt(rightRearTemperature);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public A800Ty setLeftFrontPressure(float leftFrontPressure) {
        this.leftFrontPressure = leftFrontPressure;
        return this;
    }

    public A800Ty setLeftFrontTemperature(int leftFrontTemperature) {
        this.leftFrontTemperature = leftFrontTemperature;
        return this;
    }

    public A800Ty setRightFrontPressure(float rightFrontPressure) {
        this.rightFrontPressure = rightFrontPressure;
        return this;
    }

    public A800Ty setRightFrontTemperature(int rightFrontTemperature) {
        this.rightFrontTemperature = rightFrontTemperature;
        return this;
    }

    public A800Ty setLeftRearPressure(float leftRearPressure) {
        this.leftRearPressure = leftRearPressure;
        return this;
    }

    public A800Ty setLeftRearTemperature(int leftRearTemperature) {
        this.leftRearTemperature = leftRearTemperature;
        return this;
    }

    public A800Ty setRightRearPressure(float rightRearPressure) {
        this.rightRearPressure = rightRearPressure;
        return this;
    }

    public A800Ty setRightRearTemperature(int rightRearTemperature) {
        this.rightRearTemperature = rightRearTemperature;
        return this;
    }
}

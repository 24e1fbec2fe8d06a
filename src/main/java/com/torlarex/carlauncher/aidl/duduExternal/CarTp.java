package com.torlarex.carlauncher.aidl.duduExternal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answer to IDuduExternal.getCarTp: a result code and its message, parcelled in that order.
 */
public class CarTp implements Parcelable {
    private int code;
    private String message;

    public CarTp() {
    }

    protected CarTp(Parcel in) {
        code = in.readInt();
        message = in.readString();
    }

    public static final Creator<CarTp> CREATOR = new Creator<CarTp>() {
        @Override
        public CarTp createFromParcel(Parcel in) {
            return new CarTp(in);
        }

        @Override
        public CarTp[] newArray(int size) {
            return new CarTp[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCode() {
        return code;
    }

    public CarTp setCode(int code) {
        this.code = code;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public CarTp setMessage(String message) {
        this.message = message;
        return this;
    }
}

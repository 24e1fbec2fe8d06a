package com.torlarex.fyt7862.base.rservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply that a client returns for a notice: an empty answer, a formatted command, or an error
 * text.
 */
public class Response implements Parcelable {
    static final int CODE_SUCCESS = 0;
    static final int CODE_EMPTY = 1;
    static final int CODE_ERROR = 2;

    final int code;
    final String data;

    private Response(int code, String data) {
        this.code = code;
        this.data = data;
    }

    public static Response empty() {
        return new Response(CODE_EMPTY, null);
    }

    public static Response success(String data) {
        return new Response(CODE_SUCCESS, data);
    }

    public static Response error(String message) {
        return new Response(CODE_ERROR, message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(data);
    }

    public static final Creator<Response> CREATOR = new Creator<Response>() {
        @Override
        public Response createFromParcel(Parcel in) {
            return new Response(in.readInt(), in.readString());
        }

        @Override
        public Response[] newArray(int size) {
            return new Response[size];
        }
    };
}

// Stands in for the Kugou car SDK's yes/no action result (vendor SDK, not served); a() is the
// answer.
package com.kugou.auto.proxy.result;

import android.os.Parcel;
import android.os.Parcelable;

public class BooleanResult implements Parcelable {
    private final boolean value;

    public BooleanResult(boolean value) {
        this.value = value;
    }

    public boolean a() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value ? 1 : 0);
    }
}

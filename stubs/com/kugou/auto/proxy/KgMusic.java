// Stands in for the Kugou car SDK's song record (com.kugou.auto.proxy, vendor SDK, not served),
// under the short field names the launcher reads: b cover URL, d duration in ms, f title, g singer.
package com.kugou.auto.proxy;

import android.os.Parcel;
import android.os.Parcelable;

public class KgMusic implements Parcelable {
    public String b;
    public long d;
    public String f;
    public String g;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(b);
        dest.writeLong(d);
        dest.writeString(f);
        dest.writeString(g);
    }
}

// Stands in for the Kugou car SDK's action result carrying a song (vendor SDK, not served); a() is
// the song.
package com.kugou.auto.proxy.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.kugou.auto.proxy.KgMusic;

public class KgMusicResult implements Parcelable {
    private final KgMusic music;

    public KgMusicResult(KgMusic music) {
        this.music = music;
    }

    public KgMusic a() {
        return music;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(music, flags);
    }
}

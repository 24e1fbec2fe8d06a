// Stands in for the DC Player app's AIDL callback interface (another app, not part of this tree):
// what the player reports back to the launcher. Same-process binders only.
package aidl.remote.service.music;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface DcMusicCallback extends IInterface {
    String DESCRIPTOR = "aidl.remote.service.music.DcMusicCallback";

    void onSongInfo(String title, String artist, int total) throws RemoteException;

    void onLyric(String title, String artist, String lyric) throws RemoteException;

    void onProgress(int current, int total) throws RemoteException;

    void onPlayStateChanged(boolean isPlaying) throws RemoteException;

    void onTimeChanged(int time) throws RemoteException;

    void onCover(String title, String artist, String micro) throws RemoteException;

    void onWaveForm(byte[] bytes, int rms, int peak) throws RemoteException;

    abstract class DcMusicCallbackStub extends Binder implements DcMusicCallback {
        public DcMusicCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

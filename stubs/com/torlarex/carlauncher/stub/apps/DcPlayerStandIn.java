// Stands in for the DC Player app's controller service (com.torlarex.dudu.music2, another app) as
// the launcher binds it: the binder that its ControllerService returns, speaking the DcMusicService
// AIDL. A run registers it as the service behind COMPONENT (under Robolectric through
// ShadowApplication.setComponentNameAndServiceForBindService).
package com.torlarex.carlauncher.stub.apps;

import android.content.ComponentName;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import aidl.remote.service.music.DcMusicCallback;
import aidl.remote.service.music.DcMusicService;

/**
 * Plays the songs of a playlist the run sets ({title, artist} pairs, each 180 s long). Commands
 * are kept in commands ("play", "stop", "next", "previous"); each changes the state as a player
 * would and reports it through the registered callback.
 */
public class DcPlayerStandIn extends DcMusicService.DcMusicServiceStub {
    public static final ComponentName COMPONENT = new ComponentName("com.torlarex.dudu.music2", "com.torlarex.dudu.music2.service.ControllerService");

    public final List<String> commands = Collections.synchronizedList(new ArrayList<>());
    private final List<String[]> playlist = new ArrayList<>();
    private int index;
    private boolean playing;
    private DcMusicCallback callback;

    public synchronized void setPlaylist(String[]... songs) {
        playlist.clear();
        Collections.addAll(playlist, songs);
        index = 0;
    }

    @Override
    public synchronized void registerCallback(DcMusicCallback lCallback) throws RemoteException {
        callback = lCallback;
        if (callback != null && !playlist.isEmpty()) {
            report();
        }
    }

    @Override
    public synchronized void play() throws RemoteException {
        commands.add("play");
        playing = !playlist.isEmpty();
        report();
    }

    @Override
    public synchronized void stop() throws RemoteException {
        commands.add("stop");
        playing = false;
        report();
    }

    @Override
    public synchronized void next() throws RemoteException {
        commands.add("next");
        move(1);
    }

    @Override
    public synchronized void previous() throws RemoteException {
        commands.add("previous");
        move(-1);
    }

    private void move(int step) throws RemoteException {
        if (!playlist.isEmpty()) {
            index = (index + step + playlist.size()) % playlist.size();
            playing = true;
        }
        report();
    }

    private void report() throws RemoteException {
        if (callback == null || playlist.isEmpty()) {
            return;
        }
        String[] song = playlist.get(index);
        callback.onPlayStateChanged(playing);
        callback.onSongInfo(song[0], song[1], 180);
    }
}

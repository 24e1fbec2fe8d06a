// Stands in for the Kaola client SDK's entry point (vendor SDK, not served). The SDK talks to the
// radio app; here the radio app's side is what a run sets: connect() opens the connection with a
// programme and state, playing()/paused() report changes, and every command the launcher sends is
// kept in commands ("play", "pause", "next", "previous"). Without a connection, next and previous
// fail through PlayResult as the SDK's do.
package com.kaolafm.sdk.client;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KLClientAPI {
    private static final KLClientAPI instance = new KLClientAPI();

    public final List<String> commands = Collections.synchronizedList(new ArrayList<>());
    private PlayStateListener listener;
    private IServiceConnection connection;
    private boolean connected;
    private Music music;
    private PlayState state = PlayState.IDLE;
    private long progress;

    public static KLClientAPI getInstance() {
        return instance;
    }

    public void init(Context context, String channel) {
    }

    public void setPlayListener(PlayStateListener l) {
        listener = l;
    }

    public void removePlayListener(PlayStateListener l) {
        if (listener == l) {
            listener = null;
        }
    }

    public void setServiceConnection(IServiceConnection c) {
        connection = c;
    }

    public void onDestroy() {
        connected = false;
    }

    public PlayState getPlayState() {
        return state;
    }

    public Music getCurrentMusicInfo() {
        return music;
    }

    public long getProgress() {
        return progress;
    }

    public void play() {
        commands.add("play");
    }

    public void pause() {
        commands.add("pause");
    }

    public void playNext(PlayResult result) {
        command("next", result);
    }

    public void playPre(PlayResult result) {
        command("previous", result);
    }

    private void command(String name, PlayResult result) {
        commands.add(name);
        if (connected) {
            result.onSuccuss();
        } else {
            result.onFailure(new ErrorInfo());
        }
    }

    /** The radio app connects, holding this programme in this state. */
    public void connect(Music lMusic, PlayState lState, long lProgress) {
        music = lMusic;
        state = lState;
        progress = lProgress;
        connected = true;
        if (connection != null) {
            connection.onServiceConnected(null);
        }
    }

    /** The radio app starts playing this programme. */
    public void playing(Music lMusic) {
        music = lMusic;
        state = PlayState.PLAYING;
        if (listener != null) {
            listener.onPlayMusic(lMusic);
            listener.onPlaying(lMusic);
        }
    }

    public void paused() {
        state = PlayState.PAUSED;
        if (listener != null) {
            listener.onPause(music);
        }
    }
}

// Stands in for the support library's android.support.v4.media.session.PlaybackStateCompat (not
// served), on the framework's android.media.session.PlaybackState.
package android.support.v4.media.session;

import android.media.session.PlaybackState;

public class PlaybackStateCompat {
    public static final int STATE_PLAYING = PlaybackState.STATE_PLAYING;

    private final PlaybackState state;

    public PlaybackStateCompat(PlaybackState state) {
        this.state = state;
    }

    public int getState() {
        return state.getState();
    }

    public long getPosition() {
        return state.getPosition();
    }
}

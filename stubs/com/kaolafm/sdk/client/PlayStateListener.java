// Stands in for the Kaola client SDK's playback listener (vendor SDK, not served).
package com.kaolafm.sdk.client;

public interface PlayStateListener {
    void onError(ErrorInfo errorInfo);

    void onStartPrepare(Music music);

    void onPlayMusic(Music music);

    void onProgress(Music music, long position);

    void onPause(Music music);

    void onCompleted();

    void onPlaying(Music music);

    void onPlayStateChange(PlayState playState, int code, Music music);
}

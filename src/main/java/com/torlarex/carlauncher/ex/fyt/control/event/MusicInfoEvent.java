/*
 * Bundles playback details (total and current position, title, author, file path and a boolean
 * state) into one object with getters and no setters.
 */
package com.torlarex.carlauncher.ex.fyt.control.event;

public class MusicInfoEvent {

    private long playTotal;
    private long playCur;
    private String title;
    private String authorName;
    private boolean state;
    private String musicPath;

    /**
     * Argument order puts musicPath before state, unlike the field order, so callers must pass the
     * path fifth and the flag last.
     */
    public MusicInfoEvent(long playTotal, long playCur, String title, String authorName, String musicPath, boolean state) {
        this.playTotal = playTotal;
        this.playCur = playCur;
        this.title = title;
        this.authorName = authorName;
        this.state = state;
        this.musicPath = musicPath;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public long getPlayCur() {
        return playCur;
    }

    public long getPlayTotal() {
        return playTotal;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the raw flag; nothing in this class gives true or false any further meaning.
     */
    public boolean isState() {
        return state;
    }

    @Override
    public String toString() {
        // Labels use snake_case keys and an Fyt prefix, so log text does not match the field or
        // class names.
        return "FytMusicInfoEvent{" +
                "play_total=" + playTotal +
                ", play_cur=" + playCur +
                ", title='" + title + '\'' +
                ", author_name='" + authorName + '\'' +
                ", state=" + state +
                ", music_path='" + musicPath + '\'' +
                '}';
    }
}

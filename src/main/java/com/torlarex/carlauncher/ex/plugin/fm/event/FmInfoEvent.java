package com.torlarex.carlauncher.ex.plugin.fm.event;

/**
 * Station shown on the FM card: a title and a line under it.
 */
public class FmInfoEvent {
    private final String title;
    private final String subtitle;

    public FmInfoEvent(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}

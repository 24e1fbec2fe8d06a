/*
 * Carries two strings with no getters, so their values can only be read through toString, which
 * labels them btav and btav_art.
 */
package com.torlarex.carlauncher.ex.fyt.control.event;

public class BtMusicInfoEvent {

    private String btavArt;
    private String btav;

    public BtMusicInfoEvent(String btavArt, String btav) {
        this.btavArt = btavArt;
        this.btav = btav;
    }


    @Override
    public String toString() {
        return "FytBtMusicInfoEvent{" +
                "btav='" + btav + '\'' +
                ", btav_art='" + btavArt + '\'' +
                '}';
    }
}

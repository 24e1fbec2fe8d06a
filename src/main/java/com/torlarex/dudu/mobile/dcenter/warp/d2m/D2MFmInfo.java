/*
 * Message with code "08" carrying a title and an artist string, both null until set. The setters
 * return this for chaining, and toString prints both.
 */
package com.torlarex.dudu.mobile.dcenter.warp.d2m;

import com.torlarex.dudu.mobile.dcenter.warp.DWarp;

public class D2MFmInfo extends DWarp {
    /**
     * Kept apart from D2MMusicInfo's "02", though the two carry the same fields.
     */
    public final static String CMD = "08";

    private String title;
    private String artist;
    public D2MFmInfo() {
        super(D2MFmInfo.CMD);
    }

    public String getArtist() {
        return artist;
    }

    public String getTitle() {
        return title;
    }

    public D2MFmInfo setArtist(String artist) {
        this.artist = artist;
        return this;
    }

    public D2MFmInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        return "D2MFmInfo(title=" + this.getTitle() + ", artist=" + this.getArtist() + ")";
    }
}

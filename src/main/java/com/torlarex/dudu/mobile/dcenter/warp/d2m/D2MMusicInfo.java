/*
 * Message with code "02" carrying a title and an artist, both null until their setters run. Each
 * setter returns this so both fit in one chain. toString prints them and shows null for any unset
 * field.
 */
package com.torlarex.dudu.mobile.dcenter.warp.d2m;

import com.torlarex.dudu.mobile.dcenter.warp.DWarp;

public class D2MMusicInfo extends DWarp {
    public final static String CMD = "02";

    private String title;
    private String artist;

    public D2MMusicInfo() {
        super(D2MMusicInfo.CMD);
    }

    public String getArtist() {
        return artist;
    }

    public String getTitle() {
        return title;
    }

    public D2MMusicInfo setArtist(String artist) {
        this.artist = artist;
        return this;
    }

    public D2MMusicInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        return "D2MMusicInfo(title=" + this.getTitle() + ", artist=" + this.getArtist() + ")";
    }
}

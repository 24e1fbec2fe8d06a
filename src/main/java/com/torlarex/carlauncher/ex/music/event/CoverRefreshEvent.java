/*
 * Event that carries one album cover as a URL, a Base64 string and an integer cover type, none of
 * which change after construction.
 */
package com.torlarex.carlauncher.ex.music.event;

public class CoverRefreshEvent {
    private String url;
    private int coverType;
    private String coverBase64;
    /**
     * Arguments come in the order url, Base64 text, type, which differs from the field order, so
     * callers must pass both strings before the int.
     */
    public CoverRefreshEvent(String url,String coverBase64,int coverType) {
        this.url = url;
        this.coverType = coverType;
        this.coverBase64 = coverBase64;
    }
    public String getCoverBase64() {
        return coverBase64;
    }
    public int getCoverType() {
        return coverType;
    }
    public String getUrl() {
        return url;
    }
    @Override
    public String toString() {
        return "PMusicEventCoverRefresh{" +
                "url='" + url + '\'' +
                ", coverType=" + coverType +
                ", coverBas64='" + coverBase64 + '\'' +
                '}';
    }
}

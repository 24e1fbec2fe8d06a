/*
 * Plain data holder for a version, about text and url, with setters that return this so calls can
 * be chained and a toString that prints all three fields.
 */
package com.torlarex.carlauncher.repertory.server.response;

public class AppUpdateRes {
    /**
     * version is a boxed Integer, so it stays null when never set, and unboxing it into an int
     * would then throw NullPointerException.
     */
    private Integer version;
    private String about;
    private String url;

    public String getAbout() {
        return about;
    }

    public String getUrl() {
        return url;
    }

    public Integer getVersion() {
        return version;
    }

    public AppUpdateRes setAbout(String about) {
        this.about = about;
        return this;
    }

    public AppUpdateRes setUrl(String url) {
        this.url = url;
        return this;
    }

    public AppUpdateRes setVersion(Integer version) {
        this.version = version;
        return this;
    }

    @Override
    public String toString() {
        return "AppUpdateRes{" +
                "version=" + version +
                ", about='" + about + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}

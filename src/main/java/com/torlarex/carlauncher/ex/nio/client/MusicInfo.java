/*
 * Holds the type, name and URL read from a play-music JSON payload; any field the payload omits
 * stays 0 or an empty string.
 */
package com.torlarex.carlauncher.ex.nio.client;

public class MusicInfo {
    private int type = 0;
    private String name = "";
    private String url = "";

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}

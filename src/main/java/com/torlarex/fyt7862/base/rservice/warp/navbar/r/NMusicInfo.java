package com.torlarex.fyt7862.base.rservice.warp.navbar.r;

import com.torlarex.fyt7862.base.rservice.RemoteCommand;

/**
 * Music info notice for the nav bar. title and artist are null until set.
 */
public class NMusicInfo extends RemoteCommand {

  public static final String CMD = "A2";

  private String title;
  private String artist;

  public String getArtist() {
    return artist;
  }

  public String getTitle() {
    return title;
  }

  public NMusicInfo setArtist(String artist) {
    this.artist = artist;
    return this;
  }

  public NMusicInfo setTitle(String title) {
    this.title = title;
    return this;
  }

  @Override
  public String wcmd() {
    return CMD;
  }
}

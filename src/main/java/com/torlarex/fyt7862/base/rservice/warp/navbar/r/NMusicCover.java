/*
 * Describes a cover image by an integer type and two strings, path and url, as a remote command
 * whose code is CMD; NavBarWarpConvert.decode matches this same constant to pick this class when
 * parsing.
 */
package com.torlarex.fyt7862.base.rservice.warp.navbar.r;

import com.torlarex.fyt7862.base.rservice.RemoteCommand;

public class NMusicCover extends RemoteCommand {

  /** 指令ID
   *
   */
  public static final String CMD = "A1";

  private int coverType;
  private String path;
  private String url;

  public int getCoverType() {
    return coverType;
  }

  public String getPath() {
    return path;
  }

  public String getUrl() {
    return url;
  }

  public NMusicCover setCoverType(int coverType) {
    this.coverType = coverType;
    return  this;
  }

  public NMusicCover setPath(String path) {
    this.path = path;
    return  this;
  }

  public NMusicCover setUrl(String url) {
    this.url = url;
    return  this;
  }

  @Override
  public String wcmd() {
    return CMD;
  }
}

/*
 * Carries a list of tracks for one media source as a remote command identified by CMD. The outer
 * object pairs an integer source with a list of Music entries, each a small record of two ints and
 * three strings whose fields start at 0 or the empty string.
 */
package com.torlarex.fyt7862.base.rservice.warp.music.s;

import com.torlarex.fyt7862.base.rservice.RemoteCommand;

import java.util.List;

public class MGetMusicList extends RemoteCommand {

  public static final String CMD = "A3";

  private int mediaSource;
  /**
   * Stores the caller's list reference, not a copy, and stays null until setMusics runs; changes
   * made to the passed list after setting still show through getMusics.
   */
  private List<Music> musics;

  public int getMediaSource() {
    return mediaSource;
  }

  public List<Music> getMusics() {
    return musics;
  }

  public MGetMusicList setMediaSource(int mediaSource) {
    this.mediaSource = mediaSource;
    return this;
  }

  public MGetMusicList setMusics(List<Music> musics) {
    this.musics = musics;
    return this;
  }

  @Override
  public String wcmd() {
    return CMD;
  }

  /** 音乐对象，字段名即序列化后的 JSON 键 */
  public static class Music{
    private int i = 0;
    private String p = "";
    private String t = "";
    private String z = "";
    private int zo = 0;

    public int getI() {
      return i;
    }

    public String getP() {
      return p;
    }

    public String getT() {
      return t;
    }

    public String getZ() {
      return z;
    }

    public int getZo() {
      return zo;
    }

    public Music setI(int i) {
      this.i = i;
      return this;
    }

    public Music setP(String p) {
      this.p = p;
      return this;
    }

    public Music setT(String t) {
      this.t = t;
      return this;
    }

    public Music setZ(String z) {
      this.z = z;
      return this;
    }

    public Music setZo(int zo) {
      this.zo = zo;
      return this;
    }
  }
}

/*
 * Holds a snapshot of music playback options plus an integer configuration version, as a remote
 * command whose code wcmd returns from CMD. The option flags match those of MRefreshConfig one for
 * one, with configVer added, and every setter returns this so a response can be filled in a single
 * chain.
 */
package com.torlarex.fyt7862.base.rservice.warp.music.s;

import com.torlarex.fyt7862.base.rservice.RemoteCommand;

public class MGetConfigRes extends RemoteCommand {

  public static final String CMD = "A1";

  /**
   * A primitive int, so an instance built without setConfigVer reports version 0, while the
   * Boolean flags below default to null rather than false; code comparing versions cannot tell an
   * unset value from a real 0.
   */
  private int configVer ;//配置版本
  private Boolean musicKaijiPlay ;//开机自动播放
  private Boolean musicStartUseList;
  private Boolean btConnectToPlay;//蓝牙链接自动播放
  private Boolean btmusicAllowBack;
  private Boolean toModelToPlay;
  private Boolean errorSkinNext;//异常跳过
  private Boolean showTosat;//弹窗提醒

  public Boolean getBtConnectToPlay() {
    return btConnectToPlay;
  }

  public Boolean getBtmusicAllowBack() {
    return btmusicAllowBack;
  }

  public int getConfigVer() {
    return configVer;
  }

  public Boolean getErrorSkinNext() {
    return errorSkinNext;
  }

  public Boolean getMusicKaijiPlay() {
    return musicKaijiPlay;
  }

  public Boolean getMusicStartUseList() {
    return musicStartUseList;
  }

  public Boolean getShowTosat() {
    return showTosat;
  }

  public Boolean getToModelToPlay() {
    return toModelToPlay;
  }

  public MGetConfigRes setBtConnectToPlay(Boolean btConnectToPlay) {
    this.btConnectToPlay = btConnectToPlay;
    return this;
  }

  public MGetConfigRes setBtmusicAllowBack(Boolean btmusicAllowBack) {
    this.btmusicAllowBack = btmusicAllowBack;
    return this;
  }

  public MGetConfigRes setConfigVer(int configVer) {
    this.configVer = configVer;
    return this;
  }

  public MGetConfigRes setErrorSkinNext(Boolean errorSkinNext) {
    this.errorSkinNext = errorSkinNext;
    return this;
  }

  public MGetConfigRes setMusicKaijiPlay(Boolean musicKaijiPlay) {
    this.musicKaijiPlay = musicKaijiPlay;
    return this;
  }

  public MGetConfigRes setMusicStartUseList(Boolean musicStartUseList) {
    this.musicStartUseList = musicStartUseList;
    return this;
  }

  public MGetConfigRes setShowTosat(Boolean showTosat) {
    this.showTosat = showTosat;
    return this;
  }

  public MGetConfigRes setToModelToPlay(Boolean toModelToPlay) {
    this.toModelToPlay = toModelToPlay;
    return this;
  }

  /**
   * Every instance reports the same code, so the flags play no part in choosing it.
   */
  @Override
  public String wcmd() {
    return CMD;
  }
}

/*
 * Carries a set of music playback option flags as a remote command tagged with the code in CMD,
 * which wcmd hands back so a converter can put it in front of the serialized body. Each flag is a
 * nullable Boolean written through a setter that returns the same object, so several options can
 * be set in one chained expression.
 */
package com.torlarex.fyt7862.base.rservice.warp.music.r;

import com.torlarex.fyt7862.base.rservice.RemoteCommand;

public class MRefreshConfig extends RemoteCommand {

  public static final String CMD = "02";

  /**
   * Boxed Boolean fields stay null until their setters run, and reading one into a primitive
   * boolean while still null throws NullPointerException, so callers should check before unboxing.
   */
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

  public MRefreshConfig setBtConnectToPlay(Boolean btConnectToPlay) {
    this.btConnectToPlay = btConnectToPlay;
    return this;
  }

  public MRefreshConfig setBtmusicAllowBack(Boolean btmusicAllowBack) {
    this.btmusicAllowBack = btmusicAllowBack;
    return this;
  }

  public MRefreshConfig setErrorSkinNext(Boolean errorSkinNext) {
    this.errorSkinNext = errorSkinNext;
    return this;
  }

  public MRefreshConfig setMusicKaijiPlay(Boolean musicKaijiPlay) {
    this.musicKaijiPlay = musicKaijiPlay;
    return this;
  }

  public MRefreshConfig setMusicStartUseList(Boolean musicStartUseList) {
    this.musicStartUseList = musicStartUseList;
    return this;
  }

  public MRefreshConfig setShowTosat(Boolean showTosat) {
    this.showTosat = showTosat;
    return this;
  }

  public MRefreshConfig setToModelToPlay(Boolean toModelToPlay) {
    this.toModelToPlay = toModelToPlay;
    return this;
  }

  /**
   * Returns the constant, so every instance reports the same code whatever flags it holds.
   */
  @Override
  public String wcmd() {
    return CMD;
  }
}

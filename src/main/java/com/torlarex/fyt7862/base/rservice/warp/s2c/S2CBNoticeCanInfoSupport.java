/*
 * Reports which groups of vehicle information are available, door and window, tire pressure and
 * driving data, as three flags in a remote command tagged with CMD.
 */
package com.torlarex.fyt7862.base.rservice.warp.s2c;

import com.torlarex.fyt7862.base.rservice.RemoteCommand;

public class S2CBNoticeCanInfoSupport extends RemoteCommand {

  public static final String CMD = "A7";


  /**
   * Primitive booleans that start false, so a freshly built instance claims no support until a
   * setter turns a flag on, unlike the nullable Boolean flags in the music commands.
   */
  private boolean supportDoorInfo = false;//门窗信息是否支持
  private boolean supportTpmsInfo = false;//胎压信息是否支持
  private boolean supportRunInfo = false;//行车信息是否支持

  public boolean isSupportDoorInfo() {
    return supportDoorInfo;
  }

  public boolean isSupportRunInfo() {
    return supportRunInfo;
  }

  public boolean isSupportTpmsInfo() {
    return supportTpmsInfo;
  }

  public S2CBNoticeCanInfoSupport setSupportDoorInfo(boolean supportDoorInfo) {
    this.supportDoorInfo = supportDoorInfo;
    return this;
  }

  public S2CBNoticeCanInfoSupport setSupportRunInfo(boolean supportRunInfo) {
    this.supportRunInfo = supportRunInfo;
    return this;
  }

  public S2CBNoticeCanInfoSupport setSupportTpmsInfo(boolean supportTpmsInfo) {
    this.supportTpmsInfo = supportTpmsInfo;
    return this;
  }

  @Override
  public String wcmd() {
    return CMD;
  }
}

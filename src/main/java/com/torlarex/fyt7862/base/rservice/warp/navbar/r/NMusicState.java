package com.torlarex.fyt7862.base.rservice.warp.navbar.r;

import com.torlarex.fyt7862.base.rservice.RemoteCommand;

/**
 * Play state notice for the nav bar. run reads false until set.
 */
public class NMusicState extends RemoteCommand {

  public static final String CMD = "A3";

  private boolean run;

  public boolean isRun() {
    return run;
  }

  public NMusicState setRun(boolean run) {
    this.run = run;
    return this;
  }

  @Override
  public String wcmd() {
    return CMD;
  }
}

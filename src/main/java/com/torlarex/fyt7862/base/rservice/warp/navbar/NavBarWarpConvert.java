/*
 * Turns text messages made of a command code followed by a JSON object into typed remote commands
 * and back, using the shared codec in ServiceHolder for the JSON part.
 */
package com.torlarex.fyt7862.base.rservice.warp.navbar;

import com.torlarex.fyt7862.base.rservice.RemoteCommand;
import com.torlarex.fyt7862.base.rservice.ServiceHolder;
import com.torlarex.fyt7862.base.rservice.warp.navbar.r.NMusicCover;
import com.torlarex.fyt7862.base.rservice.warp.navbar.r.NMusicInfo;
import com.torlarex.fyt7862.base.rservice.warp.navbar.r.NMusicState;

public class NavBarWarpConvert {

  public static RemoteCommand decode(String msg){
    if(ServiceHolder.codec==null){
      return null;
    }
    // Splits at the first brace, so the code part must hold no '{'; a message with no brace gives
    // -1 here and substring throws.
    int position = msg.indexOf("{");

    String cmd= msg.substring(0,position);
    String body = msg.substring(position);

    switch (cmd){
      case NMusicCover.CMD:
        return ServiceHolder.codec.fromJson(body,NMusicCover.class);
      case "A2":
        return ServiceHolder.codec.fromJson(body,NMusicInfo.class);
      case "A3":
        return ServiceHolder.codec.fromJson(body,NMusicState.class);
      default:
        return null;
    }
  }

  public static String encoded(RemoteCommand cmd){
    if(ServiceHolder.codec==null|| cmd ==null){
      return null;
    }
    // A command whose wcmd is "A1" and whose JSON is {"coverType":1} becomes A1{"coverType":1},
    // which decode splits back at the brace.
    return cmd.wcmd() + ServiceHolder.codec.toJson(cmd);
  }
}

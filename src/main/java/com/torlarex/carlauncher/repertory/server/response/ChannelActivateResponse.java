package com.torlarex.carlauncher.repertory.server.response;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Reply to a channel activation; nothing in it is read.
 */
@Data
@Accessors(chain = true)
public class ChannelActivateResponse {
}

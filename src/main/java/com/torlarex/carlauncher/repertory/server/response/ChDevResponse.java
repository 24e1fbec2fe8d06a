package com.torlarex.carlauncher.repertory.server.response;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * isChannelDevOn is 1 when developer options are on for the channel.
 */
@Data
@Accessors(chain = true)
public class ChDevResponse {
    private Integer isChannelDevOn;
}

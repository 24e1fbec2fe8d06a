package com.torlarex.carlauncher.repertory.server.response;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * orderState is 1 once paid; vipType and vipExpireTime are then the user's new membership.
 */
@Data
@Accessors(chain = true)
public class CheckOrderPayStateResponse {
    private Integer orderState;
    private Integer vipType;
    private Integer vipExpireTime;
}

package com.torlarex.carlauncher.repertory.server.response;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The new order and its payment code picture.
 */
@Data
@Accessors(chain = true)
public class CreateMemberOrderResponse {
    private Long orderId;
    private String qcode;
}

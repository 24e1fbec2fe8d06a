package com.torlarex.carlauncher.repertory.server.response;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The traffic-signal service account: a numeric device id and the key encrypted with it.
 */
@Data
@Accessors(chain = true)
public class CheckHldResponse {
    private String deviceId;
    private String ak;
}

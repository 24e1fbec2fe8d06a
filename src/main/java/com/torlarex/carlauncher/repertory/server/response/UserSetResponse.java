package com.torlarex.carlauncher.repertory.server.response;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The user's server-side switches, each 0 or 1.
 */
@Data
@Accessors(chain = true)
public class UserSetResponse {
    private Integer canUseNio;
    private Integer setReveiveTripStart;
    private Integer setReveiveTripReport;
    private Integer setNioUseServerTime;
}

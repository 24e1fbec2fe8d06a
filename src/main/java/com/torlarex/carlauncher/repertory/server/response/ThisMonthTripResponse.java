package com.torlarex.carlauncher.repertory.server.response;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * This month's driving: totals, averages per trip and the trip count.
 */
@Data
@Accessors(chain = true)
public class ThisMonthTripResponse {
    private Integer distance;
    private Integer dtime;
    private Integer avgDistance;
    private Integer avgDtime;
    private Integer tripCount;
}

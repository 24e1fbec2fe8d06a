package com.torlarex.carlauncher.repertory.server.response;

import java.util.ArrayList;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Trips suggested from here; dtime is the past average in seconds.
 */
public class RecommendTripResponse extends ArrayList<RecommendTripResponse.RecommendTripDto> {
    @Data
    @Accessors(chain = true)
    public static class RecommendTripDto {
        private Long id;
        private Integer dtime;
        private Double endLat;
        private Double endLon;
    }
}

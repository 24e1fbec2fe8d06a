package com.torlarex.carlauncher.repertory.server.response;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * This model's car name and activations, and the ranking of models.
 */
@Data
@Accessors(chain = true)
public class GetDeviceRankingRsponse {
    private String carName;
    private Integer openCount;
    private List<DeviceRankingDto> deviceInfos;

    @Data
    @Accessors(chain = true)
    public static class DeviceRankingDto {
        private String deviceName;
        private String carName;
        private Integer openCount;
    }
}

package com.torlarex.carlauncher.repertory.server.response;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * One page of the store list and the total count of apps.
 */
@Data
@Accessors(chain = true)
public class AppSimpleInfoResponse {
    private Long total;
    private List<AppSimpleInfoDto> rows;

    @Data
    @Accessors(chain = true)
    public static class AppSimpleInfoDto {
        private Long id;
        private String apkPackage;
        private Integer version;
        private String sname;
        private String icon;
        private String versionName;
        private Integer downTime;
    }
}

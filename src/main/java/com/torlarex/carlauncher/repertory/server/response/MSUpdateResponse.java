package com.torlarex.carlauncher.repertory.server.response;

import java.util.ArrayList;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The newest version and download url of each package asked about.
 */
public class MSUpdateResponse extends ArrayList<MSUpdateResponse.MSUpdateDto> {
    @Data
    @Accessors(chain = true)
    public static class MSUpdateDto {
        private Long id;
        private String apkPackage;
        private Integer version;
        private String url;
    }
}

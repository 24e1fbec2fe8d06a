package com.torlarex.carlauncher.repertory.server.response;

import java.util.ArrayList;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The store's app types; id is what AppEntityService.page takes as its type.
 */
public class AppEntityTypeResponse extends ArrayList<AppEntityTypeResponse.AppEntityTypeDto> {
    @Data
    @Accessors(chain = true)
    public static class AppEntityTypeDto {
        private Integer id;
        private String name;
    }
}

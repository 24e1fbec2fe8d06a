package com.torlarex.carlauncher.repertory.server.response;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * One page of user themes and the total count.
 */
@Data
@Accessors(chain = true)
public class UserThemePageResponse {
    private Long total;
    private List<UserThemeDto> rows;
}

package com.torlarex.carlauncher.repertory.server.response;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The picture for one place, for day and night skins.
 */
@Data
@Accessors(chain = true)
public class GetAppPicAdResponse {
    private String dayImg;
    private String nightImg;
}

package com.torlarex.carlauncher.repertory.server.response;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * A map picture of a trip's path.
 */
@Data
@Accessors(chain = true)
public class PathStaticMapRes {
    private String staticMapUrl;
}

package com.torlarex.carlauncher.repertory.server.response;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The address at a point.
 */
@Data
@Accessors(chain = true)
public class ReverseGeoRes {
    private String address;
}

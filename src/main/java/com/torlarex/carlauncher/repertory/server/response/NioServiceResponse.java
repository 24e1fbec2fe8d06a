package com.torlarex.carlauncher.repertory.server.response;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Host and port of the live connection server.
 */
@Data
@Accessors(chain = true)
public class NioServiceResponse {
    private String sip;
    private Integer sport;
}

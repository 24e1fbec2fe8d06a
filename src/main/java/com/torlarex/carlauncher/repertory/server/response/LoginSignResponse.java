package com.torlarex.carlauncher.repertory.server.response;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The signature, nonce and time for a WeChat QR login.
 */
@Data
@Accessors(chain = true)
public class LoginSignResponse {
    private String sha;
    private String noncestr;
    private String timeStamp;
}

// Stands in for QQ Connect's QQToken (vendor SDK, not served): the open id and access token of one
// login.
package com.tencent.connect.auth;

public class QQToken {
    String openId;
    String accessToken;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}

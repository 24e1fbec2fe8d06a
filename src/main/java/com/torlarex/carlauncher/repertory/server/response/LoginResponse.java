package com.torlarex.carlauncher.repertory.server.response;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The logged-in user. vipType is 0, 1 or 2 and vipExpireTime counts days since the epoch; newUser is 1 on a first login.
 */
@Data
@Accessors(chain = true)
public class LoginResponse {
    private Long id;
    private String token;
    private String userPic;
    private String nickName;
    private String memberNumber;
    private Integer haveXingLuSyn;
    private String email;
    private String remark;
    private Integer canUseNio;
    private Integer vipType;
    private Integer vipExpireTime;
    private Integer internalTesters;
    private Integer newUser;
}

package com.torlarex.carlauncher.common.user;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * The signed-in user as the launcher keeps it: filled from the server's login reply and stored as JSON under
 * LOGIN_USER_INFO, so a restart can log in again by token.
 */
@Getter
@Setter
@Accessors(chain = true)
public class LocalUser {
    private Long userId;
    private String token;
    private String userPic;
    private String nickname;
    private String memberNumber;
    /** 1 when the account has the traffic-light service. */
    private Integer hasHld;
    private String email;
    private String remark;
    /** 1 when the realtime link may be used. */
    private Integer canUseNio;
    /** Epoch day on which the membership ends. */
    private Integer vipExpireTime;
    /** 0 none, 1 until vipExpireTime, 2 for good. */
    private Integer vipType;
    private Integer internalTesters;
    private Integer developer;
}

package com.torlarex.carlauncher.repertory.server.response;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * One theme that a user published, with its rating totals.
 */
@Data
@Accessors(chain = true)
public class UserThemeDto {
    private Long id;
    private String themeName;
    private String themePic;
    private String apkPackage;
    private Integer version;
    private String versionName;
    private String nickName;
    private String userPic;
    private Integer downTime;
    private Integer totalScore;
    private Integer scoringCount;
    private String about;
    private String updateInfo;
    private String rewardCodeUrl;
}

package com.torlarex.carlauncher.repertory.server.response;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * One app of the store. apkSize is in bytes, updateType 1 marks a test build and createTime starts with yyyy-MM-dd.
 */
@Data
@Accessors(chain = true)
public class AppEntityInfoResponse {
    private Long id;
    private String sname;
    private String apkPackage;
    private Integer version;
    private String versionName;
    private String icon;
    private String url;
    private Integer downTime;
    private Long apkSize;
    private Integer updateType;
    private String createTime;
    private String updateUser;
    private Integer minSdk;
    private String pic;
    private String updateMessage;
    private String about;
}

package com.torlarex.carlauncher.repertory.server.response;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * One meter of the meter store; the support flags are 1 for yes.
 */
@Data
@Accessors(chain = true)
public class CarMeterDto {
    private Long id;
    private String meterName;
    private String meterPic;
    private String apkPackage;
    private Integer version;
    private String versionName;
    private Integer downTime;
    private String about;
    private String updateInfo;
    private Integer supportObd;
    private Integer supportTy;
    private Integer supportMusic;
    private Integer supportNav;
    private Integer supportSet;
}

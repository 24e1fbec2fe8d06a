package com.torlarex.carlauncher.repertory.server.response;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The membership packages on sale; amounts are in cents.
 */
@Data
@Accessors(chain = true)
public class MemberPackageResponse {
    private String message;
    private List<MemberPackageDto> memberPackages;

    @Data
    @Accessors(chain = true)
    public static class MemberPackageDto {
        private Long id;
        private Integer addMemberDay;
        private Integer amount;
        private Integer realAmount;
    }
}

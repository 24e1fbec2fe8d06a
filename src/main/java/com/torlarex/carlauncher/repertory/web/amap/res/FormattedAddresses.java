/*
 * Holds two alternative address strings from a reverse-geocoding reply. LocationRegeo.useAddress
 * reads standard_address first and uses recommend only when standard_address is empty.
 */
package com.torlarex.carlauncher.repertory.web.amap.res;

public class FormattedAddresses {
    /**
     * 推荐的地址描述
     */
    private String recommend;
    /**
     * 结构化的地址描述
     */
    private String standard_address;

    public String getRecommend() {
        return this.recommend;
    }

    public String getStandard_address() {
        return this.standard_address;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public void setStandard_address(String standard_address) {
        this.standard_address = standard_address;
    }
}

/*
 * Reverse-geocoded location whose useAddress picks one display string. It prefers the formatted
 * standard address, then the recommended one, then the plain address field.
 */
package com.torlarex.carlauncher.repertory.web.amap.res;

import com.torlarex.carlauncher.common.util.StringUtils;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LocationRegeo {
    private String address;
    private FormattedAddresses formatted_addresses;

    /**
     * 选择地址
     *
     * @return 地址
     */
    public String useAddress() {
        // Starts empty so that a null formatted_addresses falls straight through to the plain
        // address check below.
        String formattedAddress = "";
        if (formatted_addresses != null) {
            formattedAddress = formatted_addresses.getStandard_address();
            if (StringUtils.isEmpty(formattedAddress)) {
                formattedAddress = formatted_addresses.getRecommend();
            }
        }
        // When neither formatted value is usable, the plain address is returned as it is.
        if (StringUtils.isEmpty(formattedAddress)) {
            formattedAddress = address;
        }
        return formattedAddress;
    }
}

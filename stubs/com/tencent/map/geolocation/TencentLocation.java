// Stands in for the Tencent location SDK's TencentLocation (the vendor SDK is not served by any
// reachable registry): the area fields the launcher reads from one result.
package com.tencent.map.geolocation;

public interface TencentLocation {
    String getadCode();

    String getDistrict();

    String getCity();

    String getStreet();

    String getStreetNo();

    String getAddress();
}

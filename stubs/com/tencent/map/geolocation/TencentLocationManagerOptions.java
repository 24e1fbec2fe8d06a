// Stands in for the Tencent location SDK's TencentLocationManagerOptions (vendor SDK, not served):
// keeps the key it is given.
package com.tencent.map.geolocation;

public class TencentLocationManagerOptions {
    private static String key;

    public static void setKey(String lKey) {
        key = lKey;
    }
}

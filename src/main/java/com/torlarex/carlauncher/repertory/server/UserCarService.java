/*
 * Reports vehicle data to the server with no callback: engine readings, tyre readings, or position
 * and speed. Each method builds a parameter map and returns the Call from ApiClient.request. The
 * two reportCarInfo overloads share one endpoint and differ only in the keys they send.
 */
package com.torlarex.carlauncher.repertory.server;

import lib.shared.base.remote.api.ApiClient;

import okhttp3.Call;

import java.util.HashMap;
import java.util.Map;

public class UserCarService {

    private static final String REPORT_CARINFO = "api/app/car/reportCarInfo";

    /**
     * 上报车辆实时信息
     */
    public static Call reportCarInfo(
            Integer oilConsumption, // 油耗
            Double voltage // 电压
    ) {
        Map<String, Object> lMap = new HashMap<>();
        // Only non-null readings are added. A call with only a voltage sends just the "voltage"
        // key, and with both null the map is empty.
        if (oilConsumption != null)
            lMap.put("oilConsumption", oilConsumption);
        if (voltage != null)
            lMap.put("voltage", voltage);
        return ApiClient.request(REPORT_CARINFO, lMap, Object.class, null);
    }

    /**
     * 上报车辆实时信息
     */
    public static Call reportCarInfo(
            Float lFLTirePressure,
            Integer lFLTemp,
            Float lFRTirePressure,
            Integer lFRTemp,
            Float lBLTirePressure,
            Integer lBLTemp,
            Float lBRTirePressure,
            Integer lBRTemp
    ) {
        // 左前胎压
        // 左前温度
        // 右前胎压
        // 右前温度
        // 左后胎压
        // 左后温度
        // 右后胎压
        // 右后温度
        Map<String, Object> lMap = new HashMap<>();
        // Unlike the other overload, null values are put into the map as-is. Each key is the
        // parameter name without its leading "l" and with the side letter moved first, such as
        // lFLTirePressure to "lFTirePressure".
        lMap.put("lFTirePressure", lFLTirePressure);
        lMap.put("lFTemp", lFLTemp);
        lMap.put("rFTirePressure", lFRTirePressure);
        lMap.put("rFTemp", lFRTemp);
        lMap.put("lBTirePressure", lBLTirePressure);
        lMap.put("lBTemp", lBLTemp);
        lMap.put("rBTirePressure", lBRTirePressure);
        lMap.put("rBTemp", lBRTemp);
        return ApiClient.request(REPORT_CARINFO, lMap, Object.class, null);
    }

    private static final String REPORT_LOCATION = "api/app/car/reportLocation2";

    /**
     * 上报车辆实时位置
     *
     * @param lLat   ：纬度
     * @param lLon   ：经度
     * @param lSpeed ： 车速
     */
    public static Call reportLocation(Double lLat, Double lLon, Integer lSpeed) {
        Map<String, Object> lMap = new HashMap<>();
        // All three values go into the map even when null. Like the other reports, this one
        // returns no result to the caller.
        lMap.put("lat", lLat);
        lMap.put("lon", lLon);
        lMap.put("speed", lSpeed);
        return ApiClient.request(REPORT_LOCATION, lMap, Object.class, null);
    }
}

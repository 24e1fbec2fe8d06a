package lib.shared.base.remote.api;

import com.torlarex.carlauncher.repertory.server.CommonCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class DeviceReporter {

    private static final String REPORT = "api/app/device/report";

    /**
     * Tells the server this device runs the app: model, device id, type, app version and channel.
     */
    public static Call report(String lModel, String lDeviceId, int lType, int lVersionCode, int lChannel, CommonCallback<Object> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        lMap.put("model", lModel);
        lMap.put("deviceId", lDeviceId);
        lMap.put("type", lType);
        lMap.put("versionCode", lVersionCode);
        lMap.put("channel", lChannel);
        return ApiClient.request(REPORT, lMap, Object.class, lCb);
    }
}

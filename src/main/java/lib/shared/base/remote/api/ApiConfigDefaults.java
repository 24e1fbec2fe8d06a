package lib.shared.base.remote.api;

import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

public class ApiConfigDefaults {

    /**
     * The client description sent with every request: system and device, as JSON.
     */
    public static String getClientInfo(ApiConfig lConfig) {
        Map<String, Object> lInfo = new LinkedHashMap<>();
        lInfo.put("os", "android");
        lInfo.put("sdk", Build.VERSION.SDK_INT);
        lInfo.put("model", Build.MODEL);
        return lConfig.getJsonMapper().toJson(lInfo);
    }
}

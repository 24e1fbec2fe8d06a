package remote.api.client.request.weather;

import com.torlarex.carlauncher.repertory.server.CommonCallback;

import java.util.HashMap;
import java.util.Map;

import lib.shared.base.remote.api.ApiClient;
import okhttp3.Call;

/**
 * The app server's live weather for one area, by its ad code.
 */
public class WeatherApi {

    public static Call requestWeather(String adCode, CommonCallback<WeatherInfoRes> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("adCode", adCode);
        return ApiClient.request("api/app/weather/getWeather", params, WeatherInfoRes.class, callback);
    }
}

package lib.shared.base.remote.api;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torlarex.carlauncher.repertory.server.CommonCallback;
import com.torlarex.carlauncher.repertory.server.ServerConstant;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app server's client. request() sends to a path under the configured base URL, with the token
 * and client info as headers, and hands the reply envelope {code,msg,data} to the callback on
 * OkHttp's thread: data is read as the given class. A failed connection gives
 * ServerConstant.NET_ERROR and an unreadable reply RES_ERROR. A cancelled call reports nothing.
 */
public class ApiClient {

    public static boolean debug;

    private static ApiConfig config;

    private static final OkHttpClient client = new OkHttpClient();

    public static void init(ApiConfig lConfig) {
        config = lConfig;
    }

    /**
     * POST with the map as a form (null values are left out); a null map sends a GET.
     */
    public static <T> Call request(String lPath, Map<String, Object> lParams, Class<T> lClass, CommonCallback<T> lCb) {
        Request.Builder lBuilder = new Request.Builder().url(config.baseUrl() + lPath);
        String lToken = config.getToken();
        if (lToken != null)
            lBuilder.header("token", lToken);
        lBuilder.header("clientInfo", config.getClientInfo());
        if (lParams != null) {
            FormBody.Builder lForm = new FormBody.Builder();
            for (Map.Entry<String, Object> e : lParams.entrySet()) {
                if (e.getValue() != null)
                    lForm.add(e.getKey(), String.valueOf(e.getValue()));
            }
            lBuilder.post(lForm.build());
        }
        Call lCall = client.newCall(lBuilder.build());
        lCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (debug)
                    Log.d("ApiClient", lPath, e);
                if (lCb != null && !call.isCanceled())
                    lCb.callback(ServerConstant.NET_ERROR, "网络错误", null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                int lCode = ServerConstant.RES_ERROR;
                String lMsg = "响应错误";
                T lData = null;
                try {
                    String lBody = response.body().string();
                    if (debug)
                        Log.d("ApiClient", lPath + " -> " + lBody);
                    if (response.isSuccessful()) {
                        JsonObject lJson = config.getJsonMapper().fromJson(lBody, JsonObject.class);
                        lCode = lJson.get("code").getAsInt();
                        lMsg = lJson.has("msg") && !lJson.get("msg").isJsonNull() ? lJson.get("msg").getAsString() : "";
                        JsonElement lDataJson = lJson.get("data");
                        if (lDataJson != null && !lDataJson.isJsonNull())
                            lData = config.getJsonMapper().fromJson(lDataJson, lClass);
                    }
                } catch (Exception e) {
                    // An unreadable envelope, or unreadable data with an OK code, is a bad reply.
                    if (lCode == 0) {
                        lCode = ServerConstant.RES_ERROR;
                        lMsg = "响应错误";
                    }
                } finally {
                    response.close();
                }
                if (lCb != null && !call.isCanceled())
                    lCb.callback(lCode, lMsg, lData);
            }
        });
        return lCall;
    }

    /**
     * GET of a path that already carries its query.
     */
    public static <T> Call request(String lPathWithQuery, Class<T> lClass, CommonCallback<T> lCb) {
        return request(lPathWithQuery, null, lClass, lCb);
    }

    /**
     * Plain GET of an absolute URL, the reply left to the caller.
     */
    public static Call get(String lUrl, Callback lCallback) {
        Call lCall = client.newCall(new Request.Builder().url(lUrl).build());
        lCall.enqueue(lCallback);
        return lCall;
    }
}

package lib.net.core.api.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

import lib.net.http.core.util.HttpUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Calls a service outside the app server by its full URL (HttpUtils.url applies, so the web
 * setting can point it elsewhere) and reads the reply envelope {code,msg,data}, data as the given
 * class. The callback runs on OkHttp's thread: -1000 when the call failed, -1001 for an unreadable
 * reply.
 */
public class HttpHelper {

    public interface ResultCallback<T> {
        void onResult(int code, String message, T data);
    }

    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();

    /**
     * json sends the parameters as a JSON object instead of a form; post false sends them in the
     * query of a GET.
     */
    public static <T> Call request(String url, Map<String, Object> params, Class<T> cls, boolean json, boolean post, ResultCallback<T> cb) {
        Request.Builder builder = new Request.Builder();
        if (post) {
            builder.url(HttpUtils.url(url));
            if (json) {
                builder.post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), gson.toJson(params)));
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    if (e.getValue() != null) {
                        form.add(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
                builder.post(form.build());
            }
        } else {
            HttpUrl.Builder query = HttpUrl.get(HttpUtils.url(url)).newBuilder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() != null) {
                    query.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            builder.url(query.build());
        }
        Call call = client.newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                cb.onResult(-1000, "网络错误", null);
            }

            @Override
            public void onResponse(Call c, Response response) {
                int code = -1001;
                String msg = "响应错误";
                T data = null;
                try {
                    if (response.isSuccessful()) {
                        JsonObject body = gson.fromJson(response.body().string(), JsonObject.class);
                        JsonElement dataJson = body.get("data");
                        data = dataJson == null || dataJson.isJsonNull() ? null : gson.fromJson(dataJson, cls);
                        msg = body.has("msg") && !body.get("msg").isJsonNull() ? body.get("msg").getAsString() : "";
                        code = body.get("code").getAsInt();
                    }
                } catch (Exception e) {
                    code = -1001;
                    msg = "响应错误";
                    data = null;
                } finally {
                    response.close();
                }
                cb.onResult(code, msg, data);
            }
        });
        return call;
    }
}

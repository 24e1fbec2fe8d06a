/*
 * Loads lyrics for a track and delivers them through LrcCallback. fetchLrc looks up the MusicLrc
 * cache by "title-author" on a worker thread; on a miss it queues a second task that queries the
 * app's lyric API, and every failure there falls back to fetchLrcFallback. The fallback searches a
 * public lyrics service, downloads the first candidate's content, Base64-decodes it and caches it.
 * httpGet performs the plain GET requests for that fallback, and the nested classes carry the
 * parsed API and download results.
 */
package com.torlarex.carlauncher.ex.b.j.music;

import android.util.Base64;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.GsonUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.entiy.MusicLrc;
import com.torlarex.dudu.commonLib.repertory.response.BaseResult;

import lib.net.http.core.util.GenericType;
import lib.net.http.core.util.HttpUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.json.JSONArray;
import org.json.JSONObject;

public class LrcUtil {

    public static void fetchLrc(final String title, final String author, final long duration, final LrcCallback callback) {
        ThreadManager.getInstance().execute(() -> {
            try {
                // Plain concatenation, so a null author gives a key like "Song-null"; the same key
                // form is used when caching.
                String key = title + "-" + author;
                MusicLrc musicLrc = DbManage.self().get(MusicLrc.class, key);
                Logger.log(LrcUtil.class, "musicLrc:" + musicLrc);
                if (musicLrc != null && StringUtils.isNotEmpty(musicLrc.getLrc())) {
                    // A cached non-empty lyric is delivered directly with no network call.
                    callback.onLoaded(title, author, musicLrc.getLrc());
                } else {
                    ThreadManager.getInstance().execute(() -> {
                        try {
                            // Title and author are URL-encoded into the query string.
                            Response response = HttpUtils.get("/api/common/getLrc?title=" + URLEncoder.encode("" + title, "utf-8") + "&author=" + URLEncoder.encode("" + author, "utf-8") + "&duration=" + duration);
                            // A failed status or missing body closes the response and falls back.
                            if (!response.isSuccessful() || response.body() == null) {
                                response.close();
                                fetchLrcFallback(title, author, duration, callback);
                                return;
                            }
                            String res = response.body().string();
                            // Bodies of two characters or fewer, such as "{}", are treated as
                            // empty.
                            if (res.length() <= 2 || callback == null) {
                                fetchLrcFallback(title, author, duration, callback);
                                return;
                            }
                            boolean loaded = false;
                            try {
                                // The body is parsed as a BaseResult whose data is an LrcInfo; a
                                // missing or non-zero code, missing data or empty content all go
                                // to the fallback.
                                BaseResult result = (BaseResult) GsonUtils.getGson().fromJson(res, new GenericType(LrcInfo.class));
                                if (result == null) {
                                    fetchLrcFallback(title, author, duration, callback);
                                } else if (result.getCode() == null || result.getCode() != 0) {
                                    if (result.getCode() == null) {
                                        result.setCode(-1001);
                                    }
                                    fetchLrcFallback(title, author, duration, callback);
                                } else if (result.getData() == null || !StringUtils.isNotEmpty(((LrcInfo) result.getData()).getContent())) {
                                    fetchLrcFallback(title, author, duration, callback);
                                } else {
                                    loaded = true;
                                    callback.onLoaded(title, author, ((LrcInfo) result.getData()).getContent());
                                    // Only successful API results are cached, and only after the
                                    // callback has run.
                                    DbManage.self().insertOrReplace(new MusicLrc().setKey(key).setLrc(((LrcInfo) result.getData()).getContent()));
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                // Lyrics already handed over are not replaced by a second callback.
                                if (!loaded) {
                                    fetchLrcFallback(title, author, duration, callback);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // Network or encoding errors from the request also go to the fallback.
                            fetchLrcFallback(title, author, duration, callback);
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    /**
     * Ends in an onLoaded call with the decoded lyric, or with null when the search found nothing
     * or decoding or caching threw.
     */
    private static void fetchLrcFallback(String title, String author, long duration, LrcCallback callback) {
        String key = title + "-" + author;
        // The same "title-author" string is the search keyword, and the duration is sent as its
        // decimal text.
        LrcDownloadResult downloadResult = searchKugou(key, "" + duration);
        if (downloadResult != null) {
            try {
                // The downloaded content is Base64 text; its bytes are decoded with the charset
                // name stored in the result, which downloadKugou always sets to "utf8".
                String lyric = new String(Base64.decode(downloadResult.getContent(), Base64.DEFAULT), downloadResult.getCharset());
                DbManage.self().insertOrReplace(new MusicLrc().setKey(key).setLrc(lyric));
                callback.onLoaded(title, author, lyric);
            } catch (Exception ex) {
                ex.printStackTrace();
                callback.onLoaded(title, author, null);
            }
        } else {
            callback.onLoaded(title, author, null);
        }
    }

    /**
     * Returns null on any failure: a failed request, a status other than 200, no candidates, a
     * missing id or access key, or a JSON error.
     */
    private static LrcDownloadResult searchKugou(String keyword, String duration) {
        String id = null;
        String accessKey = null;
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("ver", "1");
            params.put("man", "yes");
            params.put("client", "pc");
            params.put("keyword", keyword);
            params.put("duration", duration);
            String response = httpGet("http://lyrics.kugou.com/search", params);
            if (response != null) {
                JSONObject jsonObject = new JSONObject(response);
                int status = jsonObject.getInt("status");
                if (status == 200) {
                    JSONArray candidates = jsonObject.getJSONArray("candidates");
                    if (candidates.length() > 0) {
                        // Only the first candidate is used; the rest are ignored.
                        jsonObject = candidates.getJSONObject(0);
                        id = jsonObject.getString("id");
                        accessKey = jsonObject.getString("accesskey");
                    }
                    return StringUtils.isNotEmpty(id) && StringUtils.isNotEmpty(accessKey) ? downloadKugou(id, accessKey, "lrc") : null;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Requests the lyric in the given format with the utf8 charset; on status 200 it returns the
     * content with that charset, otherwise null.
     */
    private static LrcDownloadResult downloadKugou(String id, String accessKey, String format) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("ver", "1");
            params.put("client", "pc");
            params.put("id", id);
            params.put("accesskey", accessKey);
            params.put("charset", "utf8");
            params.put("fmt", format);
            String response = httpGet("http://lyrics.kugou.com/download", params);
            if (response != null) {
                JSONObject jsonObject = new JSONObject(response);
                int status = jsonObject.getInt("status");
                if (status == 200) {
                    LrcDownloadResult result = new LrcDownloadResult();
                    result.setCharset("utf8");
                    result.setContent(jsonObject.getString("content"));
                    result.setFormat(jsonObject.getString("fmt"));
                    return result;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a new client with 60-second read, write and connect timeouts for each call. Returns
     * the body text on a 2xx response and null otherwise, and lets IOException propagate to the
     * caller.
     */
    private static String httpGet(String url, Map<String, Object> params) throws IOException {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(60L, TimeUnit.SECONDS);
        builder.writeTimeout(60L, TimeUnit.SECONDS);
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = builder.build();
        StringBuilder urlBuilder = new StringBuilder();
        if (params != null && !params.isEmpty()) {
            // Parameters are joined with & and no leading separator; values are URL-encoded but
            // keys are not, and HashMap iteration order decides their order in the query.
            boolean first = false;
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (!first) {
                    first = true;
                } else {
                    urlBuilder.append("&");
                }
                urlBuilder.append(String.format("%s=%s", param.getKey(), URLEncoder.encode("" + param.getValue(), "utf-8")));
            }
        }
        Logger.log(LrcUtil.class, String.format("%s?%s", url, urlBuilder.toString()));
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.get();
        requestBuilder.url(HttpUtils.url(String.format("%s?%s", url, urlBuilder.toString())));
        Request request = requestBuilder.build();
        Response response = okHttpClient.newCall(request).execute();
        String responseString = null;
        if (response.isSuccessful()) {
            responseString = response.body().string();
        }
        response.close();
        return responseString;
    }

    /**
     * Data type of the lyric API result; only content is read here.
     */
    @Getter
    @EqualsAndHashCode
    @ToString
    public static class LrcInfo {
        private String title;
        private String author;
        private String content;
    }

    /**
     * Filled by downloadKugou; charset is the name used to decode the Base64 content.
     */
    @Getter
    @Setter
    public static class LrcDownloadResult {
        private String charset;
        private String content;

        // the format is not kept
        public void setFormat(String format) {
        }
    }

    /**
     * Receives the title and author the request was made for, so callers can drop results for a
     * track that has since changed; lrc is null when nothing was found.
     */
    public interface LrcCallback {
        void onLoaded(String title, String author, String lrc);
    }
}

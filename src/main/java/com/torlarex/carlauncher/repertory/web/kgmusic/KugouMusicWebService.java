/*
 * Looks up an album cover image URL for a song keyword using two chained HTTP GETs. getMusicCover
 * searches with the URL-encoded keyword, asks for one result, and takes the hash of the first hit.
 * getMusic then fetches that song's info and returns album_img with its {size} placeholder filled
 * in. The result reaches CommonCallback as a string, or as null when a request fails, a body is
 * missing, the JSON cannot be parsed, or a needed field is empty. The private model classes map
 * only the JSON fields these two steps read.
 */
package com.torlarex.carlauncher.repertory.web.kgmusic;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.util.GsonUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.util.UrlUtils;

import com.google.gson.JsonParseException;

import lib.net.http.core.util.HttpUtils;
import lib.shared.base.remote.api.ApiClient;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

public class KugouMusicWebService {

    public static void getMusicCover(String keyword, CommonCallback commonCallback) {
        // page=1 and pagesize=1 limit the search to a single song, so only the top match is
        // considered.
        String apiUrl = "http://mobilecdn.kugou.com/api/v3/search/song?format=json&page=1&pagesize=1&showtype=1&keyword=" + UrlUtils.urlEncode(keyword);
        ApiClient.get(HttpUtils.url(apiUrl), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                if (commonCallback != null)
                    commonCallback.callback(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() != null) {
                    String json = response.body().string();
                    Logger.log(KugouMusicWebService.class, json);
                    ModelSearchRes res = null;
                    try {
                        // Only JsonParseException is caught here; such a failure leaves res null
                        // and ends in the null reply below.
                        res = GsonUtils.getGson().fromJson(json, ModelSearchRes.class);
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                    // Each link in the chain is null-checked, and the array must be non-empty
                    // before its first hash is used.
                    if (res != null && res.getData() != null && res.getData().getInfo() != null && res.getData().getInfo().length > 0) {
                        String hash = res.getData().getInfo()[0].getHash();
                        // The callback is handed on rather than called here, so getMusic delivers
                        // the single result.
                        getMusic(hash, commonCallback);
                        return;
                    }
                }
                if (commonCallback != null)
                    commonCallback.callback(null);
            }
        });
    }

    private static void getMusic(String hash, CommonCallback commonCallback) {
        String apiUrl = "http://m.kugou.com/app/i/getSongInfo.php?cmd=playInfo&hash=" + hash;
        ApiClient.get(HttpUtils.url(apiUrl), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.logSimple(KugouMusicWebService.class, "onError: ");
                e.printStackTrace();
                if (commonCallback != null)
                    commonCallback.callback(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() != null) {
                    String json = response.body().string();
                    Logger.log(KugouMusicWebService.class, json);
                    ModelSongInfo songInfo = null;
                    try {
                        songInfo = GsonUtils.getGson().fromJson(json, ModelSongInfo.class);
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                    // The cover is returned only when album_img is non-empty; otherwise the reply
                    // is null.
                    if (songInfo != null && StringUtils.isNotEmpty((Object) songInfo.getAlbum_img())) {
                        // The {size} placeholder is replaced with 400, so a value containing
                        // /{size}/ becomes /400/.
                        String cover = songInfo.getAlbum_img().replace("{size}", "400");
                        if (commonCallback != null)
                            commonCallback.callback(cover);
                        return;
                    }
                }
                if (commonCallback != null)
                    commonCallback.callback(null);
            }
        });
    }

    /**
     * The default callback does nothing; override callback to receive the cover URL or null.
     */
    public static class CommonCallback {
        public void callback(String res) {
        }
    }

    /**
     * Search reply model. Gson ignores any JSON fields not listed here.
     */
    @Setter
    @Getter
    @ToString
    private static class ModelSearchRes {
        private Integer status;
        private ModelData data;
    }

    @Setter
    @Getter
    @ToString
    private static class ModelData {
        /**
         * Array of hits, of which getMusicCover reads only index 0.
         */
        private ModelSong[] info;
    }


    @Setter
    @Getter
    @ToString
    private static class ModelSong {
        /**
         * Identifier passed to getMusic to fetch the song's details.
         */
        private String hash;
    }

    @Setter
    @Getter
    @ToString
    private static class ModelSongInfo {
        /**
         * Cover URL template containing {size}, which getMusic fills in.
         */
        private String album_img;
    }
}

/*
 * Fetches a month's holiday and almanac data over HTTP and hands it to a caller-supplied callback.
 * getHoliday builds the query and issues a GET through ApiClient with an OkHttp Callback. The
 * response handler parses the JSON as HolidayRes. If that yields null, it reparses the JSON as
 * Holiday2Res and converts it into the HolidayRes shape. The callback receives null on network
 * failure, a missing body, or data that neither shape can read.
 */
package com.torlarex.carlauncher.repertory.web.baidu;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.util.GsonUtils;
import com.torlarex.carlauncher.repertory.web.baidu.res.BaseRes;
import com.torlarex.carlauncher.repertory.web.baidu.res.Holiday2Res;
import com.torlarex.carlauncher.repertory.web.baidu.res.HolidayRes;

import lib.net.http.core.util.HttpUtils;
import lib.shared.base.remote.api.ApiClient;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 百度API服务
 */
public class BaiduService {

    /**
     * 获取节假日
     *
     * @param year     年
     * @param month    月
     * @param callback 返回回调
     */
    public static void getHoliday(int year, int month, CommonCallback<HolidayRes> callback) {
        // Year and month are joined with the year and month characters and no zero padding, so
        // month 3 gives a query ending in 3月.
        String query = year + "年" + month + "月";
        // resource_id and format are fixed, and only the query part changes between calls.
        String apiUrl = "https://sp0.baidu.com/8aQDcjqpAAV3otqbppnN2DJv/api.php?query=" + query + "&resource_id=6018&format=json";
        Logger.log(BaiduService.class, "apiUrl: " + apiUrl);
        ApiClient.get(HttpUtils.url(apiUrl), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is logged and reported as null, so the caller still gets a
                // reply.
                Logger.logSimple(BaiduService.class, "onError: ");
                e.printStackTrace();
                if (callback != null) {
                    callback.callback(null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // When body() returns null, this skips to the null callback at the end.
                if (response.body() != null) {
                    // The body is read even when callback is null, and the text is then discarded.
                    String json = response.body().string();
                    if (callback != null) {
                        HolidayRes holidayRes = null;
                        // A parse exception is swallowed and leaves holidayRes null, as does Gson
                        // on an empty body; either way the fallback parse below runs.
                        try {
                            holidayRes = GsonUtils.getGson().fromJson(json, HolidayRes.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Fallback for the second reply shape, in which each entry carries one
                        // holiday object instead of a list.
                        if (holidayRes == null) {
                            try {
                                Holiday2Res holiday2Res = GsonUtils.getGson().fromJson(json, Holiday2Res.class);
                                if (holiday2Res != null && holiday2Res.getData() != null) {
                                    // 转换为 HolidayRes 的结构
                                    List<HolidayRes.Data> dataList = new ArrayList<>();
                                    for (Holiday2Res.Data oldData : holiday2Res.getData()) {
                                        // A single holiday becomes a list of one, or an empty list
                                        // when it is absent, so converted entries never hold a
                                        // null holiday list.
                                        List<HolidayRes.Holiday> holidayList = new ArrayList<>();
                                        if (oldData.getHoliday() != null) {
                                            holidayList.add(oldData.getHoliday());
                                        }
                                        dataList.add(
                                                new HolidayRes.Data()
                                                        .setAlmanac(oldData.getAlmanac())
                                                        .setHoliday(holidayList)
                                        );
                                    }
                                    // status is not copied from holiday2Res, so a converted result
                                    // has a null status.
                                    holidayRes = new HolidayRes().setData(dataList);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // Passes null when both parses fail or the fallback reply has no data
                        // list.
                        callback.callback(holidayRes);
                        return;
                    }
                }
                if (callback != null) {
                    callback.callback(null);
                }
            }
        });
    }

    /**
     * Base callback whose callback method does nothing. Callers subclass it and override callback
     * to receive the parsed reply or null.
     */
    public static class CommonCallback<T extends BaseRes> {
        public void callback(T res) {
        }
    }
}

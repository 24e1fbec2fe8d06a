package com.torlarex.carlauncher.repertory.server;

import com.torlarex.carlauncher.repertory.server.response.MSUpdateResponse;
import com.torlarex.carlauncher.repertory.server.response.UserThemeDto;
import com.torlarex.carlauncher.repertory.server.response.UserThemePageResponse;
import com.torlarex.carlauncher.repertory.server.response.UserThemeStar;

import lib.shared.base.remote.api.ApiClient;

import okhttp3.Call;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Themes that users publish, laid out like CarMeterService.
 */
public class UserThemeService {

    private static final String GET_PAGE = "api/app/userTheme/getPage";

    /**
     * 分页
     */
    public static Call getPage(int lOrder, int lPage, int lRows, CommonCallback<UserThemePageResponse> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        lMap.put("order", lOrder);
        lMap.put("page", lPage);
        lMap.put("rows", lRows);
        return ApiClient.request(GET_PAGE, lMap, UserThemePageResponse.class, lCb);
    }

    private static final String GET_INFO = "api/app/userTheme/getInfo/";

    /**
     * 获取主题详情
     */
    public static Call getInfo(Long lId, CommonCallback<UserThemeDto> lCb) {
        return ApiClient.request(GET_INFO + lId, UserThemeDto.class, lCb);
    }

    private static final String GET_UPDATES = "api/app/userTheme/getUpdates";

    /**
     * 获取主题更新; the marks go joined with ';'.
     */
    public static Call getUpdates(List<String> lMarks, CommonCallback<MSUpdateResponse> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        if (lMarks != null && lMarks.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String m : lMarks) {
                sb.append(m).append(";");
            }
            lMap.put("marks", sb.substring(0, sb.length() - 1));
        }
        return ApiClient.request(GET_UPDATES, lMap, MSUpdateResponse.class, lCb);
    }

    private static final String GET_STAR = "api/app/userTheme/getStar/";

    /**
     * 获取自己的评分
     */
    public static Call getStar(Long lId, CommonCallback<Integer> lCb) {
        return ApiClient.request(GET_STAR + lId, Integer.class, lCb);
    }

    private static final String POST_STAR = "api/app/userTheme/postStar";

    /**
     * 评分
     */
    public static Call postStar(Long lId, Integer lRating, CommonCallback<Object> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        lMap.put("id", lId);
        lMap.put("rating", lRating);
        return ApiClient.request(POST_STAR, lMap, Object.class, lCb);
    }

    private static final String GET_THEME_STAR = "api/app/userTheme/getThemeStar/";

    /**
     * 获取主题总评分
     */
    public static Call getThemeStar(Long lId, CommonCallback<UserThemeStar> lCb) {
        return ApiClient.request(GET_THEME_STAR + lId, UserThemeStar.class, lCb);
    }

    private static final String GET_URL = "api/app/userTheme/getUrl/";

    /**
     * 获取下载地址
     */
    public static Call getUrl(Long lId, CommonCallback<String> lCb) {
        return ApiClient.request(GET_URL + lId, String.class, lCb);
    }
}

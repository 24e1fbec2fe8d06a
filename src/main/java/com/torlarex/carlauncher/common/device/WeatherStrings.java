package com.torlarex.carlauncher.common.device;

public class WeatherStrings {

    // Returns the string resource id of the text for the given weather description
    public static int getWeatherTextId(String weather) {
        // Unlike the icon lookups, every condition maps to its own text id, including each range
        // condition.
        switch (weather) {
            case "晴"://晴
                // Integer literals instead of resource references, so they only stay valid while
                // the generated ids keep these values.
                return 2131624238;
            case "少云"://少云
                return 2131624243;
            case "晴间多云"://晴间多云
                return 2131624239;
            case "多云"://多云
                return 2131624227;
            case "阴"://阴
                return 2131624253;
            case "雷阵雨"://雷阵雨
                return 2131624234;
            case "雷阵雨伴有冰雹"://雷阵雨伴有冰雹
                return 2131624235;
            case "雨夹雪"://雨夹雪
                return 2131624254;
            case "冻雨"://冻雨
                return 2131624231;
            case "阵雨"://阵雨
                return 2131624260;
            case "雨"://雨
                return 2131624252;
            case "小雨"://小雨
                return 2131624250;
            case "中雨"://中雨
                return 2131624257;
            case "小雨-中雨"://小雨-中雨
                return 2131624251;
            case "大雨"://大雨
                return 2131624224;
            case "中雨-大雨"://中雨-大雨
                return 2131624261;
            case "暴雨"://暴雨
                return 2131624222;
            case "大雨-暴雨"://大雨-暴雨
                return 2131624232;
            case "大暴雨"://大暴雨
                return 2131624225;
            case "暴雨-大暴雨"://暴雨-大暴雨
                return 2131624223;
            case "特大暴雨"://特大暴雨
                return 2131624244;
            case "大暴雨-特大暴雨"://大暴雨-特大暴雨
                return 2131624226;
            case "阵雪"://阵雪
                return 2131624258;
            case "雪"://雪
                return 2131624247;
            case "小雪"://小雪
                return 2131624248;
            case "中雪"://中雪
                return 2131624256;
            case "小雪-中雪"://小雪-中雪
                return 2131624249;
            case "大雪"://大雪
                return 2131624229;
            case "中雪-大雪"://中雪-大雪
                return 2131624259;
            case "暴雪"://暴雪
                return 2131624221;
            case "大雪-暴雪"://大雪-暴雪
                return 2131624230;
            case "雾"://雾
                return 2131624245;
            case "霾"://霾
                return 2131624236;
            case "轻雾"://轻雾
                return 2131624241;
            case "浓雾"://浓雾
                return 2131624237;
            case "大雾"://大雾
                return 2131624228;
            case "扬沙"://扬沙
                return 2131624255;
            case "沙尘暴"://沙尘暴
                return 2131624242;
            case "浮尘"://浮尘
            case "浮沉"://浮沉
                return 2131624233;
            case "强沙尘暴"://强沙尘暴
                return 2131624240;
            default:
                return 2131624246;
        }

    }

}

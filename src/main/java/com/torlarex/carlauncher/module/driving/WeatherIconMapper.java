/*
 * Maps a Chinese weather description to a fixed int by exact string comparison. Branches are
 * checked in order and the first match wins. Several descriptions share a value, and text that
 * matches no branch gets the same value as the first branch.
 */
package com.torlarex.carlauncher.module.driving;

public class WeatherIconMapper {
    public static int getWeatherIconRes(String weather) {
        // weather must not be null, since calling equals on a null reference throws
        // NullPointerException. Matching is exact, so extra spaces or any other spelling miss
        // every branch.
        if (weather.equals("晴")) {
            return 2131558440;
        } else if (weather.equals("多云")) {
            return 2131558441;
        } else if (weather.equals("阴")) {
            return 2131558442;
        } else if (weather.equals("阵雨")) {
            return 2131558443;
        } else if (weather.equals("雷阵雨")) {
            return 2131558444;
        } else if (weather.equals("雷阵雨伴有冰雹")) {
            return 2131558445;
        } else if (weather.equals("雨夹雪")) {
            return 2131558446;
        } else if (weather.equals("雨")) {
            // "雨" and "小雨" return the same value, as do "雪" and "小雪" below. Ranges such as "小雨-中雨"
            // need their own branches because the text is never split.
            return 2131558447;
        } else if (weather.equals("小雨")) {
            return 2131558447;
        } else if (weather.equals("中雨")) {
            return 2131558448;
        } else if (weather.equals("大雨")) {
            return 2131558449;
        } else if (weather.equals("暴雨")) {
            return 2131558450;
        } else if (weather.equals("大暴雨")) {
            return 2131558451;
        } else if (weather.equals("特大暴雨")) {
            return 2131558452;
        } else if (weather.equals("阵雪")) {
            return 2131558453;
        } else if (weather.equals("雪")) {
            return 2131558454;
        } else if (weather.equals("小雪")) {
            return 2131558454;
        } else if (weather.equals("中雪")) {
            return 2131558455;
        } else if (weather.equals("大雪")) {
            return 2131558456;
        } else if (weather.equals("暴雪")) {
            return 2131558457;
        } else if (weather.equals("雾")) {
            return 2131558458;
        } else if (weather.equals("冻雨")) {
            return 2131558459;
        } else if (weather.equals("小雨-中雨")) {
            return 2131558460;
        } else if (weather.equals("中雨-大雨")) {
            return 2131558461;
        } else if (weather.equals("大雨-暴雨")) {
            return 2131558462;
        } else if (weather.equals("暴雨-大暴雨")) {
            return 2131558463;
        } else if (weather.equals("大暴雨-特大暴雨")) {
            return 2131558464;
        } else if (weather.equals("小雪-中雪")) {
            return 2131558465;
        } else if (weather.equals("中雪-大雪")) {
            return 2131558466;
        } else if (weather.equals("大雪-暴雪")) {
            return 2131558467;
        } else if (weather.equals("沙尘暴")) {
            return 2131558468;
        } else if (weather.equals("浮尘") || weather.equals("浮沉")) {
            return 2131558469;
        } else if (weather.equals("扬沙")) {
            return 2131558470;
        } else if (weather.equals("强沙尘暴")) {
            return 2131558470;
        } else if (weather.equals("轻雾")) {
            return 2131558468;
        } else if (weather.equals("霾")) {
            return 2131558471;
        }
        // Fallback for unmatched input: for example "晴转多云" matches no branch and returns the same
        // value as "晴".
        return 2131558440;
    }
}

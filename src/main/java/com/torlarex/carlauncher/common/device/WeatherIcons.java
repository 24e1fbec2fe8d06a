/*
 * Maps a weather description in Chinese to an int resource id for its icon, with two id sets: the
 * current one and a legacy one. Both methods group the same texts in the same way. A few texts
 * (clear, the cloudy ones and snow showers) pick one of two ids by the device's local hour. All
 * other texts map to a fixed id, and any unknown text gets a default id.
 */
package com.torlarex.carlauncher.common.device;

import java.util.Calendar;

public class WeatherIcons {

    // Returns the drawable resource id of the icon for the given weather text
    public static int getWeatherIcon(String weather) {
        // Calendar.getInstance() reads the clock in the default time zone on each call, so the
        // same text can give a different id as the hour changes.
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // True for hours 6 through 17. At 05:59 or 18:00 it is false, so the second id of each
        // pair is used.
        boolean is6To18 = hour >= 6 && hour < 18;
        // A switch on a null String throws NullPointerException, so callers must pass non-null
        // text. Matching is exact, so extra spaces or other wording go to the default.
        switch (weather) {
            case "晴"://晴
                // This pair is chosen by time of day. For example, at hour 14 is6To18 is true and
                // the first id is returned, while at hour 20 the second is returned.
                return is6To18 ? 2131231616 : 2131231617;
            case "少云"://少云
                // This case and the next two return the same id pair, so these three cloud texts
                // look the same.
                return is6To18 ? 2131231608 : 2131231609;
            case "晴间多云"://晴间多云
                return is6To18 ? 2131231608 : 2131231609;
            case "多云"://多云
                return is6To18 ? 2131231608 : 2131231609;
            case "阴"://阴
                // Overcast has no time-of-day variant, so its id does not depend on the hour.
                return 2131231626;
            case "雷阵雨"://雷阵雨
                return 2131231614;
            case "雷阵雨伴有冰雹"://雷阵雨伴有冰雹
                return 2131231613;
            case "雨夹雪"://雨夹雪
                return 2131231627;
            case "冻雨"://冻雨
                return 2131231627;
            case "阵雨"://阵雨
                return 2131231624;
            case "雨"://雨
                return 2131231624;
            case "小雨"://小雨
                return 2131231624;
            case "中雨"://中雨
                return 2131231631;
            case "小雨-中雨"://小雨-中雨
                return 2131231631;
            case "大雨"://大雨
                return 2131231611;
            case "中雨-大雨"://中雨-大雨
                return 2131231611;
            case "暴雨"://暴雨
                return 2131231606;
            case "大雨-暴雨"://大雨-暴雨
                return 2131231606;
            case "大暴雨"://大暴雨
                return 2131231607;
            case "暴雨-大暴雨"://暴雨-大暴雨
                return 2131231607;
            case "特大暴雨"://特大暴雨
                return 2131231620;
            case "大暴雨-特大暴雨"://大暴雨-特大暴雨
                return 2131231620;
            case "阵雪"://阵雪
                // Snow showers is the only precipitation text that depends on the hour. Other snow
                // and rain texts do not.
                return is6To18 ? 2131231628 : 2131231629;
            case "雪"://雪
                return 2131231623;
            case "小雪"://小雪
                return 2131231623;
            case "中雪"://中雪
                return 2131231630;
            case "小雪-中雪"://小雪-中雪
                return 2131231630;
            case "大雪"://大雪
                return 2131231610;
            case "中雪-大雪"://中雪-大雪
                return 2131231610;
            case "暴雪"://暴雪
                return 2131231605;
            case "大雪-暴雪"://大雪-暴雪
                return 2131231605;
            case "雾"://雾
                return 2131231622;
            case "霾"://霾
                return 2131231615;
            case "轻雾"://轻雾
                return 2131231622;
            case "浓雾"://浓雾
                return 2131231622;
            case "大雾"://大雾
                return 2131231622;
            case "扬沙"://扬沙
                return 2131231625;
            case "沙尘暴"://沙尘暴
                return 2131231619;
            // Both spellings fall through to one return, so either text gives the same icon.
            case "浮尘"://浮尘
            case "浮沉"://浮沉
                return 2131231612;
            case "强沙尘暴"://强沙尘暴
                return 2131231618;
            default:
                // Any text not listed above, including an empty string, ends here.
                return 2131231621;

        }
    }

    // Returns the drawable resource id of the icon for the given weather text
    public static int getWeatherIconLegacy(String weather) {
        // The hour check matches the one in getWeatherIcon, so both methods switch between their
        // id pairs at the same hours.
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        boolean is6To18 = hour >= 6 && hour < 18;
        // The grouping matches getWeatherIcon case by case, but every id comes from another range.
        // A change to one method's groups must be made in the other too.
        switch (weather) {
            case "晴"://晴
                return is6To18 ? 2131231679 : 2131231680;
            case "少云"://少云
                return is6To18 ? 2131231671 : 2131231672;
            case "晴间多云"://晴间多云
                return is6To18 ? 2131231671 : 2131231672;
            case "多云"://多云
                return is6To18 ? 2131231671 : 2131231672;
            case "阴"://阴
                return 2131231689;
            case "雷阵雨"://雷阵雨
                return 2131231677;
            case "雷阵雨伴有冰雹"://雷阵雨伴有冰雹
                return 2131231676;
            case "雨夹雪"://雨夹雪
                return 2131231690;
            case "冻雨"://冻雨
                return 2131231690;
            case "阵雨"://阵雨
                return 2131231687;
            case "雨"://雨
                return 2131231687;
            case "小雨"://小雨
                return 2131231687;
            case "中雨"://中雨
                return 2131231694;
            case "小雨-中雨"://小雨-中雨
                return 2131231694;
            case "大雨"://大雨
                return 2131231674;
            case "中雨-大雨"://中雨-大雨
                return 2131231674;
            case "暴雨"://暴雨
                return 2131231669;
            case "大雨-暴雨"://大雨-暴雨
                return 2131231669;
            case "大暴雨"://大暴雨
                return 2131231670;
            case "暴雨-大暴雨"://暴雨-大暴雨
                return 2131231670;
            case "特大暴雨"://特大暴雨
                return 2131231683;
            case "大暴雨-特大暴雨"://大暴雨-特大暴雨
                return 2131231683;
            case "阵雪"://阵雪
                return is6To18 ? 2131231691 : 2131231692;
            case "雪"://雪
                return 2131231686;
            case "小雪"://小雪
                return 2131231686;
            case "中雪"://中雪
                return 2131231693;
            case "小雪-中雪"://小雪-中雪
                return 2131231693;
            case "大雪"://大雪
                return 2131231673;
            case "中雪-大雪"://中雪-大雪
                return 2131231673;
            case "暴雪"://暴雪
                return 2131231668;
            case "大雪-暴雪"://大雪-暴雪
                return 2131231668;
            case "雾"://雾
                return 2131231685;
            case "霾"://霾
                return 2131231678;
            case "轻雾"://轻雾
                return 2131231685;
            case "浓雾"://浓雾
                return 2131231685;
            case "大雾"://大雾
                return 2131231685;
            case "扬沙"://扬沙
                return 2131231688;
            case "沙尘暴"://沙尘暴
                return 2131231682;
            case "浮尘"://浮尘
            case "浮沉"://浮沉
                return 2131231675;
            case "强沙尘暴"://强沙尘暴
                return 2131231681;
            default:
                return 2131231684;

        }
    }

}

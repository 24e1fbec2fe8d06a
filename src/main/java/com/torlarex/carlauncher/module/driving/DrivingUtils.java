package com.torlarex.carlauncher.module.driving;

import android.graphics.Bitmap;

import com.torlarex.carlauncher.common.util.BitmapUtils;
import com.torlarex.carlauncher.common.util.DateUtils;
import com.torlarex.carlauncher.common.util.StringUtils;

import java.util.Date;

/**
 * Small helpers of the driving views: dates, trip durations, empty texts and covers sent as
 * Base64.
 */
public class DrivingUtils {

    public static String formatDate(Date date, String pattern) {
        return DateUtils.formatDate(date, pattern);
    }

    /**
     * A duration in milliseconds as H:mm:ss, e.g. 3725000 gives 1:02:05.
     */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static boolean isNotEmpty(String text) {
        return StringUtils.isNotEmpty(text);
    }

    public static Bitmap decodeBitmap(String base64) {
        return BitmapUtils.decodeBase64(base64);
    }
}

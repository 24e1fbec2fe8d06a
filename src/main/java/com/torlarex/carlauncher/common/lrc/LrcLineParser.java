/*
 * Turns one lyric line such as "[00:12.34][01:02.50]Hello" into one row per leading time tag, each
 * with the same text and a start time in milliseconds. parseLine checks the tag shape and splits
 * off the text after the last ']'. It then hands each tag to parseTimestamp, and the rows come
 * back unsorted, in tag order.
 */
package com.torlarex.carlauncher.common.lrc;

import com.torlarex.carlauncher.common.lrc.model.LrcRow;
import com.torlarex.carlauncher.view.activity.set.SignatureVerifier;

import java.util.ArrayList;
import java.util.List;

public class LrcLineParser {

    /**
     * 解析歌词的一行的方法。
     *
     * @param line 一行的歌词字符串。
     * @return 一行的歌词包括一句话以及这句话所进行的时间。
     */
    public static List<LrcRow> parseLine(String line) {
        SignatureVerifier.checkSignature();
        try {
            // The line is accepted only when it starts with '[' and the first ']' is at index 9 or
            // 10, that is a [mm:ss.xx] or [mm:ss.xxx] tag; other lines yield null.
            if (line.indexOf("[") == 0 && (line.indexOf("]") == 9//
                    || line.indexOf("]") == 10)) {
                int indexLast = line.lastIndexOf("]");
                int len = line.length();
                String str3 = line.substring(indexLast + 1, len);
                String str2 = line.substring(0, indexLast + 1);
                // Turning both brackets into '-' lets one split separate the tags:
                // "[00:12.34][01:02.50]" becomes "-00:12.34--01:02.50-", which splits into "",
                // "00:12.34", "", "01:02.50"; the empty pieces are skipped below.
                str2 = str2.replace("[", "-");
                str2 = str2.replace("]", "-");
                String time[] = str2.split("-");

                List<LrcRow> list = new ArrayList<>();
                for (int i = 0; i < time.length; i++) {
                    String timeString = time[i];
                    if (timeString.trim().length() == 0) {
                        continue;
                    }
                    LrcRow lrcRow = new LrcRow();
                    lrcRow.setContent(str3);
                    lrcRow.setStartTimeString(timeString);
                    long timel = parseTimestamp(timeString);
                    lrcRow.setStartTime(timel);
                    list.add(lrcRow);
                }
                return list;
            } else {
                return null;
            }
        } catch (Exception e) {
            // Any failure, a null line included, is logged and reported as null, the same as a
            // line that doesn't match.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解析时间。
     *
     * @param timestamp 时间。
     * @return 时间。
     */
    private static long parseTimestamp(String timestamp) {
        int min;
        int sec;
        int mili;
        try {
            // Dots become colons so that "01:02.50" splits into minutes, seconds and fraction:
            // 60000 + 2000 + 50*10 = 62500 ms. A three-digit fraction such as "500" is taken as
            // milliseconds unchanged.
            String[] minAndSeconds = timestamp.replace('.', ':').split(":");
            min = Integer.valueOf(minAndSeconds[0]) * 60 * 1000;
            sec = Integer.valueOf(minAndSeconds[1]) * 1000;
            // A two-digit fraction ([mm:ss.xx]) is in hundredths of a second.
            mili = Integer.valueOf(minAndSeconds[2]) * (minAndSeconds[2].length() == 2 ? 10 : 1);
        } catch (Exception e) {
            // A tag without a fraction, such as "00:12", or with non-digits fails here and starts
            // at 0.
            return 0;
        }
        return min + sec + mili;
    }

}

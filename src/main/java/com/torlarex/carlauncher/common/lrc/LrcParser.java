/*
 * Builds a complete, time-ordered lyric list from a whole LRC text. Each non-empty line goes
 * through LrcLineParser.parseLine, and all returned rows are pooled and sorted by start time. Each
 * row's end time is then filled in from the row after it.
 */
package com.torlarex.carlauncher.common.lrc;

import com.torlarex.carlauncher.common.lrc.model.LrcRow;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LrcParser {


    /**
     * 解析所有的歌词内容
     *
     * @param lines 每一行歌词的字符串。
     * @return 歌词列表。
     */
    public static List<LrcRow> parseLrc(String lines) {

        // Null or empty input returns an empty list, never null.
        if (lines == null || lines.length() == 0) {
            return new ArrayList<LrcRow>();
        }
        StringReader reader = new StringReader(lines);
        BufferedReader br = new BufferedReader(reader);

        String line;
        List<LrcRow> rowList = new ArrayList<LrcRow>();
        try {
            do {
                line = br.readLine();
                if ((line != null) && (line.length() > 0)) {
                    List<LrcRow> lrcRows = LrcLineParser.parseLine(line);
                    // Lines that don't parse return null and are dropped silently.
                    if (((lrcRows != null)) && (lrcRows.size() > 0)) {
                        for (LrcRow r : lrcRows) {
                            rowList.add(r);
                        }
                    }
                }
            } while (line != null);

            if (rowList.size() > 0) {
                // Sorting relies on LrcRow.compareTo ordering by start time, which interleaves the
                // rows of lines that carry several tags.
                Collections.sort(rowList);

                if (rowList.size() > 0) {
                    int size = rowList.size();
                    // Each row ends where the next one begins, and the last row gets a fixed 10 s:
                    // rows starting at 1000 and 5000 ms end at 5000 and 15000 ms.
                    for (int i = 0; i < size; i++) {
                        LrcRow curRow = rowList.get(i);
                        if (i < size - 1) {
                            LrcRow nextRow = rowList.get(i + 1);
                            curRow.setEndTime(nextRow.getStartTime());
                        } else {
                            curRow.setEndTime(curRow.getStartTime() + 10 * 1000);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while reading or sorting discards the partial result and returns an
            // empty list.
            return new ArrayList<LrcRow>();
        } finally {
            try {
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            reader.close();
        }
        return rowList;
    }

}

package com.torlarex.carlauncher.common.lrc;

import static org.junit.Assert.assertEquals;

import com.torlarex.carlauncher.common.lrc.model.LrcRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LrcParserTest {

    /** LyricController parses the lyric text into rows it highlights by start time. */
    @Test
    public void lyricTextBecomesSortedTimedRowsAndOtherLinesAreSkipped() {
        List<LrcRow> rows = LrcParser.parseLrc(
                "[ti:Song]\n[00:05.50]second\nnot a lyric line\n\n[00:01.00][01:02.00]first\n");
        assertEquals(3, rows.size());
        assertEquals(1000, rows.get(0).getStartTime());
        assertEquals("first", rows.get(0).getContent());
        assertEquals(5500, rows.get(0).endTime);
        assertEquals("second", rows.get(1).getContent());
        assertEquals(62000, rows.get(1).endTime);
        assertEquals(62000 + 10000, rows.get(2).endTime);
    }
}

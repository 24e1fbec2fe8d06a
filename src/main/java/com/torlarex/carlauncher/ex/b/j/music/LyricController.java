/*
 * Keeps the lyric of the current track and shows the line for the playback position. load records
 * the track and asks LrcUtil for lyrics, dropping a result for any other title or artist.
 * startScrolling schedules a task that hands the full text to the display and parses it into rows,
 * and highlightAt then consumes rows up to the given position and shows the latest one. clear
 * cancels the pending task and empties the display line.
 */
package com.torlarex.carlauncher.ex.b.j.music;

import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.lrc.LrcParser;
import com.torlarex.carlauncher.common.lrc.model.LrcRow;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

public class LyricController {
    private MusicCallback display;
    private ScheduledFuture<?> timer;
    private String artist;
    private String title;
    private List<LrcRow> lines;

    public LyricController(MusicCallback display) {
        this.display = display;
    }

    public void load(String title, String artist, long duration) {
        this.title = title;
        this.artist = artist;
        LrcUtil.fetchLrc(title, artist, duration, (t, a, c) -> {
            // Lyrics arrive asynchronously, so a late result for a previous track would otherwise
            // overwrite the current one.
            if (!StringUtils.objectEquals(this.title, t) || !StringUtils.objectEquals(this.artist, a)) {
                return;
            }
            startScrolling(c);
        });
    }

    public void startScrolling(String lyric) {
        if (PrefUtils.getBoolean("SDATA_MUSIC_CLOSE_LRC", false)) {
            clear();
            return;
        }
        // Cancelling first keeps a still-pending earlier task from running after this one.
        cancelTimer();
        timer = ThreadManager.getInstance().schedule(() -> {
            try {
                display.setArtist(lyric);
                lines = LrcParser.parseLrc(lyric);
            } catch (Exception ex) {
                ex.printStackTrace();
                lines = null;
            }
        }, 200L);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel(true);
        }
    }

    public void clear() {
        cancelTimer();
        lines = null;
        display.setAlbum(null);
    }

    /**
     * Rows must be in start-time order, since the loop stops at the first row at or after
     * position. Example: rows at 1000, 3000 and 6000 with position 3500 remove the first two and
     * show the 3000 row; a later call with 4000 removes nothing and leaves the display unchanged.
     */
    public void highlightAt(long position) {
        if (lines == null) {
            return;
        }
        try {
            LrcRow current = null;
            List<LrcRow> pending = new ArrayList<>();
            // Iterating a copy lets the consumed rows be removed from lines afterwards.
            List<LrcRow> copy = new ArrayList<>(lines);
            for (LrcRow row : copy) {
                if (row.getStartTime() >= position) {
                    break;
                }
                pending.add(row);
                current = row;
            }
            lines.removeAll(pending);
            if (current != null) {
                display.setAlbum(current.getContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package com.torlarex.dudu.commonBridge.warp.dcmusic.c2s;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

import java.util.List;

/**
 * Answer to C2SGetMusicList: the player's tracks.
 */
public class ResMusicList extends BaseWarp {
    public static final short TYPE = 4;

    private List<Music> musics;

    public ResMusicList() {
        super(TYPE);
    }

    public List<Music> getMusics() {
        return musics;
    }

    /**
     * One track: i its index, t its title, a its artist.
     */
    public static class Music {
        private int i;
        private String t;
        private String a;

        public int getI() {
            return i;
        }

        public String getT() {
            return t;
        }

        public String getA() {
            return a;
        }
    }
}

package com.torlarex.carlauncher.repertory.db.entiy;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class MusicLrc {
    @Id
    private String key;
    private String lrc;

    public MusicLrc(String key, String lrc) {
        this.key = key;
        this.lrc = lrc;
    }

    public MusicLrc() {
    }

    public String getKey() {
        return this.key;
    }

    public MusicLrc setKey(String key) {
        this.key = key;
        return this;
    }

    public String getLrc() {
        return this.lrc;
    }

    public MusicLrc setLrc(String lrc) {
        this.lrc = lrc;
        return this;
    }
}

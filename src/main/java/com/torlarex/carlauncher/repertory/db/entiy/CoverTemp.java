package com.torlarex.carlauncher.repertory.db.entiy;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class CoverTemp {
    @Id
    private String key;
    private String url;

    public CoverTemp(String key, String url) {
        this.key = key;
        this.url = url;
    }

    public CoverTemp() {
    }

    public String getKey() {
        return this.key;
    }

    public CoverTemp setKey(String key) {
        this.key = key;
        return this;
    }

    public String getUrl() {
        return this.url;
    }

    public CoverTemp setUrl(String url) {
        this.url = url;
        return this;
    }
}

package com.torlarex.carlauncher.repertory.db.entiy;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Wallpaper {
    @Id
    private String id;
    private String path;
    private Integer type;

    public Wallpaper(String id, String path, Integer type) {
        this.id = id;
        this.path = path;
        this.type = type;
    }

    public Wallpaper() {
    }

    public String getId() {
        return this.id;
    }

    public Wallpaper setId(String id) {
        this.id = id;
        return this;
    }

    public String getPath() {
        return this.path;
    }

    public Wallpaper setPath(String path) {
        this.path = path;
        return this;
    }

    public Integer getType() {
        return this.type;
    }

    public Wallpaper setType(Integer type) {
        this.type = type;
        return this;
    }
}

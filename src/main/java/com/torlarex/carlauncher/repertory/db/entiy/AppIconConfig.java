package com.torlarex.carlauncher.repertory.db.entiy;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class AppIconConfig {
    @Id
    private String packname;
    private String iconpath;
    private String title;

    public AppIconConfig(String packname, String iconpath, String title) {
        this.packname = packname;
        this.iconpath = iconpath;
        this.title = title;
    }

    public AppIconConfig() {
    }

    public String getPackname() {
        return this.packname;
    }

    public AppIconConfig setPackname(String packname) {
        this.packname = packname;
        return this;
    }

    public String getIconpath() {
        return this.iconpath;
    }

    public AppIconConfig setIconpath(String iconpath) {
        this.iconpath = iconpath;
        return this;
    }

    public String getTitle() {
        return this.title;
    }

    public AppIconConfig setTitle(String title) {
        this.title = title;
        return this;
    }
}

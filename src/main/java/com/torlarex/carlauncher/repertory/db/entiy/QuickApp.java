package com.torlarex.carlauncher.repertory.db.entiy;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class QuickApp {
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String app;
    private String activity;
    private Integer show;

    public QuickApp(Long id, String name, String app, String activity, Integer show) {
        this.id = id;
        this.name = name;
        this.app = app;
        this.activity = activity;
        this.show = show;
    }

    public QuickApp() {
    }

    public Long getId() {
        return this.id;
    }

    public QuickApp setId(Long id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public QuickApp setName(String name) {
        this.name = name;
        return this;
    }

    public String getApp() {
        return this.app;
    }

    public QuickApp setApp(String app) {
        this.app = app;
        return this;
    }

    public String getActivity() {
        return this.activity;
    }

    public QuickApp setActivity(String activity) {
        this.activity = activity;
        return this;
    }

    public Integer getShow() {
        return this.show;
    }

    public QuickApp setShow(Integer show) {
        this.show = show;
        return this;
    }
}

package com.torlarex.carlauncher.repertory.db.entiy;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class CarMeterInfo {
    @Id
    private String mark;
    private String name;
    private String cover;
    private Integer version;
    private Integer supportMusic;
    private Integer supportNav;
    private Integer supportObd;
    private Integer supportSet;
    private Integer supportTy;

    public CarMeterInfo(String mark, String name, String cover, Integer version, Integer supportMusic, Integer supportNav, Integer supportObd, Integer supportSet, Integer supportTy) {
        this.mark = mark;
        this.name = name;
        this.cover = cover;
        this.version = version;
        this.supportMusic = supportMusic;
        this.supportNav = supportNav;
        this.supportObd = supportObd;
        this.supportSet = supportSet;
        this.supportTy = supportTy;
    }

    public CarMeterInfo() {
    }

    public String getMark() {
        return this.mark;
    }

    public CarMeterInfo setMark(String mark) {
        this.mark = mark;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public CarMeterInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getCover() {
        return this.cover;
    }

    public CarMeterInfo setCover(String cover) {
        this.cover = cover;
        return this;
    }

    public Integer getVersion() {
        return this.version;
    }

    public CarMeterInfo setVersion(Integer version) {
        this.version = version;
        return this;
    }

    public Integer getSupportMusic() {
        return this.supportMusic;
    }

    public CarMeterInfo setSupportMusic(Integer supportMusic) {
        this.supportMusic = supportMusic;
        return this;
    }

    public Integer getSupportNav() {
        return this.supportNav;
    }

    public CarMeterInfo setSupportNav(Integer supportNav) {
        this.supportNav = supportNav;
        return this;
    }

    public Integer getSupportObd() {
        return this.supportObd;
    }

    public CarMeterInfo setSupportObd(Integer supportObd) {
        this.supportObd = supportObd;
        return this;
    }

    public Integer getSupportSet() {
        return this.supportSet;
    }

    public CarMeterInfo setSupportSet(Integer supportSet) {
        this.supportSet = supportSet;
        return this;
    }

    public Integer getSupportTy() {
        return this.supportTy;
    }

    public CarMeterInfo setSupportTy(Integer supportTy) {
        this.supportTy = supportTy;
        return this;
    }
}

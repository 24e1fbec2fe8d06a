package com.torlarex.carlauncher.repertory.db.entiy;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UserFangkongAction {
    @Id(autoincrement = true)
    private Long id;
    private Integer fangkongType;
    private Integer keyCode;
    private Integer action;

    public UserFangkongAction(Long id, Integer fangkongType, Integer keyCode, Integer action) {
        this.id = id;
        this.fangkongType = fangkongType;
        this.keyCode = keyCode;
        this.action = action;
    }

    public UserFangkongAction() {
    }

    public Long getId() {
        return this.id;
    }

    public UserFangkongAction setId(Long id) {
        this.id = id;
        return this;
    }

    public Integer getFangkongType() {
        return this.fangkongType;
    }

    public UserFangkongAction setFangkongType(Integer fangkongType) {
        this.fangkongType = fangkongType;
        return this;
    }

    public Integer getKeyCode() {
        return this.keyCode;
    }

    public UserFangkongAction setKeyCode(Integer keyCode) {
        this.keyCode = keyCode;
        return this;
    }

    public Integer getAction() {
        return this.action;
    }

    public UserFangkongAction setAction(Integer action) {
        this.action = action;
        return this;
    }
}

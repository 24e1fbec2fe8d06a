package com.torlarex.carlauncher.repertory.db.entiy;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class TripEntity {
    @Id(autoincrement = true)
    private Long id;
    private Long createTime;
    private Long modifyTime;
    private Integer state;
    private String content;

    public TripEntity(Long id, Long createTime, Long modifyTime, Integer state, String content) {
        this.id = id;
        this.createTime = createTime;
        this.modifyTime = modifyTime;
        this.state = state;
        this.content = content;
    }

    public TripEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public TripEntity setId(Long id) {
        this.id = id;
        return this;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public TripEntity setCreateTime(Long createTime) {
        this.createTime = createTime;
        return this;
    }

    public Long getModifyTime() {
        return this.modifyTime;
    }

    public TripEntity setModifyTime(Long modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public Integer getState() {
        return this.state;
    }

    public TripEntity setState(Integer state) {
        this.state = state;
        return this;
    }

    public String getContent() {
        return this.content;
    }

    public TripEntity setContent(String content) {
        this.content = content;
        return this;
    }
}

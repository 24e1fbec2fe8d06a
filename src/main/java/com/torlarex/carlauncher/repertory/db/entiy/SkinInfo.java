package com.torlarex.carlauncher.repertory.db.entiy;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class SkinInfo {
    @Id
    private String mark;
    private String name;
    private String author;
    private String authorPic;
    private String cover;
    private Integer version;

    public SkinInfo(String mark, String name, String author, String authorPic, String cover, Integer version) {
        this.mark = mark;
        this.name = name;
        this.author = author;
        this.authorPic = authorPic;
        this.cover = cover;
        this.version = version;
    }

    public SkinInfo() {
    }

    public String getMark() {
        return this.mark;
    }

    public SkinInfo setMark(String mark) {
        this.mark = mark;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public SkinInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getAuthor() {
        return this.author;
    }

    public SkinInfo setAuthor(String author) {
        this.author = author;
        return this;
    }

    public String getAuthorPic() {
        return this.authorPic;
    }

    public SkinInfo setAuthorPic(String authorPic) {
        this.authorPic = authorPic;
        return this;
    }

    public String getCover() {
        return this.cover;
    }

    public SkinInfo setCover(String cover) {
        this.cover = cover;
        return this;
    }

    public Integer getVersion() {
        return this.version;
    }

    public SkinInfo setVersion(Integer version) {
        this.version = version;
        return this;
    }
}

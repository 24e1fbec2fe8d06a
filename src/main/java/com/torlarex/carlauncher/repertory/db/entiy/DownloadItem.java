package com.torlarex.carlauncher.repertory.db.entiy;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class DownloadItem {
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String icon;
    private String url;
    private String filePath;
    private String fileName;
    private Integer type;
    private Integer state;
    private Long totalSize;
    private Long loadedSize;

    public DownloadItem(Long id, String name, String icon, String url, String filePath, String fileName, Integer type, Integer state, Long totalSize, Long loadedSize) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.url = url;
        this.filePath = filePath;
        this.fileName = fileName;
        this.type = type;
        this.state = state;
        this.totalSize = totalSize;
        this.loadedSize = loadedSize;
    }

    public DownloadItem() {
    }

    public Long getId() {
        return this.id;
    }

    public DownloadItem setId(Long id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public DownloadItem setName(String name) {
        this.name = name;
        return this;
    }

    public String getIcon() {
        return this.icon;
    }

    public DownloadItem setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public String getUrl() {
        return this.url;
    }

    public DownloadItem setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public DownloadItem setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public String getFileName() {
        return this.fileName;
    }

    public DownloadItem setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public Integer getType() {
        return this.type;
    }

    public DownloadItem setType(Integer type) {
        this.type = type;
        return this;
    }

    public Integer getState() {
        return this.state;
    }

    public DownloadItem setState(Integer state) {
        this.state = state;
        return this;
    }

    public Long getTotalSize() {
        return this.totalSize;
    }

    public DownloadItem setTotalSize(Long totalSize) {
        this.totalSize = totalSize;
        return this;
    }

    public Long getLoadedSize() {
        return this.loadedSize;
    }

    public DownloadItem setLoadedSize(Long loadedSize) {
        this.loadedSize = loadedSize;
        return this;
    }
}

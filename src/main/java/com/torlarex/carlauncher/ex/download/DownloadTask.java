/*
 * Wraps a stored DownloadItem with an in-memory status. Sizes, state, type, name and URL read and
 * write through to the item, so saving getItem() persists them, while status lives only in this
 * object.
 */
package com.torlarex.carlauncher.ex.download;

import com.torlarex.carlauncher.repertory.db.entiy.DownloadItem;

public class DownloadTask {
    private DownloadItem item;
    private int status;

    public DownloadTask(DownloadItem item) {
        this.item = item;
        // Starts at 16 until DownloadManager sets 0 in startDownload.
        status = 16;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFullPath() {
        // The item's path already ends with a separator, e.g. ".../down/" +
        // "Maps(12)-<millis>.apk".
        return item.getFilePath() + item.getFileName();
    }

    public Integer getState() {
        return item.getState();
    }

    public Long getLoadedSize() {
        return item.getLoadedSize();
    }

    public String getTaskName() {
        return item.getName();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DownloadTask) {
            // Two tasks are equal when their items are equal, whatever their status.
            return ((DownloadTask) obj).getItem().equals(getItem());
        }

        return super.equals(obj);
    }

    public Long getTotalSize() {
        return item.getTotalSize();
    }

    public Integer getType() {
        return item.getType();
    }

    public String getUrl() {
        return item.getUrl();
    }

    public DownloadItem getItem() {
        return item;
    }

    public int getStatus() {
        return status;
    }

    public void setTotalSize(Long totalSize) {
        item.setTotalSize(totalSize);
    }

    public void setLoadedSize(Long loadedSize) {
        item.setLoadedSize(loadedSize);
    }

    public void setState(Integer status) {
        item.setState(status);
    }
}

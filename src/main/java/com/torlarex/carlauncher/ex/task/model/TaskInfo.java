/*
 * Read-only holder for a download task's id, file path, URL, name, downloaded and total byte
 * counts, and finished, failed and paused flags. The class assigns no field itself, so each starts
 * at its Java default.
 */
package com.torlarex.carlauncher.ex.task.model;

public class TaskInfo {

    private String taskId;
    private String filePath;
    private String fileUrl;
    private boolean finished;
    private long downloadedBytes;
    private long totalBytes;
    private boolean failed;
    private boolean paused;
    private String fileName;

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getTaskId() {
        return taskId;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isPaused() {
        return paused;
    }
}

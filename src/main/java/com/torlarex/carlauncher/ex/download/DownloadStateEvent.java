/*
 * Carries a DownloadTask, and DownloadManager posts one whenever a task's status changes.
 */
package com.torlarex.carlauncher.ex.download;

public class DownloadStateEvent {
    public DownloadStateEvent(DownloadTask task) {
        this.task = task;
    }

    public DownloadTask getTask() {

        return task;
    }

    private DownloadTask task;
}

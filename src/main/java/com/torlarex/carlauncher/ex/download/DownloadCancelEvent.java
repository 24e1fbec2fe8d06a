/*
 * Event that DownloadManager.cancelTask posts on the EventBus after it cancels a tracked task.
 */
package com.torlarex.carlauncher.ex.download;

public class DownloadCancelEvent {

    public DownloadCancelEvent(DownloadTask dt) {

    }

}

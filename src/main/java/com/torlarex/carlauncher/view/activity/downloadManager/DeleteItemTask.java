/*
 * Removes one download record from the database, then drops its row from the activity's adapter
 * and refreshes the list; it serves as the follow-up action for DownloadHelper.showMessageThen.
 */
package com.torlarex.carlauncher.view.activity.downloadManager;

import com.torlarex.carlauncher.ex.download.DownloadTask;
import com.torlarex.carlauncher.repertory.db.DbManage;

class DeleteItemTask implements Runnable {
    final DownloadManagerActivity activity;

    final DownloadTask item;

    final int position;

    DeleteItemTask(DownloadManagerActivity activity2, DownloadTask downloadTask, int i) {
        this.activity = activity2;
        this.item = downloadTask;
        this.position = i;
    }

    @Override
    public void run() {
        DbManage.self().delete(this.item.getItem());
        // The position is captured when the task is built, so it indexes the adapter as it was at
        // that moment.
        this.activity.adapter.removeAt(this.position);
        this.activity.adapter.notifyDataSetChanged();
    }
}

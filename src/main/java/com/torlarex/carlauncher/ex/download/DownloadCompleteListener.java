/*
 * Shows a success dialog when a download finishes, waiting for an activity through
 * ActivityTracker's callback. Confirming the dialog hands the task's file to
 * DownloadHelper.showMessageThen to install it.
 */
package com.torlarex.carlauncher.ex.download;

import android.app.Activity;

import com.torlarex.carlauncher.activity.ActivityHelper;
import com.torlarex.carlauncher.activity.ActivityTracker;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

public final class DownloadCompleteListener implements ActivityTracker.ActivityCallback {
    public DownloadCompleteListener(DownloadTask task) {
        this.task = task;
    }

    private final DownloadTask task;

    @Override
    public void onActivityUnavailable() {
        // There is no activity yet, so this asks ActivityHelper for one and passes this same
        // listener, so that onActivityReady still runs later.
        ActivityHelper.requestActivity(this);
    }

    @Override
    public final void onActivityReady(final Activity activity) {
        new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(task.getTaskName() + "下载完成")
                .setContentText("如果安装失败请自行打开文件安装\n" + "文件位置:" + task.getFullPath())
                .setConfirmText("立即安装")
                .setConfirmClickListener(sd -> {
                    sd.dismiss();
                    // The dialog is dismissed first, then install of getFullPath is requested,
                    // with the file-missing text as the message and no follow-up runnable.
                    DownloadHelper.showMessageThen(activity, task, "文件不存在!", null);
                }).show();
    }
}

/*
 * Starts downloads and offers installation. enqueue checks the download table for limits and
 * duplicates, stores a new DownloadItem, then starts a DownloadTask on a worker thread.
 * promptInstallIfDone and showMessageThen run after a download finishes. Because the item is
 * inserted before the task starts, the duplicate check already sees it on the next call.
 */
package com.torlarex.carlauncher.ex.download;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.torlarex.carlauncher.activity.ActivityTracker;
import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.AppUtils;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.DownloadItemDao;
import com.torlarex.carlauncher.repertory.db.entiy.DownloadItem;

import java.io.File;

public class DownloadHelper {
    public static void promptInstallIfDone(DownloadTask queue) {
        // Only items whose type is 100 get the prompt, and enqueue stores the caller's versionCode
        // as the type.
        if (queue.getType() == 100) {
            ActivityTracker.runWithActivity(new DownloadCompleteListener(queue));
        }
    }

    public static void enqueue(Context context, String icon, String name, int lastVersion, int versionCode, String apkPath) {
        String path;
        // On API 26 and lower, two specific download hosts are rewritten from https to plain http.
        // The rewritten URL is the one that gets stored and checked for duplicates.
        if (Build.VERSION.SDK_INT <= 26) {
            apkPath = apkPath.replace("https://file-a.download.example:18103/", "http://file-a.download.example:18113/");
            apkPath = apkPath.replace("https://file-b.download.example/", "http://file-b.download.example/");
        }
        // More than 10 items in state 1, the state new items get, refuses the request: 11 active
        // items stop it, while exactly 10 still let it through.
        if (DbManage.self().getSession()
                .queryBuilder(DownloadItem.class)
                .where(DownloadItemDao.Properties.State.eq(1))
                .buildCount().count() > 10) {
            Notifier.getInstance().showToast("下载任务过多,请等待下载完成");
            return;
        }
        // Any stored item with the same URL counts as already downloaded, whatever its state.
        if (DbManage.self().getSession()
                .queryBuilder(DownloadItem.class)
                .where(DownloadItemDao.Properties.Url.eq(apkPath))
                .buildCount().count() > 0) {
            Notifier.getInstance().showToast("当前软件已下载,请前往下载中心查看");
            return;
        }
        // Edition 0 uses external storage when it is mounted and the app cache otherwise, while
        // other editions always use the cache. The path ends with a separator because getFullPath
        // appends the file name directly.
        if (BuildEdition.editionCode == 0) {
            path = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "duduLauncher" + File.separator + "down" + File.separator : context.getApplicationContext().getCacheDir().getAbsolutePath() + File.separator + "duduLauncher" + File.separator + "down" + File.separator;
        } else {
            path = context.getApplicationContext().getCacheDir().getAbsolutePath() + File.separator + "duduLauncher" + File.separator + "down" + File.separator;
        }
        // For name " Maps " and lastVersion 12 this gives "Maps(12)-<current millis>.apk", so
        // repeated downloads get distinct files.
        String fileName = name.trim() + "(" + lastVersion + ")-" + System.currentTimeMillis() + ".apk";
        final DownloadItem item = new DownloadItem()
                .setIcon(icon)
                .setName(name)
                .setLoadedSize(0L)
                .setState(1)
                .setTotalSize(0L)
                .setType(versionCode)
                .setFilePath(path)
                .setFileName(fileName)
                .setUrl(apkPath);
        DbManage.self().insert(item);
        // The task is created and started off the calling thread, and the toast is shown only
        // after startDownload returns.
        ThreadManager.getInstance().execute(() -> {
            DownloadTask task = new DownloadTask(item);
            DownloadManager.getInstance().startDownload(task);
            Notifier.getInstance().showToast("已经添加到下载中心");
        });
        Logger.log(DownloadHelper.class, item);
    }

    public static void showMessageThen(Activity activity, DownloadTask queue, String str, Runnable runnable) {
        AppUtils.requestInstall(activity, queue.getFullPath(), str, runnable);
    }
}

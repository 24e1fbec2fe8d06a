/*
 * Runs APK downloads over one shared OkHttp client. startDownload registers a DownloadTask by URL
 * and enqueues a request tagged with that URL. DownloadCallback writes the body to the task's file
 * and records the outcome in both the in-memory status and the stored item. cancelTask and
 * pauseTask find calls by that tag to stop them, and every change is announced on the EventBus.
 * startDownload, cancelTask and pauseTask run under LOCK, and presence in tasks is what marks a
 * URL as active.
 */
package com.torlarex.carlauncher.ex.download;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.DownloadItemDao;
import com.torlarex.carlauncher.repertory.db.entiy.DownloadItem;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DownloadManager {

    /**
     * Created lazily by ensureClient, so it stays null until the first download or a restore that
     * finds pending items.
     */
    private OkHttpClient client;
    /**
     * Active tasks keyed by download URL: an entry is added when a download starts and removed
     * when it finishes, fails, is paused or is cancelled.
     */
    private Map<String, DownloadTask> tasks = new HashMap<>();
    private boolean autoInstall = true;
    private static final byte[] LOCK = new byte[0];

    private void ensureClient() {
        if (this.client == null) {
            client = new OkHttpClient();
            // At most two requests run at once and further calls wait in the dispatcher's queue,
            // which is why cancel and pause also search the queued calls.
            client.dispatcher().setMaxRequests(2);

        }
    }

    private static class DownloadManagerHolder {
        @SuppressLint("StaticFieldLeak")
        private static DownloadManager INSTANCE = new DownloadManager();
    }

    public static DownloadManager getInstance() {
        return DownloadManagerHolder.INSTANCE;
    }

    private DownloadManager() {

    }

    public void setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
    }

    public void restorePending(Context context) {
        ThreadManager.getInstance().schedule(() -> {
            // Three seconds later, this reads the items still in state 1 and creates the client if
            // there are any.
            List list = DbManage.self().getSession().queryBuilder(DownloadItem.class)
                    .where(DownloadItemDao.Properties.State.in(1))
                    .build()
                    .list();
            if (list.size() > 0) {
                ensureClient();
            }
        }, 3000L);
    }

    public Map<String, DownloadTask> getTasks() {
        // Returns the live map rather than a copy, so callers see tasks added and removed
        // afterwards.
        return tasks == null ? new HashMap<>() : tasks;
    }

    public void cancelTask(String url) {
        synchronized (LOCK) {
            if (client != null) {
                // Calls made by clients built from client.newBuilder() share this dispatcher, so
                // these lists include every download. Matching is on the request tag, which
                // startDownload sets to the URL.
                for (Call call : client.dispatcher().queuedCalls()) {
                    if (StringUtils.objectEquals(call.request().tag(), url)) {
                        call.cancel();
                    }
                }
                for (Call call : client.dispatcher().runningCalls()) {
                    if (StringUtils.objectEquals(call.request().tag(), url)) {
                        call.cancel();
                    }
                }
            }
            DownloadTask dt = tasks.get(url);
            if (dt != null) {
                // An already cancelled task returns without posting a second event. Cancelling a
                // call can make OkHttp report onFailure, which checks this status so the task is
                // not marked failed.
                if (StringUtils.objectEquals(dt.getStatus(), 3)) {
                    return;
                }
                dt.setStatus(3);
                tasks.remove(dt.getUrl());
                EventBus.getDefault().post(new DownloadCancelEvent(dt));
            }
        }
    }

    public void pauseTask(String url) {
        synchronized (LOCK) {
            if (client != null) {
                for (Call call : client.dispatcher().queuedCalls()) {
                    if (StringUtils.objectEquals(call.request().tag(), url)) {
                        call.cancel();
                    }
                }
                for (Call call : client.dispatcher().runningCalls()) {
                    if (StringUtils.objectEquals(call.request().tag(), url)) {
                        call.cancel();
                    }
                }
            }
            DownloadTask dt = tasks.get(url);
            if (dt != null) {
                // Same steps as cancelTask, but with status 2 and a DownloadStateEvent. The paused
                // task leaves the map, so startDownload can run it again and resume from the
                // partial file.
                if (StringUtils.objectEquals(dt.getStatus(), 2)) {
                    return;
                }
                dt.setStatus(2);
                tasks.remove(dt.getUrl());
                EventBus.getDefault().post(new DownloadStateEvent(dt));
            }
        }
    }

    private class DownloadCallback implements Callback {

        /**
         * Holds the target file path from getFullPath, not the URL.
         */
        private String url;
        private DownloadTask task;

        public DownloadCallback(DownloadTask task) {
            this.url = task.getFullPath();
            this.task = task;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            //下载失败
            if (!StringUtils.objectEquals(task.getStatus(), 3) && !StringUtils.objectEquals(task.getStatus(), 2)) {
                task.setStatus(5);
                task.setState(4);
                tasks.remove(task.getUrl());
                DbManage.self().update(task.getItem());
                EventBus.getDefault().post(new DownloadStateEvent(task));
            }
        }

        @Override
        public void onResponse(Call call, Response response) {
            if (response.isSuccessful()) {
                try {
                    // Status 1 and its event go out before the body is read, so listeners see the
                    // download running while writeBody blocks.
                    task.setStatus(1);
                    EventBus.getDefault().post(new DownloadStateEvent(task));
                    writeBody(response, url);
                    task.setStatus(4);
                    // On success the task gets status 4 and item state 3, is removed from the map
                    // and saved, and then gets the install prompt if autoInstall is on.
                    task.setState(3);
                    tasks.remove(task.getUrl());
                    DbManage.self().update(task.getItem());
                    EventBus.getDefault().post(new DownloadStateEvent(task));
                    if (autoInstall) {
                        DownloadHelper.promptInstallIfDone(task);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Pause and cancel stop the call first and set their status after, so only a
                    // read that was not cancelled counts as failed.
                    int status = call.isCanceled() ? task.getStatus() : 5;
                    switch (status) {
                        case 1:
                        case 2:
                        case 3:
                        case 0:
                            break;
                        default:
                            task.setStatus(5);
                            task.setState(4);
                            tasks.remove(task.getUrl());
                            DbManage.self().update(task.getItem());
                            EventBus.getDefault().post(new DownloadStateEvent(task));
                            break;
                    }
                }
            } else {
                // A non-2xx response such as 404 fails the task the same way onFailure does.
                task.setStatus(5);
                task.setState(4);
                tasks.remove(task.getUrl());
                DbManage.self().update(task.getItem());
                EventBus.getDefault().post(new DownloadStateEvent(task));
            }
        }

        // 写入文件
        private File writeBody(Response response, String filePath) throws IOException {
            File file = new File(filePath);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                inputStream = response.body().byteStream();
                // The file is opened in append mode, so a resumed download adds the ranged body
                // after the bytes already on disk.
                fileOutputStream = new FileOutputStream(file, true);
                byte[] fileReader = new byte[2048];
                int read;
                while ((read = inputStream.read(fileReader)) != -1) {
                    fileOutputStream.write(fileReader, 0, read);
                }
                fileOutputStream.flush();
            } finally {
                // Close errors are ignored so they cannot turn a completed write into a failure.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
            return file;
        }
    }

    public void startDownload(final DownloadTask queue) {
        synchronized (LOCK) {
            long begin = System.currentTimeMillis();
            ensureClient();
            // A URL already in the map is running or queued, so a second start is ignored.
            if (tasks.containsKey(queue.getUrl())) {
                return;
            }
            boolean existedFile = false;
            File file = new File(queue.getFullPath());
            // A partial file shorter than the recorded total is resumed. One that is as long or
            // longer, or whose total is still 0, is deleted and downloaded again from zero.
            // Example: 500 bytes on disk with total 2000 resumes, but with total 0 it restarts.
            if (file.exists()) {
                queue.setLoadedSize(file.length());
                if (queue.getLoadedSize() < queue.getTotalSize()) {
                    existedFile = true;
                } else {
                    file.delete();
                    queue.setLoadedSize(0L);
                    queue.setTotalSize(0L);
                }
            }
            queue.setStatus(0);
            tasks.put(queue.getUrl(), queue);
            Request request;
            if (existedFile) {
                // resume from the bytes already on disk
                Request.Builder builderR = new Request.Builder();
                // Requests the bytes from loaded through total, e.g. "bytes=500-2000".
                builderR.header("RANGE", "bytes=" + queue.getLoadedSize() + "-" + queue.getTotalSize());
                builderR.url(queue.getUrl());
                // The tag is the URL that cancelTask and pauseTask compare against.
                builderR.tag((Object) queue.getUrl());
                request = builderR.build();
            } else {
                Request.Builder builderR = new Request.Builder();
                builderR.url(queue.getUrl());
                builderR.tag((Object) queue.getUrl());
                request = builderR.build();
            }

            // A per-call client derived from the shared one, with an interceptor that wraps the
            // response body in a DownloadResponseBody for this task. The dispatcher is shared, so
            // the two-request limit still applies.
            OkHttpClient.Builder builder = client.newBuilder();
            builder.addInterceptor(chain -> {
                Response originalResponse = chain.proceed(chain.request());
                Response.Builder builder1 = originalResponse.newBuilder();
                Response response = builder1
                        .body(new DownloadResponseBody(originalResponse.body(), queue))
                        .build();
                return response;
            });
            Call call = builder.build().newCall(request);
            call.enqueue(new DownloadCallback(queue));
            // This is posted with status 0 while the call may still be waiting in the queue.
            EventBus.getDefault().post(new DownloadStateEvent(queue));
            Logger.log(this, "download4:" + (System.currentTimeMillis() - begin));
        }
    }
}

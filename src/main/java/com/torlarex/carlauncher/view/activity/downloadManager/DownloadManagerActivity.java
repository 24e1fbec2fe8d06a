/*
 * Lists up to 100 download records, newest first. Each record is replaced by the live task from
 * DownloadManager when one exists for its URL, and the user can resume, pause, open or delete it.
 * initViews hands the list view the adapter created in initWindow, so it relies on initWindow
 * having run. Two event handlers keep the rows current: DownloadStateEvent copies status by record
 * id, and each CountdownTickEvent copies sizes, state and status from DownloadManager's task map
 * keyed by URL. Single deletions touch the adapter, the database, the download manager and the
 * file, while "delete all" touches only the database and then reloads.
 */
package com.torlarex.carlauncher.view.activity.downloadManager;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.download.DownloadHelper;
import com.torlarex.carlauncher.ex.download.DownloadManager;
import com.torlarex.carlauncher.ex.download.DownloadStateEvent;
import com.torlarex.carlauncher.ex.download.DownloadTask;
import com.torlarex.carlauncher.ex.manager.system.event.CountdownTickEvent;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.DownloadItemDao;
import com.torlarex.carlauncher.repertory.db.entiy.DownloadItem;
import com.torlarex.carlauncher.view.base.AppIntegrityCheck;
import com.torlarex.carlauncher.view.base.BaseActivity;
import com.torlarex.carlauncher.view.dialog.CustomMenuDialog;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadManagerActivity extends BaseActivity {
    /**
     * Created in initWindow; the event handlers, the delete paths and loadData all read it.
     */
    DownloadItemAdapter adapter;
    @BindView(2131296574)
    ListView listView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Runs on a background thread and changes the adapter's tasks there; only the refresh is
     * posted to the UI thread. Every row whose record id matches receives the event's status.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(final DownloadStateEvent event) {
        for (DownloadTask downloadItemTask : this.adapter.getItems()) {
            if (StringUtils.objectEquals(downloadItemTask.getItem().getId(), event.getTask().getItem().getId())) {
                downloadItemTask.setStatus(event.getTask().getStatus());
            }
        }
        ThreadManager.getInstance().runOnUiThread(() -> DownloadManagerActivity.this.adapter.notifyDataSetChanged());
    }

    @Override
    public void initWindow() {
        AppIntegrityCheck.checkIntegrity();

        if (ActivityGuard.isAllowed(this)) {
            setContentLayout(2131492897);
        } else {
            setContentLayout(2131492898);
        }

        // This anonymous subclass supplies the row button's behaviour by overriding the adapter's
        // empty onItemClick.
        this.adapter = new DownloadItemAdapter(this) {
            @Override
            public void onItemClick(final DownloadTask item, final int position) {
                // For state 3 the record and a message go to showMessageThen, and the runnable
                // deletes the record and its row whenever the helper runs it.
                if (StringUtils.objectEquals(item.getState(), 3)) {
                    DownloadHelper.showMessageThen(DownloadManagerActivity.this, item, "文件不存在!记录自动删除", new Runnable() {
                        @Override
                        public void run() {
                            DbManage.self().delete(item.getItem());
                            DownloadManagerActivity.this.adapter.removeAt(position);
                            DownloadManagerActivity.this.adapter.notifyDataSetChanged();
                        }
                    });
                } else if (StringUtils.objectEquals(item.getState(), 4)) {
                    DownloadManagerActivity.this.deleteItem(item, position);
                } else if (item.getStatus() == 16 || item.getStatus() == 2) {
                    DownloadManager.getInstance().startDownload(item);
                } else {
                    DownloadManager.getInstance().pauseTask(item.getUrl());
                }
            }
        };
    }

    @Override
    public void initViews() {
        setTitle("下载中心");
        showActionView("全部删除", (View.OnClickListener) view -> {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(DownloadManagerActivity.this, SweetAlertDialog.SUCCESS_TYPE);
            sweetAlertDialog.setTitleText("确认删除全部已下载?").setCancelText("取消").setConfirmText("确认").setConfirmClickListener(sweetAlertDialog1 -> {
                sweetAlertDialog1.dismiss();
                // Deletes every record whose state is 3 or 4, then reloads from the database
                // instead of editing the adapter in place.
                DbManage.self().delete(DownloadItem.class, DownloadItemDao.Properties.State.in(3, 4));
                loadData();
            }).show();
        });
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemLongClickListener((adapterView, view, position, id) -> {
            final DownloadTask item = DownloadManagerActivity.this.adapter.getItem(position);
            CustomMenuDialog.MenuItem[] menuItems;
            // Menu choice works as follows: state 4 offers only delete, and any state other than 1
            // offers open and delete. State 1 offers continue and delete when the status is 2 or
            // 16, and otherwise pause and delete.
            if (StringUtils.objectEquals(item.getState(), 4)) {
                menuItems = new CustomMenuDialog.MenuItem[]{new CustomMenuDialog.MenuItem(2131558575, 2131558574, "删除", false)};
            } else if (!StringUtils.objectEquals(item.getState(), 1)) {
                menuItems = new CustomMenuDialog.MenuItem[]{new CustomMenuDialog.MenuItem(2131558577, 2131558576, "打开", false), new CustomMenuDialog.MenuItem(2131558575, 2131558574, "删除", false)};
            } else if (item.getStatus() == 2 || item.getStatus() == 16) {
                menuItems = new CustomMenuDialog.MenuItem[]{new CustomMenuDialog.MenuItem(2131558561, 2131558560, "继续", false), new CustomMenuDialog.MenuItem(2131558575, 2131558574, "删除", false)};
            } else {
                menuItems = new CustomMenuDialog.MenuItem[]{new CustomMenuDialog.MenuItem(2131558589, 2131558588, "暂停", false), new CustomMenuDialog.MenuItem(2131558575, 2131558574, "删除", false)};
            }
            CustomMenuDialog menuDialog = new CustomMenuDialog(DownloadManagerActivity.this);
            menuDialog.setItems(menuItems);
            menuDialog.setOnMenuItemClickListener((checked, menuItem) -> {
                if (menuItem != null) {
                    String text = menuItem.getText();
                    int action = -1;
                    // The chosen entry is identified by its text, so these labels must match the
                    // ones built above; unknown text leaves action at -1 and nothing happens.
                    switch (text) {
                        case "删除":
                            action = 0;
                            break;
                        case "打开":
                            action = 1;
                            break;
                        case "暂停":
                            action = 2;
                            break;
                        case "继续":
                            action = 3;
                            break;
                        default:
                            break;
                    }
                    if (action != 0) {
                        if (action != 1) {
                            if (action == 2 || action == 3) {
                                // Pause and continue share one branch, which decides by the item's
                                // status at tap time rather than by the label tapped.
                                if (item.getStatus() == 2 || item.getStatus() == 16) {
                                    DownloadManager.getInstance().startDownload(item);
                                } else {
                                    DownloadManager.getInstance().pauseTask(item.getUrl());
                                }
                            }
                        } else {
                            // Open goes through showMessageThen, with a DeleteItemTask for this
                            // row as the follow-up.
                            DownloadHelper.showMessageThen(DownloadManagerActivity.this, item, "文件不存在!记录自动删除", new DeleteItemTask(DownloadManagerActivity.this, item, position));
                        }
                    } else {
                        deleteItem(item, position);
                    }
                }
            });
            // An empty icon URL falls back to the placeholder drawable for the dialog header.
            if (StringUtils.isEmpty(item.getItem().getIcon())) {
                menuDialog.setHeader(ContextCompat.getDrawable(DownloadManagerActivity.this, 2131558498), item.getTaskName());
            } else {
                menuDialog.setHeaderUrl(item.getItem().getIcon(), item.getTaskName());
            }
            menuDialog.show();
            // Returning true consumes the long press, so no ordinary item click follows it.
            return true;
        });
    }

    @Override
    public void loadData() {
        showLoading("加载中...");
        ThreadManager.getInstance().execute(() -> {
            // Runs on a worker thread and fetches at most 100 records, highest id first.
            List<DownloadItem> downloadItemList = DbManage.self().getSession().queryBuilder(DownloadItem.class).limit(100).orderDesc(DownloadItemDao.Properties.Id).build().list();
            List<DownloadTask> tasks = new ArrayList<>();
            Map<String, DownloadTask> taskMap = DownloadManager.getInstance().getTasks();
            for (DownloadItem it : downloadItemList) {
                // Prefer the live task when the item is still known to the download manager
                if (taskMap.get(it.getUrl()) != null) {
                    tasks.add(taskMap.get(it.getUrl()));
                } else {
                    // For records with no live task, the loaded size is taken from the file's
                    // length when it exists. The path is a plain concatenation of filePath and
                    // fileName; for example, a 2 MB file sets 2097152.
                    File file = new File(it.getFilePath() + it.getFileName());
                    if (file.exists()) {
                        it.setLoadedSize(Long.valueOf(file.length()));
                    }
                    tasks.add(new DownloadTask(it));
                }
            }
            // The adapter's list is replaced and notified on the main thread.
            ThreadManager.getInstance().runOnUiThread(() -> {
                adapter.clear();
                adapter.addAll(tasks);
                adapter.notifyDataSetChanged();
            });
            // dismiss is called from the worker right after the UI update is posted.
            dismiss();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountdownTickEvent event) {
        // Only rows whose URL is in the task map are updated, and the list refreshes only if at
        // least one matched. For example, when no tasks are active, a tick changes nothing.
        boolean shouldUpdateUI = false;
        Map<String, DownloadTask> taskMap = DownloadManager.getInstance().getTasks();
        for (DownloadTask downloadItemTask : this.adapter.getItems()) {
            DownloadTask taskX = taskMap.get(downloadItemTask.getUrl());
            if (taskX != null) {
                shouldUpdateUI = true;
                downloadItemTask.setTotalSize(taskX.getTotalSize());
                downloadItemTask.setLoadedSize(taskX.getLoadedSize());
                downloadItemTask.setState(taskX.getState());
                downloadItemTask.setStatus(taskX.getStatus());
            }
        }
        if (shouldUpdateUI) {
            ThreadManager.getInstance().runOnUiThread(() -> this.adapter.notifyDataSetChanged());
        }
    }

    /**
     * After confirmation, the row is removed first, then the database record. The task is then
     * cancelled by URL and the file deleted, and any exception from the file deletion is
     * swallowed. position is the adapter index as it was when the menu or button was used.
     */
    private void deleteItem(final DownloadTask item, final int position) {
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE).setTitleText("确认删除" + item.getTaskName() + "?").setCancelText("取消").setConfirmText("确认").setConfirmClickListener(sweetAlertDialog -> {
            sweetAlertDialog.dismiss();
            adapter.removeAt(position);
            adapter.notifyDataSetChanged();
            DbManage.self().delete(item.getItem());
            DownloadManager.getInstance().cancelTask(item.getUrl());
            try {
                new File(item.getFullPath()).delete();
            } catch (Exception unused) {
            }
        }).show();
    }
}

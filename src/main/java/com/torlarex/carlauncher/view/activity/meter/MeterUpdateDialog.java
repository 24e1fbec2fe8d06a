/*
 * A dialog listing meters that have pending updates. Each row shows the version change, download
 * progress in KB, and one action button. While the dialog is attached, it switches off the
 * DownloadManager auto-install and listens on EventBus. A download state event attaches a task to
 * the row whose mark equals the task URL. Each countdown tick copies progress from the manager's
 * task map into those attached tasks. A meter-changed event removes the matching row and closes
 * the dialog once no rows remain. The handlers read the adapter built in setUiBeforShow, and the
 * background handlers pass the list refresh to ThreadManager.
 */
package com.torlarex.carlauncher.view.activity.meter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.event.MeterChangedEvent;
import com.torlarex.carlauncher.ex.download.DownloadHelper;
import com.torlarex.carlauncher.ex.download.DownloadManager;
import com.torlarex.carlauncher.ex.download.DownloadStateEvent;
import com.torlarex.carlauncher.ex.download.DownloadTask;
import com.torlarex.carlauncher.ex.manager.system.event.CountdownTickEvent;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.entiy.CarMeterInfo;
import com.torlarex.carlauncher.view.base.ListItemAdapter;
import com.torlarex.carlauncher.view.base.TitleDialog;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeterUpdateDialog extends TitleDialog {

    @BindView(R.id.lv_list)
    ListView lv_list;
    private UpdateAdapter adapter;
    private MeterActivity activity2;
    /**
     * These rows come from the constructor and enter the adapter only in setUiBeforShow.
     */
    private List<UpdateItem> items;

    public MeterUpdateDialog(MeterActivity activity, List<UpdateItem> items) {
        super(activity, "仪表有更新");
        activity2 = activity;
        widthScale(0.7f);
        this.items = items;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Auto-install is turned off only while the dialog is attached and is restored on detach.
        // Registering and unregistering on EventBus follow the same pairing, so each attach is
        // balanced by a detach.
        DownloadManager.getInstance().setAutoInstall(false);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DownloadManager.getInstance().setAutoInstall(true);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(final CountdownTickEvent e) {
        boolean isChanged = false;
        Map<String, DownloadTask> taskMap = DownloadManager.getInstance().getTasks();
        for (UpdateItem updateItem : adapter.getItems()) {
            DownloadTask task = taskMap.get(updateItem.mark);
            if (task != null && updateItem.downloadTask != null) {
                // Rows whose downloadTask has not been set by a state event yet are skipped.
                updateItem.downloadTask.setTotalSize(task.getTotalSize());
                updateItem.downloadTask.setLoadedSize(task.getLoadedSize());
                updateItem.downloadTask.setState(task.getState());
                updateItem.downloadTask.setStatus(task.getStatus());
                isChanged = true;
            }
        }
        if (isChanged) {
            // The refresh is handed to ThreadManager instead of being run on this background
            // thread, and only when at least one row changed.
            ThreadManager.getInstance().post(() -> adapter.notifyDataSetChanged());
        }
    }

    @Override
    public void setUiBeforShow() {
        // performAction checks cases in the same order as bindItemState, so a row's label matches
        // what pressing it does. With no task it queues a download. State 3 shows a message and
        // then resets the row. State 4 deletes the stored item and queues again. Status 16 or 2
        // resumes the task. Any other status, 0 included, pauses it.
        adapter = new UpdateAdapter(getMyActivity()) {
            @Override
            public void performAction(UpdateItem item) {
                DownloadTask downloadTask = item.downloadTask;
                if (downloadTask == null) {
                    DownloadHelper.enqueue(activity2, "", item.meterInfo.getName(),
                            item.newVersion, 100, item.mark);
                } else if (StringUtils.objectEquals(downloadTask.getState(), Integer.valueOf(3))) {
                    // After the message, the callback deletes the task's stored item and clears
                    // the row's task, so the row goes back to the 更新 (update) label.
                    DownloadHelper.showMessageThen(activity2, item.downloadTask, "主题更新文件不存在!请重新下载", () -> {
                        DbManage.self().delete(item.downloadTask.getItem());
                        item.downloadTask = null;
                        notifyDataSetChanged();
                    });
                } else if (StringUtils.objectEquals(item.downloadTask.getState(), Integer.valueOf(4))) {
                    // The stored item is deleted and the task cleared before the new download is
                    // queued under the same mark, so the state event that follows attaches a fresh
                    // task to the row.
                    DbManage.self().getSession().delete(item.downloadTask.getItem());
                    item.downloadTask = null;
                    DownloadHelper.enqueue(activity2, "", item.meterInfo.getName(),
                            item.newVersion, 100, item.mark);
                } else if (item.downloadTask.getStatus() == 16) {
                    DownloadManager.getInstance().startDownload(item.downloadTask);
                } else if (item.downloadTask.getStatus() == 2) {
                    DownloadManager.getInstance().startDownload(item.downloadTask);
                } else if (item.downloadTask.getStatus() == 0) {
                    DownloadManager.getInstance().pauseTask(item.mark);
                } else {
                    DownloadManager.getInstance().pauseTask(item.mark);
                }
            }
        };
        // The adapter is set first and filled afterwards, then refreshed once.
        lv_list.setAdapter(adapter);
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int[] getContentLayouts() {
        return new int[]{R.layout.dialog_update_downlaod_content, R.layout.dialog_update_downlaod_content_letv};
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(DownloadStateEvent event) {
        boolean isChanged = false;
        for (UpdateItem item : adapter.getItems()) {
            // A row matches when its mark equals the task URL. Only the first matching row takes
            // the task.
            if (StringUtils.objectEquals(item.mark, event.getTask().getUrl())) {
                item.downloadTask = event.getTask();
                isChanged = true;
                break;
            }
        }
        if (isChanged) {
            ThreadManager.getInstance().post(() -> adapter.notifyDataSetChanged());
        }
    }

    /**
     * This runs on the main thread. It removes the first row whose meter mark equals the event's
     * package name, and the loop stops right after removing it, so it never keeps iterating over
     * the changed list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MeterChangedEvent event) {
        boolean isRemoved = false;
        for (UpdateItem item : adapter.getItems()) {
            if (StringUtils.objectEquals(item.meterInfo.getMark(), event.getPackageName())) {
                adapter.removeItem(item);
                isRemoved = true;
                break;
            }
        }
        if (isRemoved) {
            // Remaining rows trigger a refresh, while an empty list closes the dialog.
            if (adapter.getCount() > 0) {
                ThreadManager.getInstance().post(() -> adapter.notifyDataSetChanged());
            } else {
                ThreadManager.getInstance().post(() -> dismiss());
            }
        }
    }

    /**
     * The model for one row. mark is the key matched against task URLs and the manager's task map,
     * and downloadTask stays null until a download is known for the row.
     */
    public static class UpdateItem {
        protected DownloadTask downloadTask;
        protected CarMeterInfo meterInfo;
        protected Integer newVersion;
        protected String mark;

        public UpdateItem(CarMeterInfo meterInfo, Long downloadedSize, Integer newVersion,
                          String mark, DownloadTask downloadTask) {
            this.meterInfo = meterInfo;
            this.newVersion = newVersion;
            this.mark = mark;
            this.downloadTask = downloadTask;
        }
    }

    static class UpdateAdapter extends ListItemAdapter<UpdateItem> {

        UpdateAdapter(Activity context) {
            // One of four row layouts is chosen by tablet check and ActivityGuard.isAllowed.
            super(context, DeviceUtils.isPad() ? (ActivityGuard.isAllowed((Context) context) ? R.layout.item_meter_update_letv_tablet : R.layout.item_meter_update_tablet)
                    : (ActivityGuard.isAllowed((Context) context) ? R.layout.item_meter_update_letv : R.layout.item_meter_update));
        }

        @Override
        public void bindItem(ViewHolder<UpdateItem> holder, final UpdateItem data, int position) {
            // pic
            if (StringUtils.isNotEmpty((Object) data.meterInfo.getCover())) {
                DrawableTypeRequest builder = Glide.with(context).load(new File(data.meterInfo.getCover()));
                builder.thumbnail(0.1f);
                builder.error(R.drawable.ic_img_load_error);
                builder.into((ImageView) holder.findView(R.id.pic));
            } else {
                holder.setImageRes(R.id.pic, 2131231520);
            }
            // The version text has the form "old -> new", for example "3 -> 5".
            holder.setText2(2131297348, data.meterInfo.getVersion() + " -> " + data.newVersion);
            // The listener is set again on every bind, so a recycled view calls performAction with
            // the row it now shows.
            holder.findView(R.id.action).setOnClickListener(v -> performAction(data));
        }

        @Override
        public void bindItemState(ViewHolder<UpdateItem> holder, final UpdateItem data, int position) {
            holder.setText2(R.id.name, data.meterInfo.getName());
            if (data.downloadTask == null) {
                holder.setText2(R.id.action, "更新");
            } else if (StringUtils.objectEquals(data.downloadTask.getState(), Integer.valueOf(3))) {
                holder.setText2(R.id.action, "安装");
            } else if (StringUtils.objectEquals(data.downloadTask.getState(), Integer.valueOf(4))) {
                holder.setText2(R.id.action, "重新下载");
            } else {
                if (data.downloadTask == null || data.downloadTask.getStatus() == 16) {
                    holder.setText2(R.id.action, "继续");
                } else if (data.downloadTask.getStatus() == 2) {
                    holder.setText2(R.id.action, "继续");
                } else if (data.downloadTask.getStatus() == 0) {
                    holder.setText2(R.id.action, "等待中");
                } else {
                    holder.setText2(R.id.action, "暂停");
                }
                if (data.downloadTask != null) {
                    // Sizes are bytes, divided by 1024 before the int cast. For example, 1,536,000
                    // loaded of 3,072,000 shows "(1500KB/3000KB)".
                    int downloaded = (int) (data.downloadTask.getLoadedSize() / 1024);
                    int total = (int) (data.downloadTask.getTotalSize() / 1024);
                    holder.setText2(R.id.name, data.meterInfo.getName()
                            + "(" + downloaded + "KB/" + total + "KB)");
                }
            }
        }

        /**
         * This must be overridden, as setUiBeforShow does. The base version executes throw null,
         * which throws a NullPointerException.
         */
        public void performAction(UpdateItem item) {
            throw null;
        }
    }
}

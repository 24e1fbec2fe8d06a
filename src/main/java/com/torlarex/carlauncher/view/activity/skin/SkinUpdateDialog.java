/*
 * Shows the skins that have newer versions and lets the user download, pause, resume or re-fetch
 * each update from a row button. While the dialog is attached, the DownloadManager's automatic
 * install is off and the dialog listens on the default EventBus. Countdown ticks copy progress
 * from the manager's task map into the rows, download state events swap in the changed task, and a
 * skin change removes that skin's row, closing the dialog when none remain. setUiBeforShow must
 * build the adapter before any event arrives, since every handler reads it.
 */
package com.torlarex.carlauncher.view.activity.skin;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.download.DownloadHelper;
import com.torlarex.carlauncher.ex.download.DownloadManager;
import com.torlarex.carlauncher.ex.download.DownloadStateEvent;
import com.torlarex.carlauncher.ex.download.DownloadTask;
import com.torlarex.carlauncher.ex.manager.system.event.CountdownTickEvent;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.event.SkinChangedEvent;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.entiy.SkinInfo;
import com.torlarex.carlauncher.view.base.ListItemAdapter;
import com.torlarex.carlauncher.view.base.TitleDialog;
import com.xlsyn.light.R;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class SkinUpdateDialog extends TitleDialog {


    @BindView(R.id.lv_list)
    ListView lv_list;
    private final SkinActivity skinActivity;
    /**
     * Rows handed in by the caller; they reach the adapter only in setUiBeforShow.
     */
    private final List<UpdateItem> updateItems;
    /**
     * Null until setUiBeforShow runs; every event handler iterates its items.
     */
    private UpdateListAdapter adapter;

    public SkinUpdateDialog(SkinActivity activity,List<UpdateItem> updateItems) {
        super(activity, "主题有更新");
        this.skinActivity = activity;
        widthScale(0.7f);
        this.updateItems=updateItems;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Automatic install stays off only while the dialog is on screen; onDetachedFromWindow
        // turns it back on, so the two callbacks must stay paired.
        DownloadManager.getInstance().setAutoInstall(false);
        // EventBus throws on a second registration, so the dialog registers only here and
        // unregisters on detach.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DownloadManager.getInstance().setAutoInstall(true);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on a background thread, so the rows are updated here but the list is redrawn only
     * through the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(CountdownTickEvent event) {
        boolean run = false;
        Map<String, DownloadTask> tasks = DownloadManager.getInstance().getTasks();
        for (UpdateItem item : adapter.getItems()) {
            // Rows are looked up by mark in the manager's task map; a row with no task there is
            // left alone.
            DownloadTask task = tasks.get(item.mark);
            if (task == null) {
                continue;
            }
            // A row with no task adopts the manager's task, and the copies below then write its
            // values onto itself. A row that already holds another task object gets the live
            // sizes, state and status.
            if (item.downloadInfo == null) {
                item.downloadInfo = task;
            }
            item.downloadInfo.setTotalSize(task.getTotalSize());
            item.downloadInfo.setLoadedSize(task.getLoadedSize());
            item.downloadInfo.setState(task.getState());
            item.downloadInfo.setStatus(task.getStatus());
            run = true;
        }
        // Redraws only when at least one row matched, so idle ticks cost nothing on the UI thread.
        if (run) {
            ThreadManager.getInstance().runOnUiThread(() -> {
                adapter.notifyDataSetChanged();
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(DownloadStateEvent event) {
        boolean run = false;
        for (UpdateItem info : adapter.getItems()) {
            // The event's task URL is compared with each row's mark, and only the first matching
            // row takes the new task.
            if (StringUtils.objectEquals(info.mark, event.getTask().getUrl())) {
                info.downloadInfo = event.getTask();
                run = true;
                break;
            }
        }
        if (run) ThreadManager.getInstance().runOnUiThread(() -> {
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Delivered on the main thread. The row is found by the skin's own mark against the changed
     * package name, unlike the other handlers, which use the row's mark. Only the first match is
     * removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkinChangedEvent event) {
        boolean run = false;
        for (UpdateItem info : adapter.getItems()) {
            if (StringUtils.objectEquals(info.skinInfo.getMark(), event.getPackageName())) {
                adapter.removeItem(info);
                run = true;
                break;
            }
        }
        if (run) {
            // If rows remain, the list is redrawn; removing the last one dismisses the dialog
            // instead.
            if (adapter.getCount() > 0) {
                ThreadManager.getInstance().runOnUiThread(() -> adapter.notifyDataSetChanged());
            } else {
                ThreadManager.getInstance().runOnUiThread(() -> dismiss());
            }
        }
    }


    @Override
    public void setUiBeforShow() {
        // The branches below must stay in step with the button labels in bindItemState. State is
        // checked before status, and each status branch only runs when neither state matched.
        adapter = new UpdateListAdapter(getMyActivity()) {
            @Override
            public void handleItemClick(UpdateItem item) {
                DownloadTask info = item.downloadInfo;
                // state 3: downloaded, state 4: has to be downloaded again
                if (info == null) {
                    DownloadHelper.enqueue(skinActivity,
                            "",
                            item.skinInfo.getName(),
                            item.newVersion,
                            100,
                            item.mark
                    );
                } else if (StringUtils.objectEquals(info.getState(), Integer.valueOf(3))) {
                    // Shows the message that the theme update file is missing and must be
                    // downloaded again. The callback then deletes the task's stored item and
                    // clears the row, so its button reads the update label again.
                    DownloadHelper.showMessageThen(SkinUpdateDialog.this.activity,
                            item.downloadInfo,
                            "主题更新文件不存在!请重新下载",
                            () -> {
                                DbManage.self().delete(item.downloadInfo.getItem());
                                item.downloadInfo = null;
                                notifyDataSetChanged();
                            }
                    );
                } else if (StringUtils.objectEquals(item.downloadInfo.getState(), Integer.valueOf(4))) {
                    // The old record is deleted through the session and the row cleared before
                    // queueing, so the new download starts from a row with no task.
                    DbManage.self().getSession().delete(item.downloadInfo.getItem());
                    item.downloadInfo = null;
                    DownloadHelper.enqueue(skinActivity,
                            "",
                            item.skinInfo.getName(),
                            item.newVersion,
                            100,
                            item.mark
                    );
                } else if (item.downloadInfo.getStatus() == 16) {
                    DownloadManager.getInstance().startDownload(item.downloadInfo);
                } else if (item.downloadInfo.getStatus() == 2) {
                    DownloadManager.getInstance().startDownload(item.downloadInfo);
                } else if (item.downloadInfo.getStatus() == 0) {
                    DownloadManager.getInstance().pauseTask(item.mark);
                } else {
                    DownloadManager.getInstance().pauseTask(item.mark);
                }
            }
        };
        // The adapter is set on the list before items are added, and the final notify draws the
        // first rows.
        lv_list.setAdapter(adapter);
        adapter.addAll(updateItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int[] getContentLayouts() {
        return new int[]{2131493302, 2131493301};
    }


    /**
     * Row adapter whose click behaviour comes from overriding handleItemClick. bindItem sets the
     * cover, version text and click listener; bindItemState sets the name, button label and
     * progress.
     */
    static class UpdateListAdapter extends ListItemAdapter<UpdateItem> {
        UpdateListAdapter(Activity activity) {
            // The row layout is chosen by orientation first, then by whether ActivityGuard allows
            // the activity, giving four possible layouts.
            super(activity, DeviceUtils.isPortrait()
                    ? ActivityGuard.isAllowed(activity) ? 2131493438 : 2131493439
                    : ActivityGuard.isAllowed(activity) ? 2131493436 : 2131493437);
        }

        /**
         * Must be overridden: throwing null raises a NullPointerException.
         */
        public void handleItemClick(UpdateItem item) {
            throw null;
        }


        @Override
        public void bindItem(ViewHolder<UpdateItem> holder, UpdateItem item, int position) {
            // A stored cover path is loaded from file with a tenth-size thumbnail first and an
            // error image on failure; an empty path gets the default cover.
            if (StringUtils.isNotEmpty(item.skinInfo.getCover())) {
                com.bumptech.glide.DrawableTypeRequest error = com.bumptech.glide.Glide.with(context)
                        .load(new File(item.skinInfo.getCover()));
                error.thumbnail(0.1f);
                error.error(2131558592);
                error.into((ImageView) holder.findView(R.id.skin_cover));
            } else {
                holder.setImageRes(R.id.skin_cover, R.drawable.ic_default_rc);
            }
            // Shows installed and new version, e.g. 3 and 5 give "3 -> 5".
            holder.setText2(R.id.version_name, item.skinInfo.getVersion() + " -> " + item.newVersion);
            holder.findView(R.id.btn).setOnClickListener(v -> {
                handleItemClick(item);
            });
        }

        @Override
        public void bindItemState(ViewHolder<UpdateItem> holder, UpdateItem item, int position) {
            holder.setText2(R.id.skin_pg_name, item.skinInfo.getName());
            // The label order mirrors handleItemClick: no task gives update, state 3 gives
            // install, state 4 gives re-download, then come the status labels.
            if (item.downloadInfo == null) {
                holder.setText2(R.id.btn,"更新");
            } else if (StringUtils.objectEquals(item.downloadInfo.getState(), Integer.valueOf(3))) {
                holder.setText2(R.id.btn,"安装");
            } else if (StringUtils.objectEquals(item.downloadInfo.getState(), Integer.valueOf(4))) {
                holder.setText2(R.id.btn,"重新下载");
            } else if(item.downloadInfo != null){

                if(item.downloadInfo.getStatus() == 16){
                    holder.setText2(R.id.btn,"继续");
                }else if (item.downloadInfo.getStatus() == 2) {
                    holder.setText2(R.id.btn,"继续");
                } else if (item.downloadInfo.getStatus() == 0) {
                    holder.setText2(R.id.btn,"等待中");
                } else{
                    holder.setText2(R.id.btn,"暂停");
                }
                if(item.downloadInfo != null) {
                    // Sizes show as whole kilobytes by integer division, e.g. 524288 of 2097152
                    // bytes reads "Name(512KB/2048KB)".
                    long loadedSize = item.downloadInfo.getLoadedSize();
                    long totalSize = item.downloadInfo.getTotalSize();
                    holder.setText2(R.id.skin_pg_name,item.skinInfo.getName()+"("+(int)(loadedSize/1024)+"KB/"+(int)(totalSize/1024)+"KB)");
                }

            }
        }
    }

    /**
     * One row: the installed skin, its new version, the mark that links it to a download task, and
     * that task, or null when there is none.
     */
    public static class UpdateItem {

         protected SkinInfo skinInfo;

         protected Integer  newVersion;
         protected String  mark;
         protected DownloadTask downloadInfo;

        public UpdateItem(SkinInfo skinInfo, Long size, Integer newVersion,String mark,DownloadTask downloadInfo) {
            this.skinInfo = skinInfo;
            this.newVersion = newVersion;
            this.mark = mark;
            this.downloadInfo = downloadInfo;
        }
    }
}

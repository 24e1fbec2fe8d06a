/*
 * Renders each DownloadTask as a list row whose height is a fixed fraction of the screen height.
 * Each row shows one of three things: for state 3, the full path with the progress bar hidden; for
 * state 4, an error text with both the bar and the path hidden; for any other state, byte progress
 * and a button label chosen by status. bindItem loads the icon and wires the row's button to
 * onItemClick. onItemClick is empty here, and DownloadManagerActivity overrides it.
 */
package com.torlarex.carlauncher.view.activity.downloadManager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.download.DownloadTask;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.view.base.ListItemAdapter;
import com.xlsyn.light.R;

public class DownloadItemAdapter extends ListItemAdapter<DownloadTask> {
    private final int itemHeight;

    public DownloadItemAdapter(Context context) {
        // The row layout passed to the base adapter depends on whether ActivityGuard allows this
        // context.
        super(context, ActivityGuard.isAllowed(context) ? 2131493378 : 2131493379);
        int screenHeight;

        // Tablets fit ten rows per screen height and other devices seven. For a 1200 px screen
        // that gives 120 px or, after integer truncation, 171 px.
        if (DeviceUtils.isPad()) {
            screenHeight = DeviceUtils.getScreenHeight() / 10;
        } else {
            screenHeight = DeviceUtils.getScreenHeight() / 7;
        }
        this.itemHeight = screenHeight;
    }

    @Override
    public void onAttach(View itemView) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // This forces the attached row to the height computed in the constructor, overriding the
        // layout's own value.
        layoutParams.height = this.itemHeight;
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void bindItemState(ViewHolder<DownloadTask> holder, DownloadTask item, int position) {
        ProgressBar progressBar = (ProgressBar) holder.findView(2131296702);
        if (StringUtils.objectEquals(item.getState(), 3)) {
            holder.setText2(2131296706, "下载已完成");
            holder.setText2(2131296399, item.getFullPath());
            // 8 and 0 are View.GONE and View.VISIBLE.
            progressBar.setVisibility(8);
            holder.setVisibility2(2131296399, 0);
            holder.setText2(2131296305, "安装");
        } else if (StringUtils.objectEquals(item.getState(), 4)) {
            holder.setText2(2131296706, "没有权限或者是网络错误,无法下载");
            holder.setVisibility2(2131296702, 8);
            holder.setVisibility2(2131296399, 8);
            holder.setText2(2131296305, "删除");
        } else {
            // Null sizes are replaced with 0 on the item itself, so the unboxing below never meets
            // null and later binds see 0.
            if (item.getTotalSize() == null) {
                item.setTotalSize(Long.valueOf(0));
            }
            if (item.getLoadedSize() == null) {
                item.setLoadedSize(Long.valueOf(0));
            }
            // Sizes are narrowed to int for the bar, while the label divides by 1024. For example,
            // 1572864 of 3145728 bytes shows 1536KB/3072KB.
            progressBar.setMax(item.getTotalSize().intValue());
            progressBar.setProgress(item.getLoadedSize().intValue());
            holder.setText2(2131296706, (int) (item.getLoadedSize().longValue() / 1024) + "KB" + "/" + (int) (item.getTotalSize().longValue() / 1024) + "KB");
            progressBar.setVisibility(0);
            holder.setVisibility2(2131296399, 8);
            // Statuses 16 and 2 share one label, status 0 gets another, and every other status
            // gets the last one.
            if (item.getStatus() == 16) {
                holder.setText2(2131296305, "继续");
            } else if (item.getStatus() == 2) {
                holder.setText2(2131296305, "继续");
            } else if (item.getStatus() == 0) {
                holder.setText2(2131296305, "等待中");
            } else {
                holder.setText2(2131296305, "暂停");
            }
        }
    }

    @Override
    public void bindItem(ViewHolder<DownloadTask> holder, final DownloadTask item, final int position) {
        DrawableTypeRequest request = Glide.with(this.context).load(item.getItem().getIcon());
        request.placeholder(2131558498);
        request.thumbnail(0.1f);
        request.error(2131558498);
        request.into((ImageView) holder.findView(R.id.icon));
        holder.setText2(2131296669, item.getTaskName());
        // The listener captures this row's item and position and hands both to onItemClick.
        holder.findView(2131296305).setOnClickListener(view1 -> DownloadItemAdapter.this.onItemClick(item, position));
    }

    public void onItemClick(DownloadTask item, int position) {
    }
}

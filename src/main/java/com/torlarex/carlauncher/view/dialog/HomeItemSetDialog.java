/*
 * Edits which home-screen launcher items are shown and in what order. ItemAdapter loads the
 * enabled LauncherItemConfig entries sorted by their sort field, and the DragListView lets the
 * rows be reordered. Each drop rewrites every entry's sort to its new position, and the checkboxes
 * write each entry's open flag directly. These objects are changed in place, and nothing is
 * persisted until the user confirms in clickEvent, which either saves them or resets the stored
 * items and then reloads the home screen.
 */
package com.torlarex.carlauncher.view.dialog;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.view.dragListView.DragListView;
import com.torlarex.carlauncher.common.view.dragListView.DraggableAdapter;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.view.activity.launcher.LauncherActivity;
import com.torlarex.carlauncher.view.activity.launcher.LauncherItem;
import com.torlarex.carlauncher.view.activity.launcher.LauncherItemConfig;
import com.torlarex.carlauncher.view.activity.launcher.layout.ReloadSignal;
import com.torlarex.carlauncher.view.base.BaseDialog;
import com.torlarex.carlauncher.view.base.ListItemAdapter;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeItemSetDialog extends BaseDialog {
    @BindView(2131296637)
    DragListView lv_list;
    private ItemAdapter adapter;
    private Activity activity;

    public HomeItemSetDialog(Activity activity) {
        super(activity);
        widthScale(0.7f);
        heightScale(0.8f);
        // A stray touch outside the dialog does not dismiss the unsaved edits.
        setCanceledOnTouchOutside(false);
        this.activity = activity;
        adapter = new ItemAdapter(this.activity);
    }

    @OnClick({2131296314, 2131296320, 2131296310})
    public void clickEvent(View view) {
        // One handler serves three views: one only closes the dialog, one saves the current order
        // and open flags, and one resets the stored items. The last two ask for confirmation in a
        // warning dialog first.
        if (view.getId() == 2131296310) {
            dismiss();
            return;
        }
        if (view.getId() == 2131296320) {
            new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE).
                    setTitleText("警告!").setContentText("首页即将重新加载").setCancelText("取消")
                    .setConfirmText("确认").setConfirmClickListener(sweetAlertDialog -> {
                dismiss();
                sweetAlertDialog.dismiss();
                // Saves the adapter's list, whose order, sort and open values carry the drags and
                // checkbox changes made in this dialog.
                LauncherItem.saveItems(adapter.getItems());
                if (activity instanceof LauncherActivity) {
                    ((LauncherActivity) activity).reloadHome();
                } else {
                    // This host has no reloadHome, so a ReloadSignal is posted on the default
                    // EventBus.
                    EventBus.getDefault().post(new ReloadSignal());
                }
            }).show();
            return;
        }
        if (view.getId() == 2131296314) {
            new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE).
                    setTitleText("警告!").setContentText("首页即将恢复默认状态").setCancelText("取消")
                    .setConfirmText("确认").setConfirmClickListener(sweetAlertDialog -> {
                dismiss();
                sweetAlertDialog.dismiss();
                // Discards the stored item settings; the list edited in this dialog is never saved
                // on this path.
                LauncherItem.resetPrefs();
                if (activity instanceof LauncherActivity) {
                    ((LauncherActivity) activity).reloadHome();
                } else {
                    EventBus.getDefault().post(new ReloadSignal());
                }
            }).show();
            return;
        }
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(activity).inflate(DeviceUtils.isLandscape() ?
                (ActivityGuard.isAllowed(activity) ? 2131493290 : 2131493289) :
                (ActivityGuard.isAllowed(activity) ? 2131493288 : 2131493287), null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        lv_list.setAdapter(adapter);
        lv_list.setDragger(2131296315);
        lv_list.setItemFloatColor("#00000000");
        lv_list.setItemFloatAlpha(1);
        boolean allowed = ActivityGuard.isAllowed(activity);
        lv_list.setItemBackground(ContextCompat.getColor(allowed ? activity : getContext(), allowed ? 2131099758 : 2131099757));
        // After every drop, sort is renumbered from 1 in list order. If rows A, B, C are dragged
        // into B, C, A, then B gets 1, C gets 2 and A gets 3.
        lv_list.setMyDragListener((oldPostion, newPosition) -> {
            for (int i = 0; i < adapter.getCount(); i++) {
                LauncherItemConfig config = adapter.getItem(i);
                config.sort = i + 1;
            }
        });
    }

    private static class ItemAdapter extends ListItemAdapter<LauncherItemConfig> implements DraggableAdapter {
        ItemAdapter(Activity activity) {
            super(activity, DeviceUtils.isLandscape() ? (ActivityGuard.isAllowed(activity) ? 2131493385 : 2131493384) :
                    (ActivityGuard.isAllowed(activity) ? 2131493383 : 2131493382));
            loadItems();
        }

        private void loadItems() {
            List<LauncherItemConfig> local = LauncherItem.getEnabledItems();
            // Sorts ascending by sort, so an item with sort 1 comes before one with sort 3.
            Collections.sort(local, (lhs, rhs) -> lhs.sort - rhs.sort);
            items.addAll(local);
        }

        /**
         * Stable ids are tied to the item, not the row, so item.getId() must differ between items.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public long getItemId(int position) {
            LauncherItemConfig item = getItem(position);
            // The id comes from the wrapped launcher item, so a row keeps its id while it moves
            // during a drag.
            return item.item.getId();
        }

        @Override
        public void moveItem(int fromPosition, int toPosition) {
            // Removes the item and then reinserts it at toPosition in the shortened list. Moving 0
            // to 2 in A, B, C gives B, C and then B, C, A.
            LauncherItemConfig item = getItems().get(fromPosition);
            getItems().remove(fromPosition);
            getItems().add(toPosition, item);
            notifyDataSetChanged();
        }

        @Override
        public void bindItem(ViewHolder viewHolder, LauncherItemConfig launcherItem, int position) {
            CheckBox cb = (CheckBox) viewHolder.findView(2131296333);
            // The listener is set before setChecked, so the new listener handles the change rather
            // than one left from an earlier bind of this checkbox. setChecked then only writes the
            // item's own value back to it.
            cb.setOnCheckedChangeListener((buttonView, isChecked) -> launcherItem.open = isChecked);
            viewHolder.setText2(2131297264, launcherItem.item.getName());
            cb.setChecked(launcherItem.open);
        }
    }
}

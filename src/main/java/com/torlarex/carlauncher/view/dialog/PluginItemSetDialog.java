/*
 * Edits the list of launcher plugins: the user reorders rows by dragging and toggles each plugin's
 * checked flag. The adapter is built once in the constructor from LauncherPlugin.loadAll, sorted
 * by order, and drags move items inside it while the drag listener renumbers order. Save writes
 * the adapter's items through LauncherPlugin.saveAll and reset calls LauncherPlugin.resetDefaults,
 * each only after a confirmation dialog, and both then post a PluginRefreshEvent. Cancel just
 * closes the dialog.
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

import com.torlarex.carlauncher.common.compensation.LauncherPlugin;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.view.dragListView.DraggableAdapter;
import com.torlarex.carlauncher.common.view.dragListView.DragListView;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.view.activity.launcher.LauncherPluginItemSetting;
import com.torlarex.carlauncher.view.activity.launcher.layout.PluginRefreshEvent;
import com.torlarex.carlauncher.view.base.BaseDialog;
import com.torlarex.carlauncher.view.base.ListItemAdapter;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;
import com.xlsyn.light.R;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PluginItemSetDialog extends BaseDialog {
    @BindView(R.id.lv_list)
    DragListView lv_list;

    private Activity activity;
    private PluginItemAdapter adapter;

    public PluginItemSetDialog(Activity context) {
        super(context);
        widthScale(0.7f);
        heightScale(0.8f);
        setCanceledOnTouchOutside(false);
        this.activity = context;
        // The adapter lives as long as the dialog and is not reloaded on show, so edits left
        // unsaved by cancel are still in it if the same dialog is shown again.
        adapter = new PluginItemAdapter(context);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_save, R.id.tv_reset})
    public void clickEvent(View v) {
        // Cancel closes without saving; save and reset do their work only inside the confirm
        // listener of a warning dialog.
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_save) {
            (new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE))
                    .setTitleText("警告!")
                    .setContentText("外设状态插件将重新加载")
                    .setCancelText("取消")
                    .setConfirmText("确认")
                    .setConfirmClickListener(sDialog -> {
                        // Save and reset both close this dialog and the confirmation, persist,
                        // then post a PluginRefreshEvent.
                        dismiss();
                        sDialog.dismiss();
                        LauncherPlugin.saveAll(adapter.getItems());
                        EventBus.getDefault().post(new PluginRefreshEvent());
                    })
                    .show();

        } else if (v.getId() == R.id.tv_reset) {
            (new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE))
                    .setTitleText("警告!")
                    .setContentText("外设状态插件将恢复默认状态")
                    .setCancelText("取消")
                    .setConfirmText("确认")
                    .setConfirmClickListener(sDialog -> {
                        dismiss();
                        sDialog.dismiss();
                        LauncherPlugin.resetDefaults();
                        EventBus.getDefault().post(new PluginRefreshEvent());
                    })
                    .show();
        }
    }

    @Override
    public View onCreateView() {
        // Four layouts, chosen by DeviceUtils.isPad and ActivityGuard.isAllowed; each must contain
        // lv_list and the three button ids bound here.
        int resId = DeviceUtils.isPad() ? (ActivityGuard.isAllowed(activity) ? 2131493328 : 2131493327) : (ActivityGuard.isAllowed(activity) ? 2131493326 : 2131493325);
        View view = LayoutInflater.from(activity).inflate(resId, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        lv_list.setAdapter(adapter);
        // Rows are dragged by their iv_drag handle, and the floating row gets a fully transparent
        // tint at full alpha.
        lv_list.setDragger(R.id.iv_drag);
        lv_list.setItemFloatColor("#00000000");
        lv_list.setItemFloatAlpha(1.0f);
        lv_list.setItemBackground(ActivityGuard.isAllowed(activity) ? ContextCompat.getColor(activity, 2131099758) : ContextCompat.getColor(getContext(), 2131099757));
        // Renumber the display order after a drag
        lv_list.setMyDragListener((from, to) -> {
            // Order follows list position after the move: if rows A, B, C become B, C, A, their
            // orders are set to 1, 2, 3 in that new sequence.
            for (int i = 0; i < adapter.getCount(); i++) {
                LauncherPluginItemSetting item = adapter.getItem(i);
                item.order = i + 1;
            }
        });
    }

    private static class PluginItemAdapter extends ListItemAdapter<LauncherPluginItemSetting> implements DraggableAdapter {

        PluginItemAdapter(Activity activity) {
            super(activity, DeviceUtils.isPad() ? (ActivityGuard.isAllowed(activity) ? 2131493394 : 2131493393) : (ActivityGuard.isAllowed(activity) ? 2131493392 : 2131493391));
            loadItems();
        }

        private void loadItems() {
            List<LauncherPluginItemSetting> all = LauncherPlugin.loadAll();
            // Sorts ascending by order, so stored orders 3, 1, 2 become rows ordered 1, 2, 3.
            Collections.sort(all, (o1, o2) -> o1.order - o2.order);
            items.addAll(all);
        }

        @Override
        public long getItemId(int position) {
            // Ids come from the plugin, which matches hasStableIds returning true, so each row
            // keeps its id across moves.
            return getItem(position).plugin.getId();
        }

        @Override
        public void moveItem(int startPosition, int endPosition) {
            // Removing and then inserting at endPosition shifts the rows in between by one place:
            // moving index 0 to 2 in A, B, C gives B, C, A.
            LauncherPluginItemSetting itemLayout = getItems().get(startPosition);
            getItems().remove(startPosition);
            getItems().add(endPosition, itemLayout);
            notifyDataSetChanged();
        }

        @Override
        public void bindItem(ViewHolder<LauncherPluginItemSetting> viewHolder, LauncherPluginItemSetting model, int position) {
            CheckBox cb = (CheckBox) viewHolder.findView(R.id.cb);
            // This row's listener is set before setChecked, so when a recycled checkbox changes
            // state the write goes to the current model rather than to the one the checkbox showed
            // before.
            cb.setOnCheckedChangeListener((buttonView, isChecked) -> model.checked = isChecked);
            viewHolder.setText2(R.id.tv_plugin_name, model.plugin.getName());
            cb.setChecked(model.checked);
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }
}

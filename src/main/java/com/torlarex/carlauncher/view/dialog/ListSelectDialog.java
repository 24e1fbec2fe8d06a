/*
 * Shows a list of items in a titled dialog and reports the tapped item to a listener. The shorter
 * constructors all lead to the six-argument one, with selectedPosition defaulting to -1 and
 * highlightIcon to false. setUiBeforShow builds an adapter over items, marks the selected row and
 * styles each icon. A row click dismisses the dialog and then calls the listener, and subclasses
 * may override setItemText to change row labels.
 */
package com.torlarex.carlauncher.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.view.base.ListItemAdapter;
import com.torlarex.carlauncher.view.base.TitleDialog;
import com.xlsyn.light.R;

import java.util.List;

public class ListSelectDialog<T> extends TitleDialog {
    @BindView(R.id.lv_list)
    ListView lv_list;

    private final List<T> items;
    private final ItemSelectListener<T> listener;
    private final int selectedPosition;
    private final boolean highlightIcon;

    public ListSelectDialog(Activity context, String title, List<T> items, ItemSelectListener<T> listener) {
        this(context, title, -1, items, listener);
    }

    @Override
    protected int[] getContentLayouts() {
        // Two content layouts handed to TitleDialog.
        return new int[]{2131493304, 2131493303};
    }

    public ListSelectDialog(Activity context, String title, int selectedPosition, List<T> items, ItemSelectListener<T> listener) {
        this(context, title, selectedPosition, false, items, listener);
    }

    public ListSelectDialog(Activity context, String title, boolean highlightIcon, List<T> items, ItemSelectListener<T> listener) {
        this(context, title, -1, highlightIcon, items, listener);
    }

    public ListSelectDialog(Activity context, String title, int selectedPosition, boolean highlightIcon, List<T> items, ItemSelectListener<T> listener) {
        super(context, title);
        widthScale(0.5f);
        heightScale(0.75f);
        this.activity = context;
        this.selectedPosition = selectedPosition;
        this.items = items;
        this.highlightIcon = highlightIcon;
        this.listener = listener;
    }

    @Override
    public void setUiBeforShow() {

        // The row layout depends on DeviceUtils.isPad and ActivityGuard.isAllowed, giving four
        // possible layouts.
        ListItemAdapter<T> adapter = new ListItemAdapter<T>(getContext(), DeviceUtils.isPad() ? (ActivityGuard.isAllowed(activity) ? 2131493410 : 2131493409) : (ActivityGuard.isAllowed(activity) ? 2131493408 : 2131493407)) {
            @Override
            public void bindItem(ViewHolder<T> holder, T item, final int position) {
                setItemText(holder, item);
                // Positions start at 0, so the default -1 marks no row; with selectedPosition 2
                // only the third row shows iv_more.
                if (position == selectedPosition) {
                    holder.setVisibility2(R.id.iv_more, View.VISIBLE);
                } else {
                    holder.setVisibility2(R.id.iv_more, View.GONE);
                }
                // 0xFF606060 is an opaque grey, while 0x606060 has alpha 0 and so leaves the icon
                // background transparent.
                if (highlightIcon) {
                    holder.setBackgroundColor2(R.id.icon, 0xFF606060);
                } else {
                    holder.setBackgroundColor2(R.id.icon, 0x606060);
                }
            }
        };
        adapter.addAll(items);
        lv_list.setAdapter(adapter);
        lv_list.setOnItemClickListener((parent, view1, position, id) -> {
            // Because the dialog is dismissed first, the listener runs after it is gone; with a
            // null listener the click only closes the dialog.
            dismiss();
            if (listener != null) {
                listener.onItemSelected(adapter.getItem(position));
            }
        });
    }

    protected void setItemText(ListItemAdapter.ViewHolder<T> holder, T item) {
        if (item != null) {
            // A null item gets a null label instead of having toString called on it.
            holder.setText2(R.id.tv_name, item.toString());
        } else {
            holder.setText2(R.id.tv_name, null);
        }
    }

    public interface ItemSelectListener<T> {
        void onItemSelected(T item);
    }
}

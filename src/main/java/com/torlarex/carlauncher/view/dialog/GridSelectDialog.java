/*
 * Shows a titled grid dialog of RangedItem entries and reports the one the user taps. The
 * constructor sizes the dialog from the screen dimensions and stores the items, the initial
 * selection and the listener. setUiBeforShow later fills the GridView in lv_list through an
 * anonymous ListItemAdapter, marks the row at selectedIndex, and installs a click handler that
 * closes the dialog before passing the tapped item on.
 */
package com.torlarex.carlauncher.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.view.activity.set.item.RangedItem;
import com.torlarex.carlauncher.view.base.ListItemAdapter;
import com.torlarex.carlauncher.view.base.TitleDialog;

import java.util.List;

public class GridSelectDialog<T extends RangedItem> extends TitleDialog {
    @BindView(2131296637)
    GridView lv_list;

    private final List<T> items;
    private final ItemSelectListener<T> listener;
    private final int selectedIndex;

    public GridSelectDialog(Activity activity, String title, int selectedIndex, List<T> items, ItemSelectListener<T> listener) {
        super(activity, title);
        // Width is a fraction of the screen width but is derived from the screen height. In
        // landscape at 1920x1080 it is 1080*0.83/1920 ≈ 0.47. In portrait at 1080x1920 it is
        // 1920*1.06/1080 ≈ 1.88, which the min caps at 1 so the dialog never gets wider than the
        // screen.
        if (DeviceUtils.isLandscape()) {
            widthScale(DeviceUtils.getScreenHeight() * 0.83f / DeviceUtils.getScreenWidth());
        } else {
            widthScale(Math.min(1f, DeviceUtils.getScreenHeight() * 1.06f / DeviceUtils.getScreenWidth()));
        }
        heightScale(0.75f);
        this.activity = activity;
        this.selectedIndex = selectedIndex;
        this.items = items;
        this.listener = listener;
        Logger.log(this, "????????");
    }

    @Override
    protected int[] getContentLayouts() {
        return new int[]{2131493281, 2131493280};
    }

    @Override
    public void setUiBeforShow() {
        // The row layout is one of four, picked by orientation and by ActivityGuard.isAllowed for
        // this activity.
        final ListItemAdapter<T> adapter = new ListItemAdapter<T>(getContext(), DeviceUtils.isLandscape() ?
                (ActivityGuard.isAllowed(activity) ? 2131493367 : 2131493366) :
                (ActivityGuard.isAllowed(activity) ? 2131493365 : 2131493364)
        ) {
            @Override
            public void bindItem(ViewHolder<T> holder, T item, int position) {
                holder.setText2(2131296669, item.getName());
                holder.setImageRes(2131296698, ActivityGuard.isAllowed(GridSelectDialog.this.activity) ? item.getMinValue() : item.getMaxValue());
                // Only the row whose position equals selectedIndex shows the marker. An index
                // outside the list marks no row, and every other row sets the marker GONE
                // explicitly.
                if (position == selectedIndex) {
                    holder.setVisibility2(2131296763, View.VISIBLE);
                } else {
                    holder.setVisibility2(2131296763, View.GONE);
                }
            }
        };
        adapter.addAll(items);
        lv_list.setAdapter(adapter);
        // Dismisses first and then notifies; with a null listener a tap just closes the dialog.
        lv_list.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (listener != null) {
                listener.onItemSelected(adapter.getItem(position));
            }
        });
    }

    public interface ItemSelectListener<T> {
        void onItemSelected(T type);
    }
}

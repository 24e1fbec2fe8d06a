/*
 * Lists LED programs from LedManager's item map and lets the user pick one. The pick goes to a
 * caller-supplied listener or is played directly. A console row with restart and screen-toggle
 * buttons can be shown or hidden. Callers configure the dialog through setListener and
 * setShowConsole. initViews builds the list and console state from those fields, and clickEvent
 * handles the two console buttons.
 */
package com.torlarex.carlauncher.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.utils.FileUtils;
import com.torlarex.carlauncher.ex.module.led.LedItem;
import com.torlarex.carlauncher.ex.module.led.LedManager;
import com.torlarex.carlauncher.view.base.BaseAdapter;
import com.torlarex.carlauncher.view.base.BaseDialog;
import com.zhy.android.percent.support.R;

import java.io.File;

public class SelectLedItemDialog extends BaseDialog {

    private ItemSelectListener itemListener;

    /**
     * Read only in initViews, so setShowConsole must be called before initViews runs to take
     * effect.
     */
    private boolean showConsole = true;

    @BindView(2131296654)
    ListView lv_list;
    @BindView(2131296587)
    View ll_console;
    @BindView(2131297269)
    View v_line;
    @BindView(2131297205)
    TextView tv_open_name;

    public SelectLedItemDialog(final Activity activity) {
        super(activity, "选择一个LED节目");
        setWidthScale(0.5f);
        setHeightScale(0.75f);
    }

    public SelectLedItemDialog setListener(ItemSelectListener itemListener) {
        this.itemListener = itemListener;
        return this;
    }

    @Override
    public void initViews() {
        final LedItemAdapter adapter = new LedItemAdapter(getActivity());
        // The list order follows the iteration order of the map's values.
        adapter.setItems(LedManager.getItemMap().values());
        lv_list.setAdapter(adapter);
        lv_list.setOnItemClickListener((parent, v, p, id) -> {
            // The dialog is dismissed before the selection is acted on, so the listener or
            // playItem runs after the dismiss call.
            dismiss();
            // Without a listener the chosen item is played directly
            if (itemListener != null) {
                itemListener.onItemSelected(adapter.getItem(p));
            } else {
                LedManager.getInstance().playItem(adapter.getItem(p).getId());
            }
        });

        if (!showConsole) {
            ll_console.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
        } else if (LedManager.getInstance().isScreenOn()) {
            tv_open_name.setText("关闭屏幕");
        } else {
            tv_open_name.setText("打开屏幕");
        }
    }

    @OnClick({2131296626, 2131296633})
    public void clickEvent(View view) {
        // Either console button closes the dialog first, then restarts or toggles the screen
        // through LedManager.
        dismiss();
        if (view.getId() == 2131296626) {
            LedManager.getInstance().restart();
        } else if (view.getId() == 2131296633) {
            LedManager.getInstance().switchScreen();
        }
    }

    @Override
    protected int[] getLayoutIds() {
        return new int[]{2131493119, 2131493118};
    }


    static class LedItemAdapter extends BaseAdapter<LedItem> {
        LedItemAdapter(final Activity activity) {
            // The row layout is chosen once per adapter from the activity's orientation.
            super(activity, DeviceUtils.isLandscape((Context) activity) ? 2131493171 : 2131493170);
        }

        @Override
        public void convert(final ViewHolder holder, final LedItem data, final int pos) {
            holder.setText(2131296687, data.getName());
            // When the icon file exists, Glide loads it with a fallback image for load errors.
            // Otherwise a fixed placeholder resource is shown without loading anything.
            if (FileUtils.exists(data.getIconPath())) {
                DrawableTypeRequest request = Glide.with(context).load(new File(data.getIconPath()));
                request.error(2131558474);
                request.into((ImageView) holder.getView(R.id.icon));
            } else {
                holder.setImageResource(R.id.icon, 2131558491);
            }
        }
    }

    public interface ItemSelectListener {
        void onItemSelected(LedItem item);
    }

    public void setShowConsole(boolean show) {
        showConsole = show;
    }
}

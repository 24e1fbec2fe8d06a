/*
 * A paged floating picker that lists the saved forward models whose ptype matches the saved
 * controller type, followed by an open/close entry. show rebuilds the adapter from SceneStore on
 * every call and highlights the first page. Page navigation moves the highlight through the rows,
 * then onto the open entry. Selecting or tapping a row switches the forward model through
 * ForwardManager, and the open entry toggles its open state. The adapter's selected index and the
 * ll_open background together mark the current page.
 */
package com.torlarex.carlauncher.view.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.forward.ControllerType;
import com.torlarex.carlauncher.ex.forward.ForwardManager;
import com.torlarex.carlauncher.ex.scene.SceneStore;
import com.torlarex.carlauncher.ex.scene.model.SFwdModel;
import com.torlarex.carlauncher.view.base.ListItemAdapter;
import com.torlarex.carlauncher.view.base.ControlledFloatWindow;
import com.xlsyn.light.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectFwdWin extends ControlledFloatWindow {

    @BindView(R.id.lv_list)
    ListView lv_list;

    @BindView(R.id.ll_open)
    View ll_open;

    public static SelectFwdWin getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final SelectFwdWin INSTANCE = new SelectFwdWin();
    }

    private SelectFwdWin() {
    }

    private FwdAdapter adapter;

    @Override
    public synchronized boolean show() {
        boolean result = super.show();

        // The adapter is replaced on every show, so the list reflects the store at the moment of
        // showing.
        adapter = new FwdAdapter(getApp());
        List<SFwdModel> allFwds = SceneStore.loadAll(SFwdModel.class);
        List<SFwdModel> fwds = new ArrayList<>();
        ControllerType controllerType = ControllerType.getSaved();
        for (SFwdModel fwd : allFwds) {
            // Only models whose ptype equals the current controller type's id are kept; with none
            // matching, the list is empty.
            if (StringUtils.objectEquals(controllerType.getId(), fwd.getPtype())) {
                fwds.add(fwd);
            }
        }
        adapter.addAll(fwds);
        lv_list.setAdapter(adapter);
        // The handler reads the adapter field when clicked, so it uses the adapter created by the
        // latest show.
        lv_list.setOnItemClickListener((adapterView, view, i, l) -> {
            SelectFwdWin.this.dismiss();
            ForwardManager.getInstance().switchModel(adapter.getItem(i).getMark(), true);
        });
        // Page 0 highlights the first row, or the open entry when the list is empty (0 ==
        // getCount()).
        onPageChanged(0);
        return result;
    }

    @Override
    public boolean isPaged() {
        return true;
    }

    @Override
    public void onPageChanged(int index) {
        // Pages 0 to count-1 are rows, page count is the open entry, and any higher page
        // highlights nothing. With 3 models, page 2 marks the third row, page 3 the open entry,
        // and page 4 neither.
        if (adapter != null) {
            // Both highlights are reset first, so at most one item is marked after the update.
            adapter.selected = -1;
            ll_open.setBackgroundResource(R.drawable.bg_item);
            if (index < adapter.getCount()) {
                adapter.selected = index;
            } else if (index == adapter.getCount()) {
                ll_open.setBackgroundResource(R.drawable.bg_item_pressed);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageSelected(int index) {
        // Uses the same page mapping as onPageChanged; the extra last page does nothing when
        // selected.
        if (adapter != null) {
            if (index < adapter.getCount()) {
                ForwardManager.getInstance().switchModel(adapter.getItem(index).getMark(), true);
            } else if (index == adapter.getCount()) {
                // Toggles by passing the opposite of the stored SDATA_FWD_OPEN preference, which
                // counts as true when unset.
                ForwardManager.getInstance().setOpen(!PrefUtils.getBoolean("SDATA_FWD_OPEN", true));
            }
        }
    }

    @Override
    public int getPageCount() {
        if (adapter == null) {
            return 0;
        }
        // Two pages beyond the rows: one for the open entry and one that selects nothing. With no
        // adapter yet, there are no pages.
        return adapter.getCount() + 2;
    }

    @OnClick(R.id.ll_open)
    public void clickEvent(View v) {
        // The window is dismissed before the action runs, for the open entry just as for a row
        // click.
        this.dismiss();
        switch (v.getId()) {
            case R.id.ll_open:
                ForwardManager.getInstance().setOpen(!PrefUtils.getBoolean("SDATA_FWD_OPEN", true));
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return DeviceUtils.isPad() ? R.layout.win_select_pad_fwd : R.layout.win_select_fwd;
    }

    static class FwdAdapter extends ListItemAdapter<SFwdModel> {

        /**
         * Row position drawn highlighted; -1 highlights no row. onPageChanged overwrites it before
         * every redraw.
         */
        int selected = 0;

        FwdAdapter(Context context) {
            super(context, R.layout.item_fwd_row);
        }

        @Override
        public void bindItem(ViewHolder<SFwdModel> h, SFwdModel item, int position) {
            h.setText2(R.id.fwd_title, item.getName());
            // An icon path is loaded from file, with the share icon shown if loading fails;
            // without a path, the default forward icon is used.
            if (StringUtils.isNotEmpty(item.getIcon())) {
                com.bumptech.glide.DrawableTypeRequest request = Glide.with(context).load(new File(item.getIcon()));
                request.error(R.mipmap.ic_share_default);
                request.into((ImageView) h.findView(R.id.icon));
            } else {
                h.setImageRes(R.id.icon, R.mipmap.ic_open_fwd);
            }
        }

        @Override
        public void bindItemState(ViewHolder<SFwdModel> holder, SFwdModel item, int position) {
            // Reads selected, which onPageChanged sets before notifyDataSetChanged redraws the
            // rows.
            if (selected == position) {
                holder.setBackgroundRes(R.id.root, R.drawable.bg_item_pressed);
            } else {
                holder.setBackgroundRes(R.id.root, R.drawable.bg_item);
            }
        }
    }
}

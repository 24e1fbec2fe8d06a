/*
 * Lists the stored quick-launch shortcuts and lets the user change them. The entries are read from
 * the database on a worker thread and then posted back to fill the adapter. A tap flips an entry's
 * show flag, a long press asks for confirmation and deletes it, and the add button opens an add
 * page. Each change that touches the database also calls AppManager.reloadApps. The list
 * therefore, together with the launcher's app set, follows the stored QuickApp rows.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.quickapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.entiy.QuickApp;
import com.torlarex.carlauncher.view.activity.downloadManager.SignatureGuard;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.base.ListItemAdapter;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;
import com.xlsyn.light.R;

import java.util.List;

@SuppressLint("ViewConstructor")
public class QuickAppSetting extends SetItemView2 implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Holds the list rows. It is created in initView and reused by loadQuickApps and the click
     * handlers, so initView must run before any of them.
     */
    private ListItemAdapter<QuickApp> adapter;

    public QuickAppSetting(SetActivity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        SignatureGuard.verifySignature();
        PackageManager packageManager2 = getActivity().getPackageManager();
        ListView listView = findViewById(R.id.app_list);
        listView.setOnItemLongClickListener(this);
        listView.setOnItemClickListener(this);
        // One of four row layouts is picked: the tablet or phone pair from DeviceUtils.isPad, then
        // the variant from ActivityGuard.isAllowed. All four must contain the icon, title, sub and
        // show_flag ids used below.
        adapter = new ListItemAdapter<QuickApp>(getActivity(),
                DeviceUtils.isPad() ?
                        (ActivityGuard.isAllowed((Context) getActivity()) ? R.layout.item_quick_tablet_open : R.layout.item_quick_tablet_unopen)
                        : (ActivityGuard.isAllowed((Context) getActivity()) ? R.layout.item_quick_open : R.layout.item_quick_unopen)) {
            @Override
            public void bindItem(ViewHolder<QuickApp> holder, QuickApp item, int position) {
                // getApplicationIcon throws NameNotFoundException when the stored package is not
                // installed. The catch turns that row into an error icon with a hint to delete it,
                // so one bad row does not break the whole list.
                try {
                    holder.setImageDrawable2(R.id.icon, packageManager2.getApplicationIcon(item.getApp()));
                    holder.setText2(R.id.title, item.getName() + "(" + item.getApp() + ")");
                    holder.setText2(R.id.sub, item.getActivity());
                } catch (Exception e) {
                    holder.setImageRes(R.id.icon, R.mipmap.ic_error);
                    holder.setText2(R.id.title, "出现错误，建议删除");
                    holder.setText2(R.id.sub, "");
                }
            }

            @Override
            public void bindItemState(ViewHolder<QuickApp> holder, QuickApp item, int position) {
                // show_flag is visible only when show equals 1. A null or any other value hides
                // it.
                holder.setVisibility2(R.id.show_flag, StringUtils.objectEquals(item.getShow(), 1) ? View.VISIBLE : View.GONE);
            }
        };
        listView.setAdapter(adapter);
        findViewById(R.id.btn_add).setOnClickListener(this);
    }

    @Override
    public void init() {
        loadQuickApps();
    }

    @Override
    protected int[] getContents() {
        return new int[]{R.layout.quick_item_content_setting, R.layout.quick_item_content_send};
    }

    public void loadQuickApps() {
        getActivity().showLoading("数据加载中");
        // The database read runs off the UI thread. Clearing and refilling the adapter is posted
        // back, so the list and the loading dialog change together once the data has arrived.
        ThreadManager.getInstance().execute(() -> {
            List<QuickApp> all = DbManage.self().getAll(QuickApp.class);
            ThreadManager.getInstance().post(() -> {
                adapter.clear();
                adapter.addAll(all);
                adapter.notifyDataSetChanged();
                getActivity().hideLoading();
            });
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add) {
            // Whenever the add view's saveValue returns true, this list and the launcher's
            // app set are reloaded; the value itself is passed through unchanged.
            getActivity().openPage(new SQuickAppAddView(getActivity()) {
                @Override
                public boolean saveValue() {
                    boolean result = super.saveValue();
                    if (result) {
                        QuickAppSetting.this.loadQuickApps();
                        AppManager.getInstance().reloadApps();
                    }
                    return result;
                }
            });
        } else {
            getActivity().openPage(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QuickApp item = adapter.getItem(position);
        // Flips the flag: 1 becomes 0, and anything else, including null or 0, becomes 1.
        int newShow = !StringUtils.objectEquals(item.getShow(), 1) ? 1 : 0;
        // The row is updated in place and written at once. notifyDataSetChanged then re-runs
        // bindItemState for the new flag without reloading the list.
        DbManage.self().update(item.setShow(newShow));
        adapter.notifyDataSetChanged();
        AppManager.getInstance().reloadApps();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        new SweetAlertDialog(getActivity(), 3)
                .setTitleText("警告!")
                .setContentText("是确认删除这个快捷方式?")
                .setCancelText("取消")
                .setConfirmText("确认")
                .setConfirmClickListener(dialog -> {
                    dialog.dismiss();
                    // The item is read again when confirm is pressed, using the position from the
                    // long press. The delete uses a new QuickApp that carries only that id, so the
                    // id alone selects the row.
                    QuickApp item = adapter.getItem(position);
                    DbManage.self().delete(new QuickApp().setId(item.getId()));
                    AppManager.getInstance().reloadApps();
                    // The adapter row is removed in a posted task, after the database delete and
                    // app reload have already run on this thread.
                    ThreadManager.getInstance().post(() -> {
                        adapter.removeAt(position);
                        adapter.notifyDataSetChanged();
                    });
                }).show();
        // Returning true consumes the long press, so the same touch does not also fire onItemClick
        // and toggle the flag.
        return true;
    }

    @Override
    public boolean showSaveButton() {
        return false;
    }

    @Override
    public String getName() {
        return "快捷方式";
    }
}

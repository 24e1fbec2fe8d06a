/*
 * A settings page that lists the stored per-app icon overrides. A long press deletes an override,
 * the action opens an add page, and a button asks for the home icons to be refreshed. initView
 * builds the list and its adapter. refresh and a successful confirm on the add page both call
 * loadData, which reads every AppIconConfig row on a worker thread and then swaps the adapter
 * contents on the UI thread. The view is also a click listener: clicking whatever it is attached
 * to opens this page.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.ex.manage.app.event.RefreshAppIconEvent;
import com.torlarex.carlauncher.ex.manage.core.CoreInit;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.entiy.AppIconConfig;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.base.BaseAdapterEx;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

import skin.support.R;

@SuppressLint("ViewConstructor")
public class SAppIconConfig extends SetItemView2 implements AdapterView.OnItemLongClickListener, View.OnClickListener {
    /**
     * Assigned in initView, and used by loadData, the long-click handler and the list.
     */
    private MyAdapter adapter;

    public SAppIconConfig(SetActivity context) {
        super(context);
    }

    @Override
    protected void initView() {
        CoreInit.init();
        ListView listView = findViewById(2131296540);
        listView.setOnItemLongClickListener(this);
        this.adapter = new MyAdapter(getActivity());
        listView.setAdapter(adapter);

        // Confirming only posts a RefreshAppIconEvent on the default EventBus, and any actual
        // reload is left to its subscribers.
        findViewById(2131296394).setOnClickListener(v -> new SweetAlertDialog(getContext(), 3).
                setTitleText("警告!").
                setContentText("桌面图标即将刷新?").setCancelText("取消").setConfirmText("确认").
                setConfirmClickListener(s -> {
                    s.dismiss();
                    EventBus.getDefault().post(new RefreshAppIconEvent());
                }).show());
        IntegrityCheck.checkIntegrity();
    }

    @Override
    public String getName() {
        return "APP图标自定义(图片过大会导致崩溃)";
    }

    @Override
    public void refresh() {
        loadData();
    }

    @Override
    public boolean onActionClick() {
        // The add page is subclassed so that a successful confirm, when its onActionClick returns
        // true, also reloads this list. A failed save leaves the list unchanged.
        getActivity().openPage(new SAppIconConfigAdd(getActivity()) {
            @Override
            public boolean onActionClick() {
                boolean r = super.onActionClick();
                if (r) {
                    loadData();
                }
                return r;
            }
        });
        return false;
    }

    public void loadData() {
        getActivity().showLoading("数据加载中");
        // The database read runs off the UI thread. The adapter changes only inside runOnUiThread,
        // and the loading indicator is hidden there too, so it stays up until the new rows are in
        // place.
        ThreadManager.getInstance().execute(() -> {
            List<AppIconConfig> all = DbManage.self().getAll(AppIconConfig.class);

            ThreadManager.getInstance().runOnUiThread(() -> {
                // Clearing before adding replaces the list rather than appending second copies of
                // rows already shown.
                adapter.clear();
                adapter.addItems(all);
                adapter.notifyDataSetChanged();
                getActivity().hideLoading();
            });
        });
    }

    @Override
    protected int getContent() {
        return 2131492946;
    }

    @Override
    public void onClick(View v) {
        // Runs when this instance is set as another view's click listener, and opens this same
        // page instance.
        getActivity().openPage(this);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        new SweetAlertDialog(getContext(), 3).
                setTitleText("警告!").
                setContentText("是确认删除这个配置?").setCancelText("取消").setConfirmText("确认").
                setConfirmClickListener(s -> {
                    s.dismiss();
                    // The item is fetched before removal so its package name can still key the
                    // delete. The row vanishes from the list at once, while the database delete
                    // runs later on a worker thread.
                    AppIconConfig item = adapter.getItem(position);
                    adapter.removeItem(position);
                    adapter.notifyDataSetChanged();
                    ThreadManager.getInstance().execute(() -> {
                        // Builds a fresh entity holding only the package name and passes it to the
                        // delete. For night entries that name carries the NIGHT: prefix.
                        DbManage.self().delete(new AppIconConfig().setPackname(item.getPackname()));
                    });
                }).show();
        // Returning true consumes the long press, so no normal item click follows it.
        return true;
    }

    @Override
    public String getActionText() {
        return "添加";
    }

    @Override
    public boolean isActionEnabled() {
        return true;
    }

    public static class MyAdapter extends BaseAdapterEx<AppIconConfig> {
        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int postion, View convertView, ViewGroup parent) {
            // A recycled row is reused, and only a null convertView inflates a new one.
            if (convertView == null) {
                convertView = this.inflater.inflate(2131493036, parent, false);
            }

            AppIconConfig model = this.items.get(postion);
            // The tag records the model last bound to this row. When it equals the current model,
            // the image load and text setup are skipped, so scrolling back over an unchanged row
            // does not reload its file.
            if (!model.equals(convertView.getTag())) {
                // Glide loads the icon from the stored file path and shows the error drawable when
                // that file cannot be loaded.
                DrawableTypeRequest fileBuilder = Glide.with(this.context).load(new File(model.getIconpath()));
                fileBuilder.error(2131558444);
                fileBuilder.into((ImageView) convertView.findViewById(R.id.icon));

                TextView name = convertView.findViewById(2131296663);
                name.setText(model.getTitle());
                // night-mode entries are stored with a "NIGHT:" prefix on the package name
                if (model.getPackname().startsWith("NIGHT:")) {
                    ((TextView) convertView.findViewById(2131297144)).setText("夜间用");
                } else {
                    ((TextView) convertView.findViewById(2131297144)).setText("默认");
                }
                convertView.setTag(model);
            }
            return convertView;
        }
    }
}

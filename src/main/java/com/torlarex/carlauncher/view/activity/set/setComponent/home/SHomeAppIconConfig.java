/*
 * Lists the custom app-icon entries stored in the database and lets the user delete them, add new
 * ones, or post an EmptyHolder event that the confirm text describes as a desktop icon refresh.
 * loadData reads every AppIconConfig on a ThreadManager worker and hands the list to MyAdapter on
 * the UI thread, with a loading indicator shown in between. It runs on init and again after
 * SHomeAppIconConfigAdd saves. A long press removes a row from the adapter at once and deletes the
 * stored entry in the background. MyAdapter draws each entry with its icon, its title and a usage
 * label taken from the packname prefix.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.home;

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
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.ex.appres.holder.EmptyHolder;
import com.torlarex.carlauncher.ex.nio.client.IntegrityGuard;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.entiy.AppIconConfig;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.base.AppIntegrityCheck;
import com.torlarex.carlauncher.view.base.BaseAdapterEx;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;
import com.xlsyn.light.R;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ViewConstructor")
public class SHomeAppIconConfig extends SetItemView2 implements AdapterView.OnItemLongClickListener, View.OnClickListener {

    /**
     * Created in initView and used by loadData and the long-press handler, so initView must run
     * before either of them.
     */
    private MyAdapter adapter;

    public SHomeAppIconConfig(SetActivity setActivity) {
        super(setActivity);
    }

    @Override
    public String getName() {
        return "APP图标自定义";
    }

    @Override
    protected int[] getContents() {
        return new int[]{2131492993, 2131492998};
    }


    @Override
    protected void initView() {

        IntegrityGuard.checkSignature();

        ListView listview = findViewById(R.id.listview);
        listview.setOnItemLongClickListener(this);
        adapter = new MyAdapter(getActivity());
        listview.setAdapter(adapter);

        findViewById(R.id.refresh).setOnClickListener(v -> {
            // A refresh needs confirmation. Only the confirm button dismisses the dialog and posts
            // an EmptyHolder on the default EventBus; this page does not reload its own list here.
            new SweetAlertDialog(getActivity(), 3)
                    .setTitleText("警告!")
                    .setContentText("桌面图标即将刷新?")
                    .setCancelText("取消")
                    .setConfirmText("确认")
                    .setConfirmClickListener((unused) -> {
                        unused.dismiss();
                        EventBus.getDefault().post(new EmptyHolder());
                    })
                    .show();
        });

        AppIntegrityCheck.checkIntegrity();
    }

    @Override
    public void init() {
        // Fills the list from the database whenever the page is initialised.
        loadData();
    }

    @Override
    public boolean saveValue() {
        // The save button acts as "add". It opens SHomeAppIconConfigAdd with loadData as the
        // callback, so a newly saved entry shows up here, and it returns false.
        getActivity().openPage(new SHomeAppIconConfigAdd(getActivity(), this::loadData));
        return false;
    }

    public void loadData() {
        // The loading indicator is shown before the query and hidden only inside the UI-thread
        // callback, after the adapter has the new rows.
        getActivity().showLoading("数据加载中");
        ThreadManager.getInstance().execute(() -> {
            // getAll runs on a worker thread. The adapter is only changed inside runOnUiThread,
            // because a ListView's adapter must be changed on the main thread.
            final List<AppIconConfig> configs = DbManage.self().getAll(AppIconConfig.class);
            Logger.log(this, configs);
            ThreadManager.getInstance().runOnUiThread(() -> {
                // Clearing before addAll makes each load replace the list rather than append
                // duplicates.
                adapter.clear();
                adapter.addAll(configs);
                adapter.notifyDataSetChanged();
                getActivity().hideLoading();
            });

        });
    }

    @Override
    public void onClick(View v) {
        // Clicks, with this class acting as the View.OnClickListener, reopen this same page
        // through openPage.
        getActivity().openPage(this);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        new SweetAlertDialog(getActivity(), 3)
                .setTitleText("警告!")
                .setContentText("是确认删除这个配置?")
                .setCancelText("取消")
                .setConfirmText("确认")
                .setConfirmClickListener((unused) -> {
                    unused.dismiss();
                    // The item is read from position only when confirm is pressed. It is removed
                    // from the adapter first so the row disappears at once, and the database
                    // delete runs afterwards on a worker thread.
                    AppIconConfig item = adapter.getItem(position);
                    adapter.removeItem(position);
                    adapter.notifyDataSetChanged();
                    ThreadManager.getInstance().execute(() -> {
                        // Only the packname is set on the object passed to delete. It is copied
                        // from the removed item and keeps any NIGHT: prefix as stored.
                        DbManage.self().delete(new AppIconConfig().setPackname(item.getPackname()));
                    });


                }).show();
        // Returning true consumes the long press, so the list does not also treat it as a click.
        return true;
    }

    @Override
    public String getSaveText() {
        return "添加";
    }

    @Override
    public boolean showSaveButton() {
        return true;
    }

    /**
     * Adapter over AppIconConfig rows. context, inflater and items are inherited from
     * BaseAdapterEx.
     */
    public static class MyAdapter extends BaseAdapterEx<AppIconConfig> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row layout is picked from four, by orientation and by ActivityGuard.isAllowed.
            // A recycled view keeps whichever layout it was first inflated with.
            if (convertView == null) {
                if (DeviceUtils.isLandscape()) {
                    if (ActivityGuard.isAllowed(context)) {
                        convertView = inflater.inflate(2131493413, parent, false);
                    } else {
                        convertView = inflater.inflate(2131493414, parent, false);
                    }

                } else {
                    if (ActivityGuard.isAllowed(context)) {
                        convertView = inflater.inflate(2131493411, parent, false);
                    } else {
                        convertView = inflater.inflate(2131493412, parent, false);
                    }

                }


            }

            final AppIconConfig appAppItem = items.get(position);
            // The tag holds the entry last drawn into this view. When it equals the current entry,
            // as judged by AppIconConfig.equals, the binding below is skipped and the image is not
            // loaded again.
            if (!appAppItem.equals(convertView.getTag())) {
                ImageView icon = convertView.findViewById(R.id.icon);
                // A "NEIZHI:" path names a drawable in package com.torlarex.carlauncher, e.g.
                // "NEIZHI:ic_map" looks up drawable "ic_map". An id of 0 means no such drawable,
                // so a fixed fallback image is used.
                if (appAppItem.getIconpath().startsWith("NEIZHI:")) {

                    String replace = appAppItem.getIconpath().replace("NEIZHI:", "");
                    int id = context.getResources().getIdentifier(replace, "drawable", "com.torlarex.carlauncher");
                    if (id != 0) {
                        icon.setImageResource(id);
                    } else {
                        icon.setImageResource(2131558498);
                    }

                } else {
                    // Any other path is treated as a file and loaded by Glide. error() supplies
                    // the resource Glide shows if the file is missing or cannot be decoded.
                    DrawableTypeRequest request = Glide.with(context).load(new File(appAppItem.getIconpath()));
                    request.error(2131558498);
                    request.into(icon);
                }


                TextView textView = convertView.findViewById(R.id.title);
                textView.setText(appAppItem.getTitle());

                // The usage label comes from the packname prefix: NIGHT: and PUBLIC: each get
                // their own label, and anything else gets the default label. SHomeAppIconConfigAdd
                // writes either no prefix or NIGHT:.
                if (appAppItem.getPackname().startsWith("NIGHT:")) {
                    ((TextView) convertView.findViewById(R.id.tv_usage)).setText("夜间用");
                } else if (appAppItem.getPackname().startsWith("PUBLIC:")) {
                    ((TextView) convertView.findViewById(R.id.tv_usage)).setText("昼夜通用");
                } else {
                    ((TextView) convertView.findViewById(R.id.tv_usage)).setText("默认");
                }

                // The tag is set last, after every field is bound, so a later call only skips
                // views that were fully drawn for this entry.
                convertView.setTag(appAppItem);
            }
            return convertView;
        }

    }

}

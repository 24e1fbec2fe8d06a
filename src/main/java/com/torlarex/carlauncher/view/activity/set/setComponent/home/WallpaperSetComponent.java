/*
 * Shows the wallpapers saved for one wallpaper type in a grid and lets the user add or delete
 * them. initView creates the adapter and hooks up the add button and the long-press.
 * reloadWallpapers queries the database off the UI thread and refills the adapter on it. Adding
 * goes through an image picker whose WallpaperPickCallback inserts rows and then calls
 * reloadWallpapers. Deleting drops the item from the adapter at once and removes its row in the
 * background.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.appmenu.ImagePicker;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.nio.client.IntegrityGuard;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.WallpaperDao;
import com.torlarex.carlauncher.repertory.db.entiy.Wallpaper;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.base.AppIntegrityCheck;
import com.torlarex.carlauncher.view.base.ListItemAdapter;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import java.io.File;
import java.util.List;

@SuppressLint("ViewConstructor")
public class WallpaperSetComponent extends SetItemView2 implements View.OnClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Package-visible so WallpaperPickCallback can read it; it filters every query here and
     * prefixes each stored id.
     */
    int wallpaperType;
    private WallpaperAdapter adapter;

    public WallpaperSetComponent(SetActivity context, int type) {
        super(context);
        wallpaperType = type;
    }

    /**
     * Needs the adapter created in initView. The loading indicator shown here is hidden only after
     * the adapter holds the new list on the UI thread.
     */
    final void reloadWallpapers() {
        getActivity().showLoading("");
        ThreadManager.getInstance().execute(() -> {
            final List<Wallpaper> list = DbManage.self().getAll(Wallpaper.class, WallpaperDao.Properties.Type.eq(wallpaperType));
            ThreadManager.getInstance().runOnUiThread(() -> {
                // Clearing before addAll makes the grid hold exactly the query result instead of
                // appending to the old rows.
                adapter.clear();
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
                getActivity().hideLoading();
            });
        });
    }

    @Override
    public void loadData() {
        reloadWallpapers();
    }

    @Override
    protected int[] getContents() {
        return new int[]{
                2131493108,
                2131493109
        };
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public void onClick(View v) {
        // A click opens this component as its own page in the settings activity.
        getActivity().openPage(this);
    }

    @Override
    protected void initView() {
        IntegrityGuard.checkSignature();
        GridView gv = (GridView) findViewById(R.id.gv_wallpaper);
        gv.setOnItemLongClickListener(this);
        adapter = new WallpaperAdapter(getActivity());
        gv.setAdapter(adapter);
        findViewById(R.id.iv_wallpaper_add).setOnClickListener((v) -> {
            // Counts only rows of this type. The picker may return up to 20 - c more images, e.g.
            // 15 stored leaves 5; with more than 20 stored, a toast is shown instead.
            int c = (int) DbManage.self().getCount(Wallpaper.class, WallpaperDao.Properties.Type.eq(wallpaperType));
            if (c > 20) {
                Notifier.getInstance().showToast("最多添加20张壁纸!");
            } else {
                ImagePicker.openImagePicker(getActivity(), 20 - c, "", new WallpaperPickCallback(this));
            }
        });
        AppIntegrityCheck.checkIntegrity();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        new SweetAlertDialog(getActivity(), 3)
                .setTitleText("")
                .setContentText("是确认删除这个壁纸?")
                .setCancelText("")
                .setConfirmText("")
                .setConfirmClickListener(sDialog -> {
                    // position is the long-pressed index captured when the dialog opened. The item
                    // is read before removeAt, so it can still be deleted from the database
                    // afterwards.
                    sDialog.dismiss();
                    Wallpaper item = adapter.getItem(position);
                    adapter.removeAt(position);
                    adapter.notifyDataSetChanged();
                    // The database delete runs off the UI thread, after the grid has already been
                    // updated.
                    ThreadManager.getInstance().execute(() -> DbManage.self().delete(item));
                }).show();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }

    static class WallpaperAdapter extends ListItemAdapter<Wallpaper> {
        WallpaperAdapter(Context context) {
            super(context, R.layout.item_wallpaper_view);
        }

        @Override
        public void bindItem(ListItemAdapter.ViewHolder holder, Wallpaper item, int position) {
            // Thumbnails are loaded by Glide from the stored file path into the row's iv_thumb
            // view.
            Glide.with(context)
                    .load(new File(item.getPath()))
                    .into((ImageView) holder.findView(R.id.iv_thumb));
        }
    }
}

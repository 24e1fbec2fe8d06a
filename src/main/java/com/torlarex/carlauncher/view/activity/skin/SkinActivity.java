/*
 * Shows installed themes and online themes in two grids under a tab bar, and lets the user set day
 * and night themes, uninstall them, browse online ones and get update offers. The local grid is
 * filled from the SkinInfo table. scanInstalledSkins rebuilds that table from installed packages
 * and then calls loadLocalSkins, which publishes the rows to LocalSkinAdapter on the main thread.
 * The online grid is filled by loadOnlineThemes in pages of 9; the fields page, maxPage and order
 * are shared by the tab, sort-button and pull-to-refresh handlers. initWindow must run before
 * initViews, because initViews attaches the two adapters that initWindow creates.
 */
package com.torlarex.carlauncher.view.activity.skin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.user.event.LoginEvent;
import com.torlarex.carlauncher.common.util.BitmapUtils;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.util.UrlUtils;
import com.torlarex.carlauncher.common.view.PullToRefreshView;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.event.SkinChangedEvent;
import com.torlarex.carlauncher.appmenu.LoginManager;
import com.torlarex.carlauncher.ex.download.DownloadManager;
import com.torlarex.carlauncher.ex.download.DownloadTask;
import com.torlarex.carlauncher.ex.nio.client.NioConnectionManager;
import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.DownloadItemDao;
import com.torlarex.carlauncher.repertory.db.SkinInfoDao;
import com.torlarex.carlauncher.repertory.db.entiy.DownloadItem;
import com.torlarex.carlauncher.repertory.db.entiy.SkinInfo;
import com.torlarex.carlauncher.repertory.server.ServerRequestUtil;
import com.torlarex.carlauncher.repertory.server.UserService;
import com.torlarex.carlauncher.repertory.server.UserThemeService;
import com.torlarex.carlauncher.repertory.server.response.MSUpdateResponse;
import com.torlarex.carlauncher.repertory.server.response.UserThemeDto;
import com.torlarex.carlauncher.view.activity.downloadManager.DownloadManagerActivity;
import com.torlarex.carlauncher.view.activity.set.SignatureVerifier;
import com.torlarex.carlauncher.view.base.BaseActivity;
import com.torlarex.carlauncher.view.base.ListItemAdapter;
import com.torlarex.carlauncher.view.dialog.CustomMenuDialog;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;
import com.torlarex.carlauncher.view.popup.AntiTamper;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Also serves as the item-click listener for both grids; onItemClick tells them apart by comparing
 * the parent view.
 */
public class SkinActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.tl_tab)
    TabLayout list_tab;

    @BindView(R.id.fl_online)
    FrameLayout fl_online;

    @BindView(R.id.gv_local)
    GridView gv_local;

    @BindView(R.id.gv_online)
    GridView gv_online;
    @BindView(R.id.gv_online_center)
    View gv_online_center;
    @BindView(R.id.gv_online_refresh)
    PullToRefreshView gv_online_refresh;

    @BindView(R.id.fb_synskin)
    FloatingActionButton fb_synskin;

    @BindView(R.id.online_error)
    View online_error;

    @BindView(R.id.tv_zjgx)
    TextView tv_zjgx;
    @BindView(R.id.tv_xzzd)
    TextView tv_xzzd;
    @BindView(R.id.tv_pfzg)
    TextView tv_pfzg;

    /**
     * Position of the last tab the user was allowed to stay on; when an unauthenticated user picks
     * the online tab, the selection is switched back to this tab.
     */
    private int selectedTab = 0;

    /**
     * True between onResume and onPause, so the first-login dialog in onEvent(LoginEvent) appears
     * only while this screen is in front.
     */
    private boolean resumed = false;

    private LocalSkinAdapter localAdapter;
    private OnlineSkinAdapter onlineAdapter;

    /**
     * Stays -1 until the first successful online load; onTabSelected uses a negative value to
     * decide that the online list has never been fetched. After a load it holds the page count,
     * total rounded up over pages of 9.
     */
    private int maxPage = -1;
    /**
     * One-based page that loadOnlineThemes requests next; reset to 1 by the sort buttons and the
     * header refresh, and stepped back when loading a later page fails.
     */
    private int page = 1;
    /**
     * Sort key sent to the server: 1 for tv_zjgx, which is also the start value, 0 for tv_xzzd and
     * 2 for tv_pfzg, set in selectClick.
     */
    private int order = 1;

    /**
     * dayMark and nightMark hold the marks of the current day and night themes; loadLocalSkins and
     * the menu in onItemClick set them, and bindItemState uses them to show the badges.
     */
    public static class LocalSkinAdapter extends ListItemAdapter<SkinInfo> {
        int itemHeight;

        String dayMark;
        String nightMark;

        LocalSkinAdapter(Context context) {
            // The day or night row layout is picked once, when the adapter is built, using the
            // same ActivityGuard check as the activity layout.
            super(context, ActivityGuard.isAllowed(context) ? R.layout.list_item_local_skin : R.layout.list_item_local_skin_night);
            int part = DeviceUtils.isPad() ? 2 : 3;
            // Column width is the screen width less 40dp, split over 2 columns on a pad or 3
            // elsewhere, and the height is 3/4 of that width. Each step uses integer division,
            // e.g. width 1080 with 40dp = 120px gives 960 / 3 = 320, then 320 / 4 = 80, then 80 *
            // 3 = 240.
            itemHeight = (DeviceUtils.getScreenWidth() - DeviceUtils.dp2px(context, 40)) / part / 4 * 3;
        }

        @Override
        public void onAttach(View itemView) {
            // Forces the cell to the precomputed height so every row of the grid is equally tall,
            // whatever the image size.
            PercentLinearLayout leftLayout = (PercentLinearLayout) itemView.findViewById(R.id.item_cell);
            ViewGroup.LayoutParams layoutParams = leftLayout.getLayoutParams();
            layoutParams.height = itemHeight;
            leftLayout.setLayoutParams(layoutParams);
        }

        @Override
        public void bindItem(ViewHolder<SkinInfo> holder, SkinInfo skinInfo, int position) {
            // The built-in default theme has no package resources, so it gets bundled drawables
            // and fixed labels instead of file paths.
            if (skinInfo.equals(SkinManager.getInstance().getDefaultSkin())) {
                holder.setImageRes(R.id.iv_preview, R.drawable.gradual_change_bg);
                holder.setImageRes(R.id.iv_avatar, R.drawable.default_avatar);
                holder.setText2(R.id.tv_from, "系统自带");
                holder.setText2(R.id.tv_name, "默认主题");
            } else {
                if (StringUtils.isNotEmpty(skinInfo.getCover())) {
                    // Cover and author pictures are local file paths that scanInstalledSkins wrote
                    // into the app's files directory.
                    DrawableTypeRequest request = Glide.with(context).load(new File(skinInfo.getCover()));
                    request.thumbnail(0.1F);
                    request.error(R.drawable.loading);
                    request.into((ImageView) holder.findView(R.id.iv_preview));
                } else {
                    holder.setImageRes(R.id.iv_preview, R.drawable.skin_default_cover);
                }
                // An empty path, which scanInstalledSkins stores when a theme has no avatar
                // drawable, falls back to the default avatar.
                if (StringUtils.isNotEmpty(skinInfo.getAuthorPic())) {
                    DrawableTypeRequest request = Glide.with(context).load(new File(skinInfo.getAuthorPic()));
                    request.error(R.drawable.default_avatar);
                    request.into((ImageView) holder.findView(R.id.iv_avatar));
                } else {
                    holder.setImageRes(R.id.iv_avatar, R.drawable.default_avatar);
                }
                holder.setText2(R.id.tv_from, skinInfo.getAuthor());
                holder.setText2(R.id.tv_name, skinInfo.getName());
            }
        }

        @Override
        public void bindItemState(ViewHolder<SkinInfo> holder, SkinInfo skinInfo, int position) {
            // A theme that is both the day and the night theme shows both badges. Visibility is
            // set only when it differs from the current value.
            int showDay = StringUtils.objectEquals(dayMark, skinInfo.getMark()) ? View.VISIBLE : View.GONE;
            if (holder.findView(R.id.tv_set_day).getVisibility() != showDay)
                holder.setVisibility2(R.id.tv_set_day, showDay);
            showDay = StringUtils.objectEquals(nightMark, skinInfo.getMark()) ? View.VISIBLE : View.GONE;
            if (holder.findView(R.id.tv_set_night).getVisibility() != showDay)
                holder.setVisibility2(R.id.tv_set_night, showDay);
        }
    }

    static class OnlineSkinAdapter extends ListItemAdapter<UserThemeDto> {

        int itemHeight;

        OnlineSkinAdapter(Context context) {
            super(context, ActivityGuard.isAllowed(context) ? R.layout.list_item_remote_skin : R.layout.list_item_remote_skin_night);
            int part = DeviceUtils.isPad() ? 2 : 3;
            // Space is set aside for a side area of 30% of the screen height, and the ratio is
            // 13/16. The 0.3 factor makes the arithmetic floating point, with one cast at the end,
            // e.g. 1920x720 with 40dp = 80px gives (1920 - 216 - 80) / 3 / 16 * 13 = 439.83, which
            // becomes 439.
            itemHeight = ((int) ((DeviceUtils.getScreenWidth() - (DeviceUtils.getScreenHeight() * 0.3) - DeviceUtils.dp2px(context, 40)) / part / 16 * 13));
        }

        @Override
        public void onAttach(View itemView) {
            PercentLinearLayout leftLayout = (PercentLinearLayout) itemView.findViewById(R.id.item_cell);
            ViewGroup.LayoutParams layoutParams = leftLayout.getLayoutParams();
            layoutParams.height = itemHeight;
            leftLayout.setLayoutParams(layoutParams);
        }


        @Override
        public void bindItem(ViewHolder<UserThemeDto> holder, UserThemeDto skinInfo, int position) {
            // forceHttpOnOldDevices is applied to the base URL, and the query suffix is then
            // appended to every preview request.
            DrawableTypeRequest request = Glide.with(context).load(UrlUtils.forceHttpOnOldDevices(skinInfo.getThemePic()) + "?imageView2/2/w/400");
            request.placeholder(R.drawable.loading);
            request.thumbnail(0.1F);
            request.error(R.drawable.loading);
            request.into((ImageView) holder.findView(R.id.iv_preview));
            // The row is looked up by the theme's package name, which is the key
            // scanInstalledSkins stores as the mark. The button is hidden when the theme is not
            // installed or has no version; otherwise it shows the update icon only when the
            // installed version is lower than the online one.
            SkinInfo mSkinInfo = DbManage.self().get(SkinInfo.class, skinInfo.getApkPackage());
            if (mSkinInfo == null || mSkinInfo.getVersion() == null) {
                holder.setVisibility2(R.id.btnUpdate, View.GONE);
            } else {
                holder.setVisibility2(R.id.btnUpdate, View.VISIBLE);
                if (mSkinInfo.getVersion() < skinInfo.getVersion()) {
                    holder.setImageRes(R.id.btnUpdate, R.drawable.download_update);
                } else {
                    holder.setImageRes(R.id.btnUpdate, R.drawable.download_finish);
                }
            }
            holder.setText2(R.id.tv_name, skinInfo.getThemeName());
            // Without a nickname the author name falls back to a fixed label and the default
            // avatar, and no avatar is loaded.
            if (StringUtils.isNotEmpty(skinInfo.getNickName())) {
                holder.setText2(R.id.tv_from, skinInfo.getNickName());
                DrawableTypeRequest avatarRequest = Glide.with(context).load(UrlUtils.forceHttpOnOldDevices(skinInfo.getUserPic()));
                avatarRequest.placeholder(R.drawable.default_avatar);
                avatarRequest.error(R.drawable.default_avatar);
                avatarRequest.into((ImageView) holder.findView(R.id.iv_avatar));
            } else {
                holder.setText2(R.id.tv_from, "星河桌面");
                holder.setImageRes(R.id.iv_avatar, R.drawable.default_avatar);
            }
            // Concatenating with an empty string turns the download time into text, and a null
            // value shows as "null".
            holder.setText2(R.id.tv_install_time, skinInfo.getDownTime() + "");
        }
    }

    /**
     * 加载线上主题
     */
    private void loadOnlineThemes() {
        // Requests the given page of 9 items using the current order. The callback is moved to the
        // UI thread because it touches the adapter and the views.
        ServerRequestUtil.request(this, UserThemeService.getPage(
                order,
                page,
                9, (code, msg, data) ->
                        ThreadManager.getInstance().runOnUiThread(() -> {
                            if (code == 0) {
                                // Ceiling of total / 9: a total of 18 gives 2 pages, 20 gives 20 /
                                // 9 + 1 = 3, and 0 gives 0, which also turns footer refresh off
                                // because 1 < 0 is false.
                                if (data.getTotal() % 9 == 0) {
                                    maxPage = (int) (data.getTotal() / 9);
                                } else {
                                    maxPage = (int) (data.getTotal() / 9) + 1;
                                }
                                // Page 1 replaces the list; later pages are appended after the
                                // rows already shown.
                                if (page == 1) {
                                    onlineAdapter.clear();
                                }
                                gv_online_refresh.setAllowFootRefresh(page < maxPage);
                                onlineAdapter.addAll(data.getRows());
                                onlineAdapter.notifyDataSetChanged();
                            } else if (page > 1) {
                                // Undoes the page++ from the footer handler, so the next pull asks
                                // for the same page again.
                                page--;
                            }
                            // Both refresh indicators are ended on every outcome, since either
                            // gesture could have started this load.
                            gv_online_refresh.onHeaderRefreshComplete();
                            gv_online_refresh.onFooterRefreshComplete();
                            // The error view is shown only when the request failed and nothing is
                            // loaded; a failed later page keeps the earlier rows visible.
                            if (code != 0 && onlineAdapter.getCount() == 0) {
                                gv_online_center.setVisibility(View.GONE);
                                online_error.setVisibility(View.VISIBLE);
                            } else {
                                gv_online_center.setVisibility(View.VISIBLE);
                                online_error.setVisibility(View.GONE);
                            }
                            // dismiss() runs after both success and failure.
                            dismiss();
                        })));
    }

    /**
     * 搜索已安装的主题
     */
    private void scanInstalledSkins() {
        // Rebuilds the SkinInfo table on a worker thread. Every row is deleted first, so themes
        // that have been uninstalled disappear from the list.
        showLoading("处理中");
        ThreadManager.getInstance().execute(() -> {
            DbManage.self().deleteAll(SkinInfo.class);
            boolean errorTheme = false;
            for (PackageInfo packageInfo : getApplication().getPackageManager().getInstalledPackages(0)) {
                // Only packages whose names start with this prefix are treated as themes.
                if (packageInfo.packageName.startsWith("com.torlarex.carlauncher.theme")) {
                    try {
                        Context context = getApplication().createPackageContext(packageInfo.packageName, 0);
                        Resources resources = context.getResources();
                        // The theme's resources are looked up by this app's own resource entry
                        // names, so a theme must declare resources with the same names.
                        // getIdentifier returns 0 when a name is missing.
                        int skinId = resources.getIdentifier(getApplication().getResources().getResourceEntryName(R.string.skin_name), "string", packageInfo.packageName);
                        if (skinId != 0) {
                            String skinName = resources.getString(skinId);
                            int coverId = resources.getIdentifier(getApplication().getResources().getResourceEntryName(R.drawable.skin_default_cover), "drawable", packageInfo.packageName);
                            if (coverId != 0) {
                                // The timestamp in the file name makes every rescan write a new
                                // file instead of overwriting the old cover.
                                String cover = getApplication().getFilesDir().getAbsolutePath() + File.separator + packageInfo.packageName + File.separator + "previewPic" + System.currentTimeMillis();
                                BitmapUtils.saveBitmap(BitmapUtils.drawableToBitmap(resources.getDrawable(coverId)), cover);
                                skinId = resources.getIdentifier(getApplication().getResources().getResourceEntryName(R.string.skin_author), "string", packageInfo.packageName);
                                if (skinId != 0) {
                                    String author = resources.getString(skinId);
                                    if (StringUtils.isEmpty(author)) {
                                        author = "未知作者";
                                    }
                                    String avatar = "";
                                    coverId = resources.getIdentifier(getApplication().getResources().getResourceEntryName(R.drawable.skin_default_avatar), "drawable", packageInfo.packageName);
                                    // The avatar is optional: without it the path stays empty and
                                    // the adapters show the default avatar.
                                    if (coverId > 0) {
                                        avatar = getApplication().getFilesDir().getAbsolutePath() + File.separator + packageInfo.packageName + File.separator + "authorPic" + System.currentTimeMillis();
                                        BitmapUtils.saveBitmap(BitmapUtils.drawableToBitmap(resources.getDrawable(coverId)), avatar);
                                    }
                                    // The package name becomes the mark, which is the key used for
                                    // the day/night preferences, for update checks and for the
                                    // online lookup in OnlineSkinAdapter.
                                    DbManage.self().insert(new SkinInfo().setMark(packageInfo.packageName).setAuthor(author).setCover(cover).setAuthorPic(avatar).setVersion(packageInfo.versionCode).setName(skinName));
                                    // The row is saved only when the name, the cover and the
                                    // author resources all exist; continue skips the error flag
                                    // below.
                                    continue;
                                }
                            }
                        }
                        // Reached when any required resource is missing. An exception, such as a
                        // package that cannot be opened, is printed instead and does not raise the
                        // warning.
                        errorTheme = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Passes false so a rescan never triggers the daily update check.
            loadLocalSkins(false);
            if (errorTheme) {
                // The dialog is posted to the main thread because this code runs on a worker
                // thread.
                ThreadManager.getInstance().post(() -> {
                    new SweetAlertDialog(SkinActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("警告")
                            .setContentText("部分主题信息异常,无法展示,请联系主题作者完善信息!")
                            .setConfirmText("确定")
                            .show();
                });
            }
        });
    }

    /**
     * tab切换
     */
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab 0 shows the local grid, and tab 1 shows the online grid only for a logged-in user.
        // Tab 2 only shows the button and records the position; it leaves the grid visibility as
        // it was.
        if (tab.getPosition() == 0) {
            fl_online.setVisibility(View.GONE);
            gv_local.setVisibility(View.VISIBLE);
            fb_synskin.show();
            selectedTab = tab.getPosition();
        } else if (tab.getPosition() == 1) {
            if (LauncherAppController.getInstance().getUser() == null) {
                // Reselects the previously accepted tab after 100 ms, so a user who is not logged
                // in ends up back where they were while the login prompt is shown.
                ThreadManager.getInstance().postDelayed(() -> {
                    TabLayout.Tab tabAt = list_tab.getTabAt(selectedTab);
                    if (tabAt != null) {
                        tabAt.select();
                    }
                }, 100);
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("警告")
                        .setContentText("在线主题需要登录后使用")
                        .setCancelText("忽略")
                        .setConfirmText("登录")
                        .setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                            LoginManager.getInstance().login(SkinActivity.this);
                        })
                        .show();
            } else {
                fl_online.setVisibility(View.VISIBLE);
                gv_local.setVisibility(View.GONE);
                fb_synskin.hide();
                // Only the first visit loads data; later visits keep the pages already loaded.
                if (maxPage < 0) {
                    loadOnlineThemes();
                }
                selectedTab = tab.getPosition();
            }
        } else if (tab.getPosition() == 2) {
            fb_synskin.show();
            selectedTab = tab.getPosition();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11101 is forwarded to LoginManager; other results only reach the base
        // class.
        if (requestCode == 11101) {
            LoginManager.getInstance().handleActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.close, R.id.ll_downloadmanager, R.id.fb_synskin})
    public void onClick(View v) {
        int i = v.getId();
        // The sync button rescans the installed packages; close ends the activity and
        // ll_downloadmanager opens the download list.
        if (i != R.id.fb_synskin) {
            if (i == R.id.close) {
                finish();
            } else if (i == R.id.ll_downloadmanager) {
                startActivity(new Intent(SkinActivity.this, DownloadManagerActivity.class));
            }
        } else {
            scanInstalledSkins();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent eventData) {
        // The prompt needs all three conditions: a first login, a logged-in state, and this screen
        // in front.
        if (eventData.isFirstLogin() && eventData.isLoggedIn() && resumed) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText(getResources().getString(R.string.warning)).setContentText(getResources().getString(R.string.use_card_down_color_set_or_not)).setCancelText(getResources().getString(R.string.cancel)).setConfirmText(getResources().getString(R.string.confirm)).setConfirmClickListener(sweetAlertDialog -> {
                sweetAlertDialog.dismissWithAnimation();
                // Turns on the user's "canUseNio" setting. On success the NIO connection takes the
                // user's token as its device id; on failure the server message is shown as a
                // toast.
                UserService.updateUserSet("canUseNio", 1, (code, msg, data) -> {
                    if (code != 0) {
                        Notifier.getInstance().showToast(msg);
                    } else {
                        Notifier.getInstance().showToast(R.string.use_card_down_color_set_succeed);
                        NioConnectionManager.getInstance().setDeviceId(LauncherAppController.getInstance().getUser().getToken());
                    }
                });
            }).show();

        }
    }

    /**
     * 主线程执行
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The default theme cannot be uninstalled, so its menu has only the two set-as items.
        if (parent.equals(gv_local)) {
            SkinInfo skinInfo = localAdapter.getItem(position);
            CustomMenuDialog.MenuItem[] menuItems;
            if (!SkinManager.getInstance().getDefaultSkin().equals(skinInfo)) {
                menuItems = new CustomMenuDialog.MenuItem[]{new CustomMenuDialog.MenuItem(R.drawable.ic_menu_day, R.drawable.ic_menu_day_night, "设为主主题", false), new CustomMenuDialog.MenuItem(R.drawable.ic_menu_night, R.drawable.ic_menu_night_night, "设为夜间主题", false), new CustomMenuDialog.MenuItem(R.drawable.ic_menu_delete, R.drawable.ic_menu_delete_night, "卸载", true)};
            } else {
                menuItems = new CustomMenuDialog.MenuItem[]{new CustomMenuDialog.MenuItem(R.drawable.ic_menu_day, R.drawable.ic_menu_day_night, "设为主主题", false), new CustomMenuDialog.MenuItem(R.drawable.ic_menu_night, R.drawable.ic_menu_night_night, "设为夜间主题", false)};
            }
            CustomMenuDialog customMenuDialog = new CustomMenuDialog(this);
            customMenuDialog.setItems(menuItems);
            customMenuDialog.setHeader(ContextCompat.getDrawable(SkinActivity.this, R.drawable.default_avatar), skinInfo.getName());
            customMenuDialog.setOnMenuItemClickListener((itemPosition, menuItem) -> {
                if (menuItem != null) {
                    // The switch matches the menu label text, so these cases must stay identical
                    // to the labels used when the items are built above.
                    switch (menuItem.getText()) {
                        case "卸载": {
                            // From API 26 on, the app details screen is opened, where the user can
                            // uninstall; older versions get ACTION_DELETE for the package
                            // directly.
                            if (Build.VERSION.SDK_INT >= 26) {
                                Uri packageURI = Uri.parse("package:" + skinInfo.getMark());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_DELETE);
                                intent.setData(Uri.parse("package:" + skinInfo.getMark()));
                                startActivity(intent);
                            }
                            break;
                        }
                        case "设为夜间主题": {
                            // Saves the mark under the night preference key, makes SkinManager
                            // reload, and updates the adapter's mark so the badge moves without a
                            // reload.
                            PrefUtils.putString("SDATA_APP_SKIN_NIGHT", skinInfo.getMark());
                            SkinManager.getInstance().refresh();
                            localAdapter.nightMark = skinInfo.getMark();
                            localAdapter.notifyDataSetInvalidated();
                            break;
                        }
                        case "设为主主题": {
                            // Same steps as the night case, using the day preference key and
                            // dayMark.
                            PrefUtils.putString("SDATA_APP_SKIN_DAY", skinInfo.getMark());
                            SkinManager.getInstance().refresh();
                            localAdapter.dayMark = skinInfo.getMark();
                            localAdapter.notifyDataSetInvalidated();
                            break;
                        }
                        default:
                            break;
                    }
                }
            });
            customMenuDialog.show();
        } else if (parent.equals(gv_online)) {
            // Fetches the full theme details first and opens SkinInfoDialog on the main thread.
            // When the user rates the theme, the new score and count are written into the list
            // item and the grid is redrawn.
            UserThemeDto skinInfo = onlineAdapter.getItem(position);
            ServerRequestUtil.request(SkinActivity.this, UserThemeService.getInfo(skinInfo.getId(), (code, msg, data) -> {
                // dismiss() runs before code is checked, so it runs on failure as well.
                dismiss();
                if (code == 0) {
                    ThreadManager.getInstance().post(() -> {
                        SkinInfoDialog skinInfoDialog = new SkinInfoDialog(SkinActivity.this, data);
                        skinInfoDialog.setListener((themeApkPackage, totalScore, scoringCount) -> {
                            skinInfo.setTotalScore(totalScore);
                            skinInfo.setScoringCount(scoringCount);
                            ThreadManager.getInstance().post(() -> onlineAdapter.notifyDataSetInvalidated());
                        });
                        skinInfoDialog.show();
                    });
                } else {
                    Notifier.getInstance().showToast(msg);
                }
            }));

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void initWindow() {
        // The layout and both adapters are created here because initViews attaches the adapters
        // right after.
        SignatureVerifier.checkSignature();
        if (ActivityGuard.isAllowed(this)) {
            setContentLayout(R.layout.activity_skin);
        } else {
            setContentLayout(R.layout.activity_skin_night);
        }
        onlineAdapter = new OnlineSkinAdapter(this);
        localAdapter = new LocalSkinAdapter(this);
        AntiTamper.check();
    }

    @Override
    public void initViews() {
        // Columns use the same 2-or-3 rule as the adapters' itemHeight, so computed heights match
        // actual column widths.
        hideLoadingView();
        list_tab.addOnTabSelectedListener(new SkinTabListener(this));

        int part = DeviceUtils.isPad() ? 2 : 3;
        gv_local.setNumColumns(part);
        gv_local.setAdapter(localAdapter);
        gv_local.setOnItemClickListener(this);

        gv_online.setNumColumns(part);
        gv_online.setAdapter(onlineAdapter);
        gv_online.setOnItemClickListener(this);

        // The vertical padding is 3% of the screen height, truncated, e.g. 720 gives 21.6, which
        // becomes 21.
        int padding = (int) (0.03 * DeviceUtils.getScreenHeight());
        tv_zjgx.setPadding(0, padding, 0, padding);
        tv_xzzd.setPadding(0, padding, 0, padding);
        tv_pfzg.setPadding(0, padding, 0, padding);

        // A header pull resets to page 1 and empties the grid before reloading, so stale rows
        // never mix with new ones.
        gv_online_refresh.setOnHeaderRefreshListener(view -> {
            page = 1;
            onlineAdapter.clear();
            ThreadManager.getInstance().runOnUiThread(() -> onlineAdapter.notifyDataSetChanged());
            loadOnlineThemes();
        });

        // Integrity check: kills the process when the environment or the signature does not match
        try {
            // The class, method and field names come from Base64 constants decoded at run time.
            // Every "EE" is removed from the decoded class name before Class.forName.
            Class<?> c = Class.forName(new String(Base64.decode("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWRFRQ==".getBytes(), Base64.DEFAULT)).replace("EE", ""));
            Object target = c.getDeclaredMethod(new String(Base64.decode("Y3VycmVudEFjdGl2aXR5VGhyZWFk".getBytes(), Base64.DEFAULT))).invoke(null);
            Field field = c.getDeclaredField(new String(Base64.decode("c1BhY2thZ2VNYW5hZ2Vy".getBytes(), Base64.DEFAULT)));
            field.setAccessible(true);
            Object obj = field.get(target);
            // If the field holds a java.lang.reflect.Proxy instance the process is killed and
            // initViews returns, so the footer listener below is not registered.
            if (obj instanceof Proxy) {
                Process.killProcess(Process.myPid());
                return;
            }
            // Only the hashCode of the first signature of the named package is compared with the
            // constant.
            if (LauncherAppController.getInstance().getApplication().getPackageManager().getPackageInfo(new String(Base64.decode("Y29tLndvdy5jYXJsYXVuY2hlcg==".getBytes(), Base64.DEFAULT)), PackageManager.GET_SIGNATURES).signatures[0].hashCode() != 2121536004) {
                Process.killProcess(Process.myPid());
            }
        } catch (Exception e) {
            // Any reflection or lookup failure, including the package not being found, also kills
            // the process.
            e.printStackTrace();
            Process.killProcess(Process.myPid());
        }

        // The next page is loaded only while page < maxPage. Before the first load maxPage is -1,
        // so a footer pull just ends the indicator.
        gv_online_refresh.setOnFooterRefreshListener(view -> {
            if (page < maxPage) {
                page++;
                loadOnlineThemes();
            } else {
                ThreadManager.getInstance().runOnUiThread(() -> gv_online_refresh.onFooterRefreshComplete());
            }
        });
    }

    @Override
    public void loadData() {
        // An empty table means no scan has been stored yet, so the installed packages are scanned.
        // Otherwise the stored rows are shown and the update check may run.
        if (DbManage.self().getSession().getSkinInfoDao().count() == 0) {
            scanInstalledSkins();
        } else {
            loadLocalSkins(true);
        }
    }

    @OnClick({R.id.tv_zjgx, R.id.tv_xzzd, R.id.tv_pfzg})
    public void selectClick(View view) {
        // Highlights the pressed sort button and resets the other two; the branch that matches the
        // pressed view sets order.
        view.setBackgroundResource(ActivityGuard.isAllowed(this) ? R.drawable.icon_selectall_translate_bg : R.drawable.icon_selectall_translate_night_bg);
        ((TextView) view).setTextColor(getResources().getColor(ActivityGuard.isAllowed(this) ? R.color.md_grey_50 : R.color.md_grey_200));
        if (!view.equals(tv_zjgx)) {
            tv_zjgx.setBackgroundResource(ActivityGuard.isAllowed(this) ? R.drawable.icon_selectall_bg : R.drawable.icon_selectall_night_bg);
            tv_zjgx.setTextColor(getResources().getColor(ActivityGuard.isAllowed(this) ? R.color.md_grey_700 : R.color.md_grey_400));
        } else {
            order = 1;
        }
        if (!view.equals(tv_xzzd)) {
            tv_xzzd.setBackgroundResource(ActivityGuard.isAllowed(this) ? R.drawable.icon_selectall_bg : R.drawable.icon_selectall_night_bg);
            tv_xzzd.setTextColor(getResources().getColor(ActivityGuard.isAllowed(this) ? R.color.md_grey_700 : R.color.md_grey_400));
        } else {
            order = 0;
        }
        if (!view.equals(tv_pfzg)) {
            tv_pfzg.setBackgroundResource(ActivityGuard.isAllowed(this) ? R.drawable.icon_selectall_bg : R.drawable.icon_selectall_night_bg);
            tv_pfzg.setTextColor(getResources().getColor(ActivityGuard.isAllowed(this) ? R.color.md_grey_700 : R.color.md_grey_400));
        } else {
            order = 2;
        }
        Logger.log(this, "onlineSearchOrder:" + order);
        // Changing the sort restarts from page 1 with an empty grid.
        page = 1;
        onlineAdapter.clear();
        onlineAdapter.notifyDataSetChanged();
        loadOnlineThemes();
    }

    /**
     * 加载本地已安装主题数据
     */
    private void loadLocalSkins(boolean checkUpdate) {
        // Runs on a worker thread. The marks are collected before the default theme is inserted,
        // so the update query only lists installed theme packages.
        showLoading("数据加载中");
        ThreadManager.getInstance().execute(() -> {
            List<SkinInfo> skinInfos = DbManage.self().getAll(SkinInfo.class);
            List<String> marks = new ArrayList<>();
            if (skinInfos.size() > 0) {
                for (SkinInfo skinInfo : skinInfos) {
                    marks.add(skinInfo.getMark());
                }
            }
            // The default theme is always shown first, at index 0, and is not stored in the table.
            skinInfos.add(0, SkinManager.getInstance().getDefaultSkin());
            // A saved day mark is used only if that theme is still in the table; otherwise the
            // badge falls back to the default theme. The night mark works the same way.
            if (DbManage.self().exist(SkinInfo.class, SkinInfoDao.Properties.Mark.eq(PrefUtils.getString("SDATA_APP_SKIN_DAY")))) {
                localAdapter.dayMark = PrefUtils.getString("SDATA_APP_SKIN_DAY");
            } else {
                localAdapter.dayMark = SkinManager.getInstance().getDefaultSkin().getMark();
            }
            if (DbManage.self().exist(SkinInfo.class, SkinInfoDao.Properties.Mark.eq(PrefUtils.getString("SDATA_APP_SKIN_NIGHT")))) {
                localAdapter.nightMark = PrefUtils.getString("SDATA_APP_SKIN_NIGHT");
            } else {
                localAdapter.nightMark = SkinManager.getInstance().getDefaultSkin().getMark();
            }
            // The adapter is changed only on the main thread; dismiss() below runs right after
            // posting, without waiting for that work.
            ThreadManager.getInstance().post(() -> {
                localAdapter.clear();
                localAdapter.addAll(skinInfos);
                localAdapter.notifyDataSetChanged();
            });
            dismiss();
            if (checkUpdate) {
                // Runs at most once every 86,400,000 ms (24 h); the default of -1 lets the first
                // run through. The time is saved before the request, so a failed check also waits
                // a full day.
                if (System.currentTimeMillis() - PrefUtils.getLong("SDATA_LAST_CHECK_SKIN_UPDATE_TIME", -1) > 24 * 60 * 60 * 1000) {
                    PrefUtils.putLong("SDATA_LAST_CHECK_SKIN_UPDATE_TIME", System.currentTimeMillis());
                    // The update request starts 1000 ms after this point.
                    ThreadManager.getInstance().schedule(() -> {
                        UserThemeService.getUpdates(marks, (code, msg, data) -> {
                            if (data != null && data.size() > 0) {
                                List<SkinUpdateDialog.UpdateItem> itemList = new ArrayList<>();
                                // Updates are indexed by package name, and their URLs are used to
                                // find existing DownloadItem rows in one query.
                                Map<String, MSUpdateResponse.MSUpdateDto> skinDtoMap = new HashMap<>();
                                List<String> urls = new ArrayList<>();
                                for (MSUpdateResponse.MSUpdateDto skinDto : data) {
                                    skinDtoMap.put(skinDto.getApkPackage(), skinDto);
                                    urls.add(skinDto.getUrl());
                                }
                                Map<String, DownloadItem> downloadItemMap = new HashMap<>();
                                for (DownloadItem downloadItem : DbManage.self().getSession().queryBuilder(DownloadItem.class).where(DownloadItemDao.Properties.Url.in(urls)).build().list()) {
                                    downloadItemMap.put(downloadItem.getUrl(), downloadItem);
                                }
                                Map<String, DownloadTask> downloadTaskMap = DownloadManager.getInstance().getTasks();
                                for (SkinInfo skinInfo : skinInfos) {
                                    MSUpdateResponse.MSUpdateDto updateDto = skinDtoMap.get(skinInfo.getMark());
                                    // A theme is offered only when the server version is present
                                    // and strictly greater than the installed version.
                                    if (updateDto != null && updateDto.getVersion() != null && updateDto.getVersion() > skinInfo.getVersion()) {
                                        DownloadItem item = downloadItemMap.get(updateDto.getUrl());
                                        DownloadTask task = downloadTaskMap.get(updateDto.getUrl());
                                        // With no live task but a stored download record, a task
                                        // is rebuilt and its loaded size taken from the partial
                                        // file, so the dialog can show download progress.
                                        if (task == null && item != null) {
                                            task = new DownloadTask(item);
                                            File pkgFile = new File(task.getFullPath());
                                            if (pkgFile.exists()) {
                                                task.setLoadedSize(pkgFile.length());
                                            }
                                        }
                                        itemList.add(new SkinUpdateDialog.UpdateItem(skinInfo, updateDto.getId(), updateDto.getVersion(), updateDto.getUrl(), task));
                                    }
                                }
                                if (itemList.size() > 0) {
                                    // The dialog is skipped when the activity is finishing,
                                    // because it needs a live window.
                                    if (!isFinishing()) {
                                        ThreadManager.getInstance().post(() -> {
                                            new SkinUpdateDialog(SkinActivity.this, itemList).show();
                                        });
                                    }
                                }
                            }
                        });
                    }, 1000);
                }
            }
        });
    }

    /**
     * A skin change from elsewhere reloads the list on a background thread, without an update
     * check.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SkinChangedEvent eventData) {
        loadLocalSkins(false);
    }

}

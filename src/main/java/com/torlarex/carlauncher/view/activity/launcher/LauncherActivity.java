package com.torlarex.carlauncher.view.activity.launcher;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import butterknife.Unbinder;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.appmenu.DriverMeterLauncher;
import com.torlarex.carlauncher.appmenu.HomeItemMenu;
import com.torlarex.carlauncher.bridge.event.DevSwitchEvent;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.user.event.LoginEvent;
import com.torlarex.carlauncher.common.util.ActivityUtils;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.appinfo.AppInfo;
import com.torlarex.carlauncher.ex.appres.holder.EmptyHolder;
import com.torlarex.carlauncher.ex.appres.holder.TagHolder;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.ex.manager.system.event.WeatherRefreshTrigger;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.nio.client.NioConnectionManager;
import com.torlarex.carlauncher.ex.skin.SkinManager;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.WallpaperDao;
import com.torlarex.carlauncher.repertory.db.entiy.Wallpaper;
import com.torlarex.carlauncher.repertory.server.UserService;
import com.torlarex.carlauncher.view.activity.launcher.layout.PageIndex;
import com.torlarex.carlauncher.view.activity.launcher.layout.RefreshSignal;
import com.torlarex.carlauncher.view.activity.launcher.layout.ReloadSignal;
import com.torlarex.carlauncher.view.activity.launcher.layout.ResetSignal;
import com.torlarex.carlauncher.view.activity.launcher.layout.SaveSignal;
import com.torlarex.carlauncher.view.activity.launcher.view.LAppsView;
import com.torlarex.carlauncher.view.activity.launcher.view.LBottomInfoView;
import com.torlarex.carlauncher.view.activity.launcher.view.LDockView;
import com.torlarex.carlauncher.view.activity.launcher.view.LPagerPostion;
import com.torlarex.carlauncher.view.activity.launcher.view.LPromptView;
import com.torlarex.carlauncher.view.activity.launcher.view.LTopInfo2View;
import com.torlarex.carlauncher.view.activity.set.event.LauncherDockSettingEvent;
import com.torlarex.carlauncher.view.activity.set.event.LauncherPageSettingEvent;
import com.torlarex.carlauncher.view.activity.set.event.LauncherSettingEvent;
import com.torlarex.carlauncher.view.activity.set.event.LauncherStyleSettingEvent;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home screen. The pager holds the card pages first (the open LauncherItems in their stored
 * order, SDATA_LAUNCHER_ITEM_NUM columns a page) and then, when SDATA_SHOW_LAUNCHER_APP is on, the
 * app list pages. The dock, the prompt bar and the page indicator sit around it as the saved
 * HomeLayout and the home settings say.
 */
public class LauncherActivity extends AppCompatActivity {
    private static final String GO_APP = "com.torlarex.carlauncher.action.go_app";
    /**
     * Rows of app cells on one app list page; the columns come from SDATA_LAUNCHER_APP_NUM.
     */
    private static final int APP_ROWS = 2;

    ViewPager viewPager;
    LinearLayout ll_base;
    LinearLayout ll_center;
    LinearLayout ll_items;
    LPromptView ll_top;
    LDockView ll_dock;
    LPagerPostion postion;
    TopView top_view;
    ImageView iv_bg;

    private int wallpaperIndex;
    private final Runnable wallpaperTick = () -> {
        wallpaperIndex++;
        applyWallpaper();
    };

    /**
     * True while an app list page is the current page; shared with the go-to-apps shortcut label.
     */
    private static boolean appListShowing = false;

    private final List<View> pages = new ArrayList<>();
    /**
     * Card pages come first; every page from this index on is an app list page.
     */
    private int itemPageCount = 0;
    private List<LauncherItemConfig> shownItems = new ArrayList<>();
    private View infoBar;
    private Unbinder unbinder;
    private boolean resumed = false;

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Pages are rebuilt as a whole, so every old page is dropped on a change.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    public static boolean isAppListShowing() {
        return appListShowing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PrefUtils.getBoolean("SDATA_HOME_FULL", true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_launcher);
        unbinder = ButterKnife.bind(this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }
        });
        ll_top.setOnLongClickListener(v -> {
            HomeItemMenu.showItemMenu(this, v);
            return true;
        });
        applyLayout();
        applyWallpaper();
        reloadHome();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // the device plug-in shows its map over the home screen only while it is in front
        EventBus.getDefault().post(new DevSwitchEvent(true));
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        EventBus.getDefault().post(new DevSwitchEvent(false));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        appListShowing = false;
        iv_bg.removeCallbacks(wallpaperTick);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Back on the home screen returns to the first page instead of closing it.
     */
    @Override
    public void onBackPressed() {
        if (viewPager != null && viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        }
    }

    private void onPageChanged(int position) {
        postion.setPosition(position);
        boolean showing = position >= itemPageCount && position < pages.size();
        if (showing != appListShowing) {
            appListShowing = showing;
            // The go-to-apps shortcut switches between its two labels.
            EventBus.getDefault().post(new TagHolder(GO_APP));
        }
    }

    /**
     * Places the dock and the info bars as the saved HomeLayout says: 2 (horizontal dock) and 6
     * (portrait) put the dock in a row under the pages, the others in a column at the side; 4 adds
     * the top info bar, 7 the bottom info bar; 8 has no dock.
     */
    private void applyLayout() {
        int mode = HomeLayout.getSavedValue();
        boolean horizontalDock = mode == 2 || mode == 6;
        ll_base.setOrientation(horizontalDock ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        ll_base.removeView(ll_dock);
        ll_base.removeView(ll_center);
        if (horizontalDock) {
            ll_base.addView(ll_center, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            ll_base.addView(ll_dock, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dp2px(this, 80)));
        } else {
            ll_base.addView(ll_dock, new LinearLayout.LayoutParams(DeviceUtils.dp2px(this, 96), LinearLayout.LayoutParams.MATCH_PARENT));
            ll_base.addView(ll_center, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        ll_dock.setHorizontal(horizontalDock);

        if (infoBar != null) {
            ll_center.removeView(infoBar);
            infoBar = null;
        }
        if (mode == 4) {
            infoBar = new LTopInfo2View(this);
            ll_center.addView(infoBar, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        } else if (mode == 7) {
            infoBar = new LBottomInfoView(this);
            ll_center.addView(infoBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        applyDock();
        applySettings();
    }

    private void applyDock() {
        boolean show = PrefUtils.getBoolean("SDATA_LAUNCHER_DOCK_SHOW", true) && HomeLayout.getSavedValue() != 8;
        ll_dock.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void applySettings() {
        ll_top.setVisibility(PrefUtils.getBoolean("SDATA_LAUNCHER_PROMPT_SHOW", true) ? View.VISIBLE : View.GONE);
        postion.setVisibility(PrefUtils.getBoolean("SDATA_LAUNCHER_POSTION_SHOW", true) ? View.VISIBLE : View.GONE);
    }

    /**
     * A page command's move slides unless the saved page animation is none.
     */
    private void showPage(int page) {
        viewPager.setCurrentItem(page, ItemAnimationSettings.getCurrent().getValue() == 0);
    }

    /**
     * The system wallpaper shows through when SDATA_USE_SYS_WALLPAPER is on. Else, when the switch
     * of the current skin (day or night) is on, the pictures of its folder show in turn, the next
     * after SDATA_WALLPAPER_CHANGE_TIME minutes, scaled to SDATA_WALLPAPER_SS tenths. A settings
     * change shows the current picture again; only the timer moves on to the next.
     */
    private void applyWallpaper() {
        iv_bg.removeCallbacks(wallpaperTick);
        boolean system = PrefUtils.getBoolean("SDATA_USE_SYS_WALLPAPER", false);
        if (system) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        }
        iv_bg.setVisibility(system ? View.GONE : View.VISIBLE);
        boolean night = SkinManager.getInstance().isSkinApplied();
        List<Wallpaper> wallpapers = system || !PrefUtils.getBoolean(night ? "SDATA_USE_NEIZHI_WALLPAPER_NIGHT" : "SDATA_USE_NEIZHI_WALLPAPER", false)
                ? Collections.<Wallpaper>emptyList()
                : DbManage.self().getAll(Wallpaper.class, WallpaperDao.Properties.Type.eq(night ? 1 : 0));
        if (wallpapers.isEmpty()) {
            iv_bg.setImageDrawable(null);
            return;
        }
        float scale = PrefUtils.getInt("SDATA_WALLPAPER_SS", 10) / 10f;
        iv_bg.setScaleX(scale);
        iv_bg.setScaleY(scale);
        Glide.with(this).load(new File(wallpapers.get(wallpaperIndex % wallpapers.size()).getPath())).into(iv_bg);
        iv_bg.postDelayed(wallpaperTick, PrefUtils.getInt("SDATA_WALLPAPER_CHANGE_TIME", 5) * 60000L);
    }

    /**
     * Builds every page again from the stored items and apps and keeps the current page where it
     * still exists.
     */
    public void reloadHome() {
        int current = viewPager.getCurrentItem();
        pages.clear();
        shownItems = LauncherItem.getOpenItems();
        buildItemPages();
        itemPageCount = pages.size();
        buildAppPages();
        refreshPages(current);
    }

    /**
     * Rebuilds only the app list pages, after the apps or their visibility changed.
     */
    private void reloadApps() {
        int current = viewPager.getCurrentItem();
        while (pages.size() > itemPageCount) {
            pages.remove(pages.size() - 1);
        }
        buildAppPages();
        refreshPages(current);
    }

    private void refreshPages(int current) {
        adapter.notifyDataSetChanged();
        postion.setCount(pages.size());
        viewPager.setCurrentItem(Math.max(0, Math.min(current, pages.size() - 1)), false);
        onPageChanged(viewPager.getCurrentItem());
    }

    /**
     * A page has SDATA_LAUNCHER_ITEM_NUM columns. A regular card takes one column, a large card two,
     * and two mini cards share one column, one above the other. A card that does not fit starts
     * the next page.
     */
    private void buildItemPages() {
        int columns = Math.max(1, PrefUtils.getInt("SDATA_LAUNCHER_ITEM_NUM", 3));
        int spacing = ItemIntervalSettings.computeSpacing();
        ll_items.setPadding(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
        LinearLayout page = null;
        LinearLayout miniColumn = null;
        View miniSpacer = null;
        int used = 0;
        for (LauncherItemConfig config : shownItems) {
            BaseItemView itemView = LauncherItem.createItemView(this, config.item);
            itemView.setOnLongClickListener(v -> {
                HomeItemMenu.showItemMenu(this, v);
                return true;
            });
            int size = config.item.getSize();
            if (size == 1 && miniColumn != null) {
                miniColumn.removeView(miniSpacer);
                miniColumn.addView(itemView, cellParams(spacing));
                miniColumn = null;
                continue;
            }
            int cols = size >= 4 ? 2 : 1;
            if (page == null || (used > 0 && used + cols > columns)) {
                page = new LinearLayout(this);
                page.setOrientation(LinearLayout.HORIZONTAL);
                pages.add(page);
                used = 0;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, cols);
            if (size == 1) {
                miniColumn = new LinearLayout(this);
                miniColumn.setOrientation(LinearLayout.VERTICAL);
                miniColumn.addView(itemView, cellParams(spacing));
                miniSpacer = new View(this);
                miniColumn.addView(miniSpacer, cellParams(spacing));
                page.addView(miniColumn, params);
            } else {
                params.setMargins(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
                page.addView(itemView, params);
                miniColumn = null;
            }
            used += cols;
        }
        // Pages that are not full keep their column width; empty columns fill the rest.
        for (View p : pages) {
            LinearLayout l = (LinearLayout) p;
            float weight = 0;
            for (int i = 0; i < l.getChildCount(); i++) {
                weight += ((LinearLayout.LayoutParams) l.getChildAt(i).getLayoutParams()).weight;
            }
            l.setWeightSum(Math.max(weight, columns));
        }
    }

    private static LinearLayout.LayoutParams cellParams(int spacing) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        params.setMargins(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
        return params;
    }

    private void buildAppPages() {
        if (!PrefUtils.getBoolean("SDATA_SHOW_LAUNCHER_APP", true)) {
            return;
        }
        int columns = Math.max(1, PrefUtils.getInt("SDATA_LAUNCHER_APP_NUM", 3));
        int perPage = columns * APP_ROWS;
        List<AppInfo> apps = LAppsView.getVisibleApps();
        for (int from = 0; from < apps.size(); from += perPage) {
            LAppsView page = new LAppsView(this);
            page.setApps(apps.subList(from, Math.min(apps.size(), from + perPage)), columns, APP_ROWS);
            pages.add(page);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshSignal event) {
        applyLayout();
        reloadHome();
    }

    /**
     * Stores the order and on/off state of the cards on show.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SaveSignal event) {
        LauncherItem.saveItems(new ArrayList<>(shownItems));
    }

    /**
     * The prompt bar, page position, dock and wallpaper switches, and the page animation, which
     * showPage reads on each move.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LauncherSettingEvent event) {
        applySettings();
        applyDock();
        applyWallpaper();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LauncherPageSettingEvent event) {
        reloadHome();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LauncherDockSettingEvent event) {
        applyDock();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyHolder event) {
        reloadApps();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResetSignal event) {
        LauncherItem.resetPrefs();
        reloadHome();
    }

    /**
     * Page commands: 0 first page, 1 first app page, 2 and 3 next and previous card page, 4 and 5
     * next and previous page, 6 to the home screen and its first page, 7 to the home screen and
     * then the next page (cycling only when SDATA_HOME_QIEHUAN_ITEM is on), 8 the driving meter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PageIndex event) {
        int count = pages.size();
        int current = viewPager.getCurrentItem();
        switch (event.getIndex()) {
            case 0:
                showPage(0);
                break;
            case 1:
                if (itemPageCount < count) {
                    showPage(itemPageCount);
                }
                break;
            case 2:
                if (current + 1 < itemPageCount) {
                    showPage(current + 1);
                }
                break;
            case 3:
                if (current > 0 && current < itemPageCount) {
                    showPage(current - 1);
                }
                break;
            case 4:
                if (current + 1 < count) {
                    showPage(current + 1);
                }
                break;
            case 5:
                if (current > 0) {
                    showPage(current - 1);
                }
                break;
            case 6:
                if (!resumed) {
                    ActivityUtils.goHome(this);
                } else {
                    showPage(0);
                }
                break;
            case 7:
                if (!resumed) {
                    ActivityUtils.goHome(this);
                } else if (PrefUtils.getBoolean("SDATA_HOME_QIEHUAN_ITEM", false) && count > 0) {
                    showPage((current + 1) % count);
                } else {
                    showPage(0);
                }
                break;
            case 8:
                DriverMeterLauncher.openDriverMeter(this);
                break;
            default:
                break;
        }
    }

    /**
     * A new style needs the whole screen built again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LauncherStyleSettingEvent event) {
        recreate();
    }

    /**
     * A first login started from the home cards offers the car-side colour setting, as the other
     * screens that start a login do; only while the home screen is in front.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        if (event.isFirstLogin() && event.isLoggedIn() && resumed) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText(getResources().getString(R.string.warning)).setContentText(getResources().getString(R.string.use_card_down_color_set_or_not)).setCancelText(getResources().getString(R.string.cancel)).setConfirmText(getResources().getString(R.string.confirm)).setConfirmClickListener(sweetAlertDialog -> {
                sweetAlertDialog.dismissWithAnimation();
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
     * The once-a-second tick; the cards and the prompt bar take it themselves.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AdCodeRequestEvent event) {
    }

    /**
     * The once-a-minute weather tick; WeatherManager refreshes and the weather cards follow it.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(WeatherRefreshTrigger event) {
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ReloadSignal event) {
        runOnUiThread(this::reloadHome);
    }
}

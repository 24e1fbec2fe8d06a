/*
 * Presents a car-meter screen with a local grid of installed meters and an online grid of meters
 * fetched page by page from the server. Local data flows from PackageScanner into the database, is
 * read back on a worker thread by loadLocalMeters, and then goes to LocalMeterAdapter on the UI
 * thread. Online data comes from CarMeterService.getPage into OnlineMeterAdapter, steered by the
 * shared fields searchOrder, currentPage and maxPage. Once a day, a local load can also ask the
 * server for newer versions and offer them in an update dialog, reusing running or stored
 * downloads.
 */
package com.torlarex.carlauncher.view.activity.meter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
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
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.util.UrlUtils;
import com.torlarex.carlauncher.common.view.PullToRefreshView;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.appmenu.DriverMeterLauncher;
import com.torlarex.carlauncher.appmenu.LoginManager;
import com.torlarex.carlauncher.appmenu.PackageScanner;
import com.torlarex.carlauncher.event.MeterChangedEvent;
import com.torlarex.carlauncher.ex.download.DownloadManager;
import com.torlarex.carlauncher.ex.download.DownloadTask;
import com.torlarex.carlauncher.ex.nio.client.NioConnectionManager;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.repertory.db.CarMeterInfoDao;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.DownloadItemDao;
import com.torlarex.carlauncher.repertory.db.entiy.CarMeterInfo;
import com.torlarex.carlauncher.repertory.db.entiy.DownloadItem;
import com.torlarex.carlauncher.repertory.server.CarMeterService;
import com.torlarex.carlauncher.repertory.server.ServerRequestUtil;
import com.torlarex.carlauncher.repertory.server.UserService;
import com.torlarex.carlauncher.repertory.server.response.CarMeterDto;
import com.torlarex.carlauncher.repertory.server.response.MSUpdateResponse;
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
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is the click listener for both grids, and onItemClick tells them apart by comparing
 * the parent view.
 */
public class MeterActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.fb_syn)
    FloatingActionButton fb_syn;

    //==================================tab=====================================
    @BindView(R.id.list_tab)
    TabLayout list_tab;
    @BindView(R.id.fl_online)
    FrameLayout fl_online;
    @BindView(R.id.gv_local)
    GridView gv_local;
    @BindView(R.id.gv_online)
    GridView gv_online;
    @BindView(R.id.gv_online_refresh)
    PullToRefreshView gv_online_refresh;
    @BindView(R.id.tv_zjgx)
    TextView tv_zjgx;
    @BindView(R.id.tv_xzzd)
    TextView tv_xzzd;
    //==================================end tab=====================================

    //已选择的tab
    private int selectedTab = 0;
    //是否已经resume
    private boolean resumed = false;
    //最大页
    private int maxPage = -1;
    //当前页
    private int currentPage = 1;
    //搜索顺序，0下载最多，1最新文件，默认是1
    private int searchOrder = 1;

    /**
     * One handler serves the header back and menu buttons and the floating scan button,
     * dispatching on the view id.
     */
    @OnClick({R.id.header_back, R.id.header_menu, R.id.fb_syn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                //指定为返回
                finish();
                break;
            case R.id.header_menu:
                //指定为下载管理
                startActivity(new Intent(this, DownloadManagerActivity.class));
                break;
            case R.id.fb_syn:
                //扫描
                rescanInstalledMeters();
                break;
        }
    }

    //==================================================加载在线数据=====================================
    //处理onlineTab中在线数据Adapter
    private OnlineMeterAdapter onlineAdapter;
    //在线加载失败的错误提示
    @BindView(R.id.online_error)
    View online_error;

    /**
     * Styles the tapped sort button as active and the other one as inactive, using the alternate
     * colour set when ActivityGuard refuses. It then sets searchOrder to the tapped button's
     * meaning and reloads the online list from page 1.
     */
    @OnClick({R.id.tv_zjgx, R.id.tv_xzzd})
    public void selectClick(View view) {
        view.setBackgroundResource(ActivityGuard.isAllowed(this) ? R.color.btn_selector : R.color.btn_selector_xiaomi);
        ((TextView) view).setTextColor(getResources().getColor(ActivityGuard.isAllowed(this) ? R.color.color_white_ffffff : R.color.color_black_3a3a3a));
        // Only the button that was not tapped is restyled to inactive; the tapped one keeps the
        // active style set above and supplies the sort order.
        if (!view.equals(tv_zjgx)) {
            tv_zjgx.setBackgroundResource(ActivityGuard.isAllowed(this) ? R.color.btn_selector_trans : R.color.btn_selector_trans_xiaomi);
            tv_zjgx.setTextColor(getResources().getColor(ActivityGuard.isAllowed(this) ? R.color.btn_trans_text_color : R.color.btn_trans_text_color_xiaomi));
        } else {
            //表示按更新时间来查询
            searchOrder = 1;
        }
        if (!view.equals(tv_xzzd)) {
            tv_xzzd.setBackgroundResource(ActivityGuard.isAllowed(this) ? R.color.btn_selector_trans : R.color.btn_selector_trans_xiaomi);
            tv_xzzd.setTextColor(getResources().getColor(ActivityGuard.isAllowed(this) ? R.color.btn_trans_text_color : R.color.btn_trans_text_color_xiaomi));
        } else {
            //表示按下载量来查询
            searchOrder = 0;
        }
        Logger.log(this, "onlineSearchOrder:" + searchOrder);
        //从第一页重新加载
        currentPage = 1;
        // The adapter is cleared before the request is sent, so the old order's rows vanish at
        // once instead of mixing with the new first page.
        onlineAdapter.clear();
        onlineAdapter.notifyDataSetChanged();
        loadOnlineMeters();
    }

    //加载在线的列表
    private void loadOnlineMeters() {
        // Requests one page of 9 meters in the current order. The callback may arrive off the UI
        // thread, so all view work is posted to it.
        ServerRequestUtil.request(this, CarMeterService.getPage(searchOrder, currentPage, 9, (code, msg, result) -> {
            ThreadManager.getInstance().runOnUiThread(() -> {
                if (code == 0) {
                    // The page count is the ceiling of total / 9. For example, a total of 20 gives
                    // 20 % 9 = 2, so 20 / 9 + 1 = 3 pages; a total of 18 gives exactly 2. A total
                    // of 0 gives 0 pages, and the footer refresh is then switched off.
                    if (result.getTotal() % 9L == 0) {
                        //刚好等分，不需要多加1
                        maxPage = (int) (result.getTotal() / 9L);
                    } else {
                        maxPage = (int) (result.getTotal() / 9L) + 1;
                    }
                    //第一页，清掉旧数据
                    if (currentPage == 1) {
                        onlineAdapter.clear();
                    }
                    // The footer pull stays enabled only while more pages remain. With currentPage
                    // 3 and maxPage 3 it is disabled.
                    gv_online_refresh.setAllowFootRefresh(currentPage < maxPage);
                    onlineAdapter.addAll(result.getRows());
                    onlineAdapter.notifyDataSetChanged();
                }
                // Both refresh indicators are completed whether the request succeeded or failed,
                // so a pull gesture never stays spinning.
                gv_online_refresh.onHeaderRefreshComplete();
                gv_online_refresh.onFooterRefreshComplete();
                // The error view replaces the grid only when the request failed and nothing is
                // listed. A failed next-page load keeps the rows already shown.
                if (code != 0 && onlineAdapter.getCount() == 0) {
                    gv_online_refresh.setVisibility(View.GONE);
                    online_error.setVisibility(View.VISIBLE);
                } else {
                    gv_online_refresh.setVisibility(View.VISIBLE);
                    online_error.setVisibility(View.GONE);
                }
                dismiss();
            });
        }));
    }

    //重新扫描本地安装包
    private void rescanInstalledMeters() {
        // Rebuilds the local meter table from scratch on a worker thread, because scanning every
        // installed package may be slow.
        showLoading("处理中");
        ThreadManager.getInstance().execute(() -> {
            // All stored meters are deleted first, so meters uninstalled since the last scan drop
            // out. Each installed package is then handed to PackageScanner.scanPackage.
            DbManage.self().deleteAll(CarMeterInfo.class);
            List<PackageInfo> packageInfoList = getApplication().getPackageManager().getInstalledPackages(0);
            for (PackageInfo packageInfo : packageInfoList) {
                PackageScanner.scanPackage(packageInfo, getApplication());
            }
            // Reloads without an update check; only the loadData path with existing records asks
            // the server for updates.
            loadLocalMeters(false);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with this request code are forwarded to LoginManager, which started the login
        // screen in the tab listener.
        if (requestCode == 11101) {
            LoginManager.getInstance().handleActivityResult(requestCode, resultCode, data);
        }
    }

    //登陆或注销事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // The prompt appears only for a first login while the activity is resumed. Confirming
        // stores the user setting canUseNio as 1 and, on success, gives the NIO connection the
        // user's token as its device id.
        if (event.isLoggedIn() && event.isFirstLogin() && resumed) {
            //表示已登陆而且是第一次登陆
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.prompt_title_default))
                    .setContentText(getResources().getString(R.string.fn_local_nio_is_enable_content))
                    .setCancelText(getResources().getString(R.string.msg_operation_ignore))
                    .setConfirmText(getResources().getString(R.string.msg_operation_confirm))
                    .setConfirmClickListener(dialog -> {
                        dialog.dismissWithAnimation();
                        UserService.updateUserSet("canUseNio", 1, (code, msg, result) -> {
                            if (code != 0) {
                                Notifier.getInstance().showToast(msg);
                            } else {
                                Notifier.getInstance().showToast(R.string.fn_local_nio_enable_tip);
                                NioConnectionManager.getInstance().setDeviceId(LauncherAppController.getInstance().getUser().getToken());
                            }
                        });
                    }).show();
        }
    }

    //=====================================处理本地点击事件=============================
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.equals(gv_local)) {
            CarMeterInfo info = localAdapter.getItem(position);
            CustomMenuDialog.MenuItem[] menuItems;
            // The built-in default meter only offers "使用", because it has no settings to open and
            // cannot be uninstalled.
            if (DriverMeterLauncher.defaultMeterInfo.equals(info)) {
                //默认仪表盘
                menuItems = new CustomMenuDialog.MenuItem[1];
                menuItems[0] = new CustomMenuDialog.MenuItem(R.mipmap.icon_use_outline, R.mipmap.icon_use_fill, "使用", false);
            } else {
                // Meters whose supportSet flag equals 1 get a settings entry between use and
                // uninstall; the others only get use and uninstall.
                if (StringUtils.objectEquals(info.getSupportSet(), 1)) {
                    //如果支持设置
                    menuItems = new CustomMenuDialog.MenuItem[3];
                    menuItems[0] = new CustomMenuDialog.MenuItem(R.mipmap.icon_use_outline, R.mipmap.icon_use_fill, "使用", false);
                    menuItems[1] = new CustomMenuDialog.MenuItem(R.mipmap.icon_set_outline, R.mipmap.icon_set_fill, "设置", false);
                    menuItems[2] = new CustomMenuDialog.MenuItem(R.mipmap.icon_uninstall_outline, R.mipmap.icon_uninstall_fill, "卸载", true);
                } else {
                    menuItems = new CustomMenuDialog.MenuItem[2];
                    menuItems[0] = new CustomMenuDialog.MenuItem(R.mipmap.icon_use_outline, R.mipmap.icon_use_fill, "使用", false);
                    menuItems[1] = new CustomMenuDialog.MenuItem(R.mipmap.icon_uninstall_outline, R.mipmap.icon_uninstall_fill, "卸载", true);
                }
            }
            CustomMenuDialog dialog = new CustomMenuDialog(this);
            dialog.setItems(menuItems);
            dialog.setHeader(android.support.v4.content.ContextCompat.getDrawable(this, R.mipmap.icon_meter), info.getName());
            dialog.setOnMenuItemClickListener((position1, item1) -> {
                if (item1 != null) {
                    // The switch matches on the menu text, so these case labels must stay
                    // identical to the texts given to the MenuItem constructors above.
                    switch (item1.getText()) {
                        case "使用":
                            // The choice is persisted and also set on the adapter. Invalidating
                            // then lets bindItemState move the selection mark.
                            PrefUtils.setString("SDATA_DRIVER_APP_CLAZZ", info.getMark());
                            localAdapter.selectedMark = info.getMark();
                            localAdapter.notifyDataSetInvalidated();
                            break;
                        case "卸载":
                            // From API 26 on, the app details settings page is opened instead of
                            // firing ACTION_DELETE directly; older versions get the uninstall
                            // intent for the package named by the meter's mark.
                            if (Build.VERSION.SDK_INT >= 26) {
                                //8.0以上打开应用详情
                                Uri packageURI = Uri.parse("package:" + info.getMark());
                                Intent detailsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageURI);
                                startActivity(detailsIntent);
                            } else {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_DELETE);
                                intent.setData(Uri.parse("package:" + info.getMark()));
                                startActivity(intent);
                            }
                            break;
                        case "设置":
                            DriverMeterLauncher.openMeterSettings(this, info.getMark());
                            break;
                    }
                }
            });
            dialog.show();
        } else if (parent.equals(gv_online)) {
            // Tapping an online meter fetches its full details by id and shows them in
            // MeterInfoDialog on the UI thread; a failure only shows the server message as a
            // toast.
            ServerRequestUtil.request(this, CarMeterService.getInfo(onlineAdapter.getItem(position).getId(), (code, msg, result) -> {
                dismiss();
                if (code == 0) {
                    ThreadManager.getInstance().runOnUiThread(() -> {
                        //显示基本信息对话框
                        new MeterInfoDialog(this, result).show();
                    });
                } else {
                    Notifier.getInstance().showToast(msg);
                }
            }));
        }
    }
    //=====================================end处理本地点击事件==========================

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
        // The signature and tamper checks run before and after the layout is set. Each layout and
        // adapter has an alternate version that is chosen when ActivityGuard.isAllowed returns
        // false.
        SignatureVerifier.checkSignature();
        if (ActivityGuard.isAllowed(this)) {
            setContentLayout(R.layout.activity_meter_download);
        } else {
            setContentLayout(R.layout.activity_meter_download_xiaomi);
        }

        // Both adapters are built here because initViews attaches them to the grids and the load
        // methods fill them, so they must exist first.
        onlineAdapter = new OnlineMeterAdapter(this);
        localAdapter = new LocalMeterAdapter(this);
        AntiTamper.check();
    }

    @Override
    public void initViews() {
        hideLoadingView();

        //切换Tab
        list_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 shows the installed grid with the scan button; tab 1 shows the online
                // pane. Tab 2 only shows the scan button and records the selection.
                if (tab.getPosition() == 0) {
                    //已安装
                    fl_online.setVisibility(View.GONE);
                    gv_local.setVisibility(View.VISIBLE);
                    fb_syn.show();
                    selectedTab = tab.getPosition();
                } else if (tab.getPosition() == 1) {
                    //在线
                    if (LauncherAppController.getInstance().getUser() == null) {
                        //没有登陆，禁止切换
                        ThreadManager.getInstance().postDelayed(() -> {
                            TabLayout.Tab tab1 = list_tab.getTabAt(selectedTab);
                            if (tab1 != null) {
                                tab1.select();
                            }
                        }, 100L);
                        //提示登录
                        new SweetAlertDialog(MeterActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("警告")
                                .setContentText("在线仪表需要登录后使用")
                                .setCancelText("忽略")
                                .setConfirmText("登录")
                                .setConfirmClickListener(dialog -> {
                                    dialog.dismiss();
                                    LoginManager.getInstance().login(MeterActivity.this);
                                }).show();
                    } else {
                        fl_online.setVisibility(View.VISIBLE);
                        gv_local.setVisibility(View.GONE);
                        fb_syn.hide();
                        //首次进入加载数据
                        if (maxPage < 0) {
                            loadOnlineMeters();
                        }
                        selectedTab = tab.getPosition();
                    }
                } else if (tab.getPosition() == 2) {
                    fb_syn.show();
                    selectedTab = tab.getPosition();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Two columns in portrait and three in landscape; both adapters use the same rule to
        // compute their item heights.
        int numColumns = DeviceUtils.isPortrait() ? 2 : 3;
        gv_local.setNumColumns(numColumns);
        gv_local.setAdapter(localAdapter);
        gv_local.setOnItemClickListener(this);

        gv_online.setNumColumns(numColumns);
        gv_online.setAdapter(onlineAdapter);
        gv_online.setOnItemClickListener(this);

        // The sort buttons get vertical padding of 3% of the screen height, for example 21 px each
        // side on a 720 px high screen.
        int cpd = (int) (DeviceUtils.getScreenHeight() * 0.03);
        tv_zjgx.setPadding(0, cpd, 0, cpd);
        tv_xzzd.setPadding(0, cpd, 0, cpd);


        // A pull on the header restarts paging at page 1 and empties the list before loading it
        // again.
        gv_online_refresh.setOnHeaderRefreshListener(view -> {
            //刷新
            currentPage = 1;
            onlineAdapter.clear();
            ThreadManager.getInstance().runOnUiThread(() -> {
                onlineAdapter.notifyDataSetChanged();
            });
            loadOnlineMeters();
        });

        //运行环境与签名校验，不通过则结束进程
        try {
            // Looks up a class, a static method and a field whose names are Base64-decoded at run
            // time, with "EE" removed from the decoded class name. It reads that field from the
            // object the method returns, and if the value is a java.lang.reflect.Proxy instance
            // the process is killed.
            Class<?> clazz = Class.forName(new String(Base64.decode("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWRFRQ==".getBytes(), Base64.DEFAULT)).replace("EE", ""));
            Method method = clazz.getDeclaredMethod(new String(Base64.decode("Y3VycmVudEFjdGl2aXR5VGhyZWFk".getBytes(), Base64.DEFAULT)));
            Object obj = method.invoke(null);
            Field field = clazz.getDeclaredField(new String(Base64.decode("c1BhY2thZ2VNYW5hZ2Vy".getBytes(), Base64.DEFAULT)));
            field.setAccessible(true);
            Object value = field.get(obj);
            if (value instanceof Proxy) {
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }
            // Reads the signatures of a package whose name is also Base64-decoded, and kills the
            // process when the hashCode of the first signature differs from the expected constant.
            // Any exception in the block also kills the process.
            String packageName = new String(Base64.decode("Y29tLndvdy5jYXJsYXVuY2hlcg==".getBytes(), Base64.DEFAULT));
            if (LauncherAppController.getInstance().getApplication().getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures[0].hashCode() != 2121536004) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (Exception e) {
            e.printStackTrace();
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        // A pull on the footer loads the next page only while currentPage is below maxPage;
        // otherwise it just ends the footer animation so the indicator does not hang.
        gv_online_refresh.setOnFooterRefreshListener(view -> {
            if (currentPage < maxPage) {
                currentPage += 1;
                loadOnlineMeters();
            } else {
                ThreadManager.getInstance().runOnUiThread(() -> {
                    gv_online_refresh.onFooterRefreshComplete();
                });
            }
        });
    }

    @Override
    public void loadData() {
        //数据库中仪表盘数量为零则处理
        if (DbManage.self().getSession().getCarMeterInfoDao().count() == 0) {
            //首次扫描已安装的仪表
            rescanInstalledMeters();
        } else {
            loadLocalMeters(true);
        }
    }

    //=============================================处理本地数据===========================================
    //本地仪表管理列表
    private LocalMeterAdapter localAdapter;

    //加载本地已安装的仪表列表
    private void loadLocalMeters(boolean checkUpdate) {
        showLoading("数据加载中");
        ThreadManager.getInstance().execute(() -> {
            List<CarMeterInfo> list = DbManage.self().getAll(CarMeterInfo.class);
            // The marks are collected before the default meter is inserted, so only scanned meters
            // are sent to the update query.
            List<String> marks = new ArrayList<>();
            if (list.size() > 0) {
                for (CarMeterInfo i : list) {
                    marks.add(i.getMark());
                }
            }
            //开头加上一条内置默认仪表
            list.add(0, DriverMeterLauncher.defaultMeterInfo);
            //更新选中项目
            if (DbManage.self().exist(CarMeterInfo.class, CarMeterInfoDao.Properties.Mark.eq(PrefUtils.getString("SDATA_DRIVER_APP_CLAZZ")))) {
                //表示已安装
                localAdapter.selectedMark = PrefUtils.getString("SDATA_DRIVER_APP_CLAZZ", "com.torlarex.carlauncher.driver");
            } else {
                //表示指定的没有了，需要补救
                localAdapter.selectedMark = "com.torlarex.carlauncher.driver";
            }

            // The adapter's contents are replaced on the UI thread, while selectedMark above was
            // already set from the worker thread.
            ThreadManager.getInstance().runOnUiThread(() -> {
                localAdapter.clear();
                localAdapter.addAll(list);
                localAdapter.notifyDataSetChanged();
            });
            dismiss();

            // 86400000 ms is one day. With no stored time the default of -1 makes the difference
            // huge, so the first load always checks. The timestamp is saved before the request is
            // sent, so a failed query also waits a day.
            if (checkUpdate && System.currentTimeMillis() - PrefUtils.getLong("SDATA_LAST_CHECK_METER_UPDATE_TIME", -1L) > 86400000L) {
                //大于1天，或者没有检测，则检测更新
                PrefUtils.setLong("SDATA_LAST_CHECK_METER_UPDATE_TIME", Long.valueOf(System.currentTimeMillis()));
                //延迟1秒提交
                ThreadManager.getInstance().schedule(() -> {
                    // The update query runs one second later on the scheduler, after the local
                    // list has been shown.
                    CarMeterService.getUpdates(marks, (code, msg, result) -> {
                        if (result != null) {
                            //处理要更新的仪表盘
                            List<MeterUpdateDialog.UpdateItem> items = new ArrayList<>();
                            Map<String, MSUpdateResponse.MSUpdateDto> map = new HashMap<>();
                            List<String> updateUrls = new ArrayList<>();
                            // Indexes the server answers by package name for matching against
                            // local marks, and gathers their download URLs for a single database
                            // query.
                            for (MSUpdateResponse.MSUpdateDto e : result) {
                                map.put(e.getApkPackage(), e);
                                updateUrls.add(e.getUrl());
                            }

                            //已有的下载记录
                            Map<String, DownloadItem> downloadItemMap = new HashMap<>();
                            // Looks up existing download records for those URLs, so an update that
                            // was already started can resume instead of starting over.
                            List<DownloadItem> downloadItems = DbManage.self().getSession().queryBuilder(DownloadItem.class)
                                    .where(DownloadItemDao.Properties.Url.in(updateUrls)).build().list();
                            for (DownloadItem i : downloadItems) {
                                downloadItemMap.put(i.getUrl(), i);
                            }

                            Map<String, DownloadTask> taskMap = DownloadManager.getInstance().getTasks();

                            for (CarMeterInfo e : list) {
                                MSUpdateResponse.MSUpdateDto dto = map.get(e.getMark());
                                // A meter is offered only when the server version is present and
                                // strictly greater than the local one. For example, a local 3 and
                                // a server 4 qualify, while equal versions do not.
                                if (dto != null && dto.getVersion() != null && dto.getVersion() > e.getVersion()) {
                                    DownloadItem downloadItem = downloadItemMap.get(dto.getUrl());
                                    DownloadTask downloadTask = taskMap.get(dto.getUrl());
                                    // A task already running in DownloadManager is reused as it
                                    // is. If only a stored record exists, a new task is built from
                                    // it and its loaded size is set to the size of the partial
                                    // file on disk.
                                    if (downloadTask == null && downloadItem != null) {
                                        //表示没有，但存在数据
                                        downloadTask = new DownloadTask(downloadItem);
                                        File p = new File(downloadTask.getFullPath());
                                        if (p.exists()) {
                                            //设置为已下载大小
                                            downloadTask.setLoadedSize(p.length());
                                        }
                                    }
                                    items.add(new MeterUpdateDialog.UpdateItem(e, dto.getId(), dto.getVersion(), dto.getUrl(), downloadTask));
                                }
                            }

                            // The dialog is posted only when at least one meter has an update and
                            // the activity is not finishing, since the answer can arrive after the
                            // user has left.
                            if (items.size() > 0 && !isFinishing()) {
                                //更新项目大于零，并且没Finish，弹出更新对话框
                                ThreadManager.getInstance().runOnUiThread(() -> {
                                    new MeterUpdateDialog(this, items).show();
                                });
                            }
                        }
                    });
                }, 1000L);
            }
        });
    }

    //仪表更新事件，后台处理
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(MeterChangedEvent e) {
        loadLocalMeters(false);
    }

    /**
     * Binds online meter rows, sizes each cell to a fixed height, and marks meters that are
     * installed locally as up to date or updatable.
     */
    static class OnlineMeterAdapter extends ListItemAdapter<CarMeterDto> {

        int itemHeight;

        OnlineMeterAdapter(Context context) {
            super(context, ActivityGuard.isAllowed(context) ? R.layout.item_online_meter : R.layout.item_online_meter_xiaomi);
            int col = DeviceUtils.isPortrait() ? 2 : 3;
            // Cell height is the width left after removing 30% of the screen height and 40 dp,
            // divided by the column count and scaled to 13/16. For example, 1920 x 720 with 40 dp
            // = 80 px and 3 columns gives (1920 - 216 - 80) / 3 / 16 * 13 ≈ 439 px.
            itemHeight = (int) ((DeviceUtils.getScreenWidth() - DeviceUtils.getScreenHeight() * 0.3 - DeviceUtils.dp2px(context, 40.0F)) / col / 16.0 * 13.0);
        }

        /**
         * Each attached item's content layout gets the precomputed height, so all cells in the
         * grid are the same size.
         */
        @Override
        public void onAttach(View view) {
            PercentLinearLayout pll_content = view.findViewById(R.id.pll_content);
            ViewGroup.LayoutParams layoutParams = pll_content.getLayoutParams();
            layoutParams.height = itemHeight;
            pll_content.setLayoutParams(layoutParams);
        }

        @Override
        public void bindItem(ViewHolder<CarMeterDto> holder, CarMeterDto item, int position) {
            //显示封面
            DrawableTypeRequest request = Glide.with(context).load(UrlUtils.forceHttpOnOldDevices(item.getMeterPic()) + "?imageView2/2/w/400");
            request.placeholder(R.mipmap.icon_loading_default);
            request.thumbnail(0.1F);
            request.error(R.mipmap.icon_loading_default);
            request.into((ImageView) holder.findView(R.id.img_cover));
            // Looks up the local record by the online package name. A missing record or a null
            // version hides the version badge; otherwise the badge shows update or up to date by
            // comparing versions.
            CarMeterInfo info = DbManage.self().get(CarMeterInfo.class, item.getApkPackage());

            if (info != null && info.getVersion() != null) {
                holder.setVisibility2(R.id.img_ver, View.VISIBLE);
                if (info.getVersion() < item.getVersion()) {
                    //可更新
                    holder.setImageRes(R.id.img_ver, R.mipmap.icon_update);
                } else {
                    //已是最新
                    holder.setImageRes(R.id.img_ver, R.mipmap.icon_uptodate);
                }
            } else {
                holder.setVisibility2(R.id.img_ver, View.GONE);
            }
            //设置文本
            holder.setText2(R.id.tv_meter_name, item.getMeterName());
            holder.setText2(R.id.tv_all_download_num, "" + item.getDownTime());

            //显示一下
            holder.setVisibility2(R.id.img_obd, StringUtils.objectEquals(item.getSupportObd(), 1) ? View.VISIBLE : View.GONE);
            holder.setVisibility2(R.id.img_ty, StringUtils.objectEquals(item.getSupportTy(), 1) ? View.VISIBLE : View.GONE);
            holder.setVisibility2(R.id.img_music, StringUtils.objectEquals(item.getSupportMusic(), 1) ? View.VISIBLE : View.GONE);
            holder.setVisibility2(R.id.img_navi, StringUtils.objectEquals(item.getSupportNav(), 1) ? View.VISIBLE : View.GONE);
            holder.setVisibility2(R.id.img_set, StringUtils.objectEquals(item.getSupportSet(), 1) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Binds installed meter rows and keeps the mark of the chosen meter, which bindItemState
     * compares against each row to show the selection mark.
     */
    public static class LocalMeterAdapter extends ListItemAdapter<CarMeterInfo> {

        /**
         * Set from loadLocalMeters and from the "使用" menu action. It starts as null, so no row is
         * marked until a load has run.
         */
        String selectedMark;
        int itemHeight;

        LocalMeterAdapter(Context context) {
            super(context, ActivityGuard.isAllowed(context) ? R.layout.item_local_meter : R.layout.item_local_meter_xiaomi);
            int col = DeviceUtils.isPortrait() ? 2 : 3;
            // Integer arithmetic truncates at every step: for 1920 px width, 80 px margin and 3
            // columns, (1920 - 80) / 3 = 613, / 4 = 153, * 3 = 459 px, which gives roughly 4:3
            // cells.
            itemHeight = (DeviceUtils.getScreenWidth() - DeviceUtils.dp2px(context, 40.0F)) / col / 4 * 3;
        }

        @Override
        public void onAttach(View view) {
            PercentLinearLayout pll_content = view.findViewById(R.id.pll_content);
            ViewGroup.LayoutParams layoutParams = pll_content.getLayoutParams();
            layoutParams.height = itemHeight;
            pll_content.setLayoutParams(layoutParams);
        }

        //只刷新选中标记
        @Override
        public void bindItemState(ViewHolder<CarMeterInfo> holder, CarMeterInfo item, int position) {
            int visibility;
            // Only the row whose mark equals selectedMark shows the installed mark; every other
            // row hides it.
            if (StringUtils.objectEquals(selectedMark, item.getMark())) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            // Visibility is set only when it actually changes, since bindItemState runs for every row
            // on invalidate.
            if (holder.findView(R.id.img_installed).getVisibility() != visibility) {
                holder.setVisibility2(R.id.img_installed, visibility);
            }
        }

        @Override
        public void bindItem(ViewHolder<CarMeterInfo> holder, CarMeterInfo item, int position) {
            //设置封面，空或null的封面设置默认封面
            if (item.equals(DriverMeterLauncher.defaultMeterInfo)) {
                holder.setImageRes(R.id.img_cover, R.mipmap.icon_meter_default);
                holder.setText2(R.id.tv_meter_name, "默认仪表");
            } else {
                // Other meters load their cover from the file path they store. An empty path falls
                // back to the default cover drawable, and a failed load shows the loading icon
                // instead.
                if (StringUtils.isNotEmpty(item.getCover())) {
                    DrawableTypeRequest request = Glide.with(context).load(new File(item.getCover()));
                    request.thumbnail(0.1F);
                    request.error(R.mipmap.icon_loading_default);
                    request.into((ImageView) holder.findView(R.id.img_cover));
                } else {
                    holder.setImageRes(R.id.img_cover, R.drawable.meter_cover_default);
                }
                holder.setText2(R.id.tv_meter_name, item.getName());
            }
            //显示一下
            holder.setVisibility2(R.id.img_obd, StringUtils.objectEquals(item.getSupportObd(), 1) ? View.VISIBLE : View.GONE);
            holder.setVisibility2(R.id.img_ty, StringUtils.objectEquals(item.getSupportTy(), 1) ? View.VISIBLE : View.GONE);
            holder.setVisibility2(R.id.img_music, StringUtils.objectEquals(item.getSupportMusic(), 1) ? View.VISIBLE : View.GONE);
            holder.setVisibility2(R.id.img_navi, StringUtils.objectEquals(item.getSupportNav(), 1) ? View.VISIBLE : View.GONE);
            holder.setVisibility2(R.id.img_set, StringUtils.objectEquals(item.getSupportSet(), 1) ? View.VISIBLE : View.GONE);
        }
    }
}

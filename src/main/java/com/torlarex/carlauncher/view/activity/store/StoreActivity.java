/*
 * Shows one app's details at the top and a paged, pull-to-refresh list of apps below it, and lets
 * the user download that app, launch it or open the download manager. BaseActivity sets the call
 * order. initWindow picks the layout and builds the adapter, initViews runs an environment and
 * signature check and wires the refresh listeners, and loadData then fetches the featured app and
 * the first page on background threads. The loading dialog is dismissed only after both results
 * arrive, which firstLoaded and pageLoaded track. Later pages and row taps go through loadPage and
 * loadAppInfo, whose callbacks post UI work through ThreadManager.
 */
package com.torlarex.carlauncher.view.activity.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Process;
import android.support.design.widget.FloatingActionButton;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.ActivityUtils;
import com.torlarex.carlauncher.common.util.AppUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.view.PullToRefreshView;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.appinfo.ProcessGuard;
import com.torlarex.carlauncher.ex.download.DownloadHelper;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.repertory.server.AppEntityService;
import com.torlarex.carlauncher.repertory.server.ServerRequestUtil;
import com.torlarex.carlauncher.repertory.server.response.AppEntityInfoResponse;
import com.torlarex.carlauncher.view.activity.downloadManager.DownloadManagerActivity;
import com.torlarex.carlauncher.view.base.BaseActivity;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;
import com.xlsyn.light.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

@SuppressLint("SetTextI18n")
public class StoreActivity extends BaseActivity {

    /**
     * The app currently shown in the top panel. Only showAppInfo sets it, and the floating button
     * handler and the download dialog read it, so it stays null until a load succeeds while the
     * activity is resumed.
     */
    private AppEntityInfoResponse appInfo;

    @BindView(R.id.btn_back)
    View btn_back;
    @BindView(R.id.appinfo)
    AppInfoView appinfo;
    @BindView(R.id.tv_app_name)
    TextView tv_app_name;

    @BindView(R.id.refresh_view)
    PullToRefreshView refresh_view;

    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.errorView)
    View errorView;
    @BindView(R.id.fb_down)
    FloatingActionButton fb_down;
    private AppInfoListAdapter adapter;
    /**
     * Passed as the third argument to AppEntityService.page, next to pageIndex and the fixed size
     * of 10; this class never changes it.
     */
    private int page = 0;
    /**
     * Sent with every page request; nothing in this class changes it.
     */
    private String keyword = "";

    /**
     * Page count derived from the server total. It stays -1 until a page arrives, so the footer
     * listener's pageIndex < totalPages test fails and the listener only ends the refresh.
     */
    private long totalPages = -1L;
    /**
     * 1-based index of the last requested page: reset to 1 on pull-down, incremented on pull-up,
     * and decremented again when a later page fails.
     */
    private int pageIndex = 1;

    /**
     * True between onResume and onPause; showAppInfo and showError skip their UI work while it is
     * false.
     */
    private boolean resumed = false;

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so callbacks that arrive after this skip showAppInfo's
        // update.
        resumed = false;
        if (appinfo != null) {
            appinfo.setRunning(false);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        resumed = true;
        if (appinfo != null) {
            appinfo.setRunning(true);
        }
        super.onResume();
    }

    /**
     * This raw id has no named constant here; StoreActivity_ViewBinding wires it to this method,
     * and its case opens DownloadManagerActivity.
     */
    @OnClick({R.id.btn_back, R.id.btn_close, R.id.fb_down, 2131296486})
    public void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
            case R.id.btn_close:
                finish();
                break;
            case R.id.fb_down:
                if (appInfo == null) {
                    break;
                }
                // A newer server version offers a download; otherwise the installed app is opened.
                // Example: server version 12 and installed 10 shows the confirm dialog, while
                // installed 12 launches the app.
                if (appInfo.getVersion() > AppUtils.getPackageVersionCode(getApplication(), appInfo.getApkPackage())) {
                    showDownloadConfirm();
                } else {
                    // This launcher's own package is opened through ActivityUtils.goHome
                    // rather than launched like other apps.
                    if (StringUtils.objectEquals("com.torlarex.carlauncher", appInfo.getApkPackage())) {
                        ActivityUtils.goHome(getApplicationContext());
                    } else {
                        AppManager.getInstance().launchApp(appInfo.getApkPackage());
                    }
                }
                break;
            case 2131296486:
                startActivity(new Intent(this, DownloadManagerActivity.class));
                break;
        }
    }

    /**
     * Both flags are set from background callbacks in loadData, hence volatile. checkDataReady
     * dismisses the dialog from whichever callback finishes second.
     */
    private volatile boolean firstLoaded = false;
    private volatile boolean pageLoaded = false;

    private void checkDataReady() {
        if (firstLoaded && pageLoaded) {
            dismiss();
        }
    }

    @Override
    public void initWindow() {
        // Reads the same preference key and default (true) that BaseActivity.onCreate uses to
        // choose the theme.
        if (PrefUtils.getBoolean("SDATA_HOME_FULL", true)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Must be set here, because BaseActivity inflates layoutRes right after initWindow, and
        // setContentLayout throws once the content is ready.
        if (ActivityGuard.isAllowed(this)) {
            setContentLayout(2131492912);
        } else {
            setContentLayout(2131492913);
        }
        ProcessGuard.enforceAllowedProcess();
        // Created before initViews attaches it to the list.
        adapter = new AppInfoListAdapter(this);
    }

    @Override
    public void initViews() {
        // Hides BaseActivity's inline loading view; progress in this screen uses the dialog from
        // showLoading instead.
        hideLoadingView();
        //环境与签名校验，不通过则结束进程
        try {
            // Resolves a class by reflection from a Base64-decoded name with "EE" removed, calls a
            // static no-argument method of that class, and reads a private field of the instance
            // it returns.
            Class<?> clazz = Class.forName(new String(Base64.decode("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWRFRQ==".getBytes(),
                    Base64.DEFAULT)).replace("EE", ""));
            Method accessor = clazz.getDeclaredMethod(new String(Base64.decode("Y3VycmVudEFjdGl2aXR5VGhyZWFk".getBytes(),
                    Base64.DEFAULT)));
            Object instance = accessor.invoke(null);
            Field field = clazz.getDeclaredField(new String(Base64.decode("c1BhY2thZ2VNYW5hZ2Vy".getBytes(),
                    Base64.DEFAULT)));
            field.setAccessible(true);
            Object fieldValue = field.get(instance);
            // If the field value is a java.lang.reflect.Proxy, the process ends, and the return
            // skips the signature step.
            if (fieldValue instanceof Proxy) {
                Process.killProcess(Process.myPid());
                return;
            }
            // Fetches the signatures of a package named by another Base64 string and compares the
            // hashCode of the first signature with a fixed constant; any other value ends the
            // process.
            PackageManager pm = LauncherAppController.getInstance().getApplication().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(new String(Base64.decode("Y29tLndvdy5jYXJsYXVuY2hlcg==".getBytes(),
                    Base64.DEFAULT)), PackageManager.GET_SIGNATURES);
            Signature[] signatureArray = pi.signatures;
            int value = signatureArray[0].hashCode();
            if (value != 2121536004) {
                Process.killProcess(Process.myPid());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception also ends the process, so a missing class, field or package, or an
            // empty signatures array, counts as a failed check.
            Process.killProcess(Process.myPid());
        }
        //设置下拉刷新的监听器
        refresh_view.setOnHeaderRefreshListener(psrc -> {
            // Pull-down starts again from page 1, and loadPage clears the adapter when pageIndex
            // is 1.
            pageIndex = 1;
            loadPage();
        });
        //设置上拉刷新的监听器
        refresh_view.setOnFooterRefreshListener(psrc -> {
            // Requests the next page only while pages remain. Example: a total of 23 gives
            // totalPages 3, so at pageIndex 3 only the footer spinner is stopped.
            if (pageIndex < totalPages) {
                pageIndex++;
                loadPage();
            } else {
                refresh_view.onFooterRefreshComplete();
            }
        });
        //列表数据加载适配
        list.setAdapter(adapter);
        // Tapping a row loads that item's details by id and replaces the top panel.
        list.setOnItemClickListener((parent, view, position, id) -> loadAppInfo(adapter.getItem(position).getId()));
    }

    private void loadPage() {
        ServerRequestUtil.request(this, AppEntityService.page(pageIndex, 10, page, keyword,
                (code, msg, response) -> ThreadManager.getInstance().runOnUiThread(() -> {
                    if (code == 0) {
                        // Ceiling division by the page size of 10: a total of 20 gives 2 pages, 23
                        // gives 2 + 1 = 3, and 0 gives 0.
                        if (response.getTotal() % 10 == 0) {
                            totalPages = (int) (response.getTotal() / 10);
                        } else {
                            totalPages = (int) (response.getTotal() / 10) + 1;
                        }
                        // Page 1 replaces the list contents; later pages are appended.
                        if (pageIndex == 1) {
                            adapter.clear();
                        }
                        adapter.addAll(response.getRows());
                        adapter.notifyDataSetChanged();
                    } else {
                        Notifier.getInstance().showToast(msg);
                        // Undoes the footer listener's increment, so the next pull-up retries the
                        // same page.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }
                    // Both spinners and the dialog are ended on success and on failure alike.
                    refresh_view.onHeaderRefreshComplete();
                    refresh_view.onFooterRefreshComplete();
                    dismiss();
                })));
    }

    @Override
    public void loadData() {
        //数据加载
        showLoading("请求中..");
        // The featured-app request and the first-page request run in parallel on ThreadManager's
        // executor. Their callbacks post any view changes to the UI thread themselves.
        ThreadManager.getInstance().execute(() -> AppEntityService.dudu(BuildEdition.getEdition(), (status, message, response) -> {
            if (status == 0) {
                showAppInfo(response);
                firstLoaded = true;
                checkDataReady();
            } else {
                // A failure from either request goes to showError, which reports only the first
                // one.
                showError(message);
            }
        }));
        ThreadManager.getInstance().execute(() -> AppEntityService.page(pageIndex, 10, page, keyword,
                (status, message, response) -> {
                    if (status == 0) {
                        pageLoaded = true;
                        if (response.getTotal() % 10 == 0) {
                            totalPages = (int) (response.getTotal() / 10);
                        } else {
                            totalPages = (int) (response.getTotal() / 10) + 1;
                        }
                        // The adapter change is posted to the UI thread, so checkDataReady below
                        // can run before the rows are added.
                        ThreadManager.getInstance().runOnUiThread(() -> {
                            adapter.addAll(response.getRows());
                            adapter.notifyDataSetChanged();
                        });
                        checkDataReady();
                    } else {
                        showError(message);
                    }
                }));
    }

    private void loadAppInfo(Long id) {
        showLoading("加载中");
        ThreadManager.getInstance().execute(() -> AppEntityService.getAppInfo(id, BuildEdition.getEdition(),
                (status, message, response) -> {
                    // The dialog is dismissed on every outcome, before the result is handled.
                    dismiss();
                    if (status == 0) {
                        showAppInfo(response);
                    } else {
                        Notifier.getInstance().showToast(message);
                    }
                }));

    }

    private void showAppInfo(AppEntityInfoResponse response) {
        // A response that arrives while the activity is paused is dropped, so appInfo and the
        // button icon keep the previous app.
        if (response != null && resumed) {
            appInfo = response;
            ThreadManager.getInstance().runOnUiThread(() -> {
                tv_app_name.setText(appInfo.getSname());
                appinfo.showAppInfo(appInfo);
                // Uses the same version comparison as clickEvent, so the icon matches what a tap
                // will do.
                if (response.getVersion() > AppUtils.getPackageVersionCode(getApplication(), response.getApkPackage())) {
                    fb_down.setImageResource(2131558519);
                } else {
                    fb_down.setImageResource(2131558514);
                }
            });
        }

    }

    private void showError(String message) {
        // loadFailed makes this run once per activity, so a failure from the second parallel
        // request is ignored. errorView is always shown, but the alert appears only while resumed.
        if (!loadFailed) {
            dismiss();
            loadFailed = true;
            ThreadManager.getInstance().runOnUiThread(() -> {
                errorView.setVisibility(View.VISIBLE);
                if (resumed) {
                    new SweetAlertDialog(StoreActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("加载失败:" + message)
                            .show();
                }
            });
        }
    }

    private boolean loadFailed = false;

    private void showDownloadConfirm() {
        new SweetAlertDialog(StoreActivity.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("下载确认")
                .setContentText("即将开始下载:" + appInfo.getSname())
                .setCancelText("取消")
                .setConfirmText("开始")
                .setConfirmClickListener(dialog -> {
                    dialog.dismiss();
                    // Reports the download count, then queues the app's URL with its icon, name
                    // and version through DownloadHelper.
                    AppEntityService.addDownCount(appInfo.getId());
                    DownloadHelper.enqueue(StoreActivity.this, appInfo.getIcon(),
                            appInfo.getSname(), appInfo.getVersion(), 100, appInfo.getUrl());
                })
                .show();
    }
}

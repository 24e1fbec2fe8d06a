/*
 * Collects a display name, an installed app and one of that app's exported activities, and on save
 * inserts them as one QuickApp row with show set to 1. Each of the three setting rows opens a
 * picker: the name row an InputDialog checked by NameInputCallback, the app row an AppSelectDialog
 * over enabled apps, and the activity row a list of the chosen package's exported activities.
 * appPackage, activityName and name hold the picks between the dialogs and saveValue. Choosing a
 * new app clears the activity so the two stay consistent, and the activity picker will not open
 * until an app is chosen.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.quickapp;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import butterknife.BindView;

import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.entiy.QuickApp;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.SignatureVerifier;
import com.torlarex.carlauncher.view.activity.set.dialog.InputDialog;
import com.torlarex.carlauncher.view.dialog.ListSelectDialog;
import com.xlsyn.light.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷方式添加.
 */

@SuppressLint("ViewConstructor")
public class SQuickAppAddView extends SetItemView2 implements View.OnClickListener {

    /**
     * Filled by SQuickAppAddView_ViewBinding. initView dereferences all three rows, so binding
     * must happen before it runs.
     */
    @BindView(R.id.sv_select_activity)
    SetItemView sv_select_activity;

    @BindView(R.id.sv_select_app)
    SetItemView sv_select_app;

    @BindView(R.id.sv_name)
    SetItemView sv_name;

    /**
     * Set by the app picker. While it is empty, both the activity picker and saveValue refuse to
     * proceed.
     */
    private String appPackage;
    /**
     * Cleared whenever the app changes, so it only ever names an activity picked for the current
     * appPackage.
     */
    private String activityName;
    private String name;

    public SQuickAppAddView(SetActivity activity) {
        super(activity);
    }

    /**
     * Gives NameInputCallback write access to the private name field, and returns the name
     * unchanged.
     */
    static String storeName(SQuickAppAddView view, String name) {
        view.name = name;
        return name;
    }

    @Override
    protected void initView() {
        sv_name.setOnClickListener(view -> new InputDialog(getActivity(), "请输入名称", name,
                "请输入一个小于等于6个字的名称", new NameInputCallback(this)).show());

        sv_select_app.setOnClickListener(view -> {
            PackageManager packageManager = getActivity().getPackageManager();
            // Flag 0 asks for the plain list. Disabled apps are then filtered out, so the picker
            // offers only enabled ones.
            List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(0);
            List<ApplicationInfo> tmpApplications = new ArrayList<>();
            for (int i = 0; i < installedApplications.size(); i++) {
                ApplicationInfo packageInfo = installedApplications.get(i);
                if (packageInfo.enabled) {
                    tmpApplications.add(packageInfo);
                }
            }
            installedApplications = tmpApplications;
            // Preselects the current app. The index stays -1 when no app is chosen yet or the
            // chosen one is no longer in the enabled list.
            int index = -1;
            for (int i = 0; i < installedApplications.size(); i++) {
                if (StringUtils.isNotEmpty(appPackage) && StringUtils.objectEquals(installedApplications.get(i).packageName, appPackage)) {
                    index = i;
                    break;
                }
            }
            new AppSelectDialog(this, getActivity(), "选择一个应用", index,
                    installedApplications,
                    item -> {
                        // Picking an app resets the activity, because the old activity belongs to
                        // the previous package.
                        appPackage = item.packageName;
                        sv_select_app.setShowSummary(packageManager.getApplicationLabel(item) + "");
                        activityName = null;
                        sv_select_activity.setShowSummary("");
                    }, packageManager).show();
        });
        SignatureVerifier.checkSignature();
        sv_select_activity.setOnClickListener(view -> {
            if (StringUtils.isNotEmpty(appPackage)) {
                PackageManager packageManager = getActivity().getPackageManager();
                try {
                    // GET_ACTIVITIES makes the package info include its activities. Only exported
                    // entries are offered, since those are the ones another app can start.
                    PackageInfo packageInfo = packageManager.getPackageInfo(appPackage, PackageManager.GET_ACTIVITIES);
                    List<String> activities = new ArrayList<>();
                    for (ActivityInfo activityInfo : packageInfo.activities) {
                        if (activityInfo.exported) {
                            activities.add(activityInfo.name);
                        }
                    }
                    // Passes -1 as the preselection when no activity is chosen yet or the stored
                    // one is not in this list.
                    new ListSelectDialog<String>(getActivity(), "选择一个活动", activities.indexOf(activityName), activities,
                            item -> {
                                activityName = item;
                                sv_select_activity.setShowSummary(activityName);
                            }).show();

                } catch (Exception e) {
                    e.printStackTrace();
                    Notifier.getInstance().showToast("无法获取APP活动信息~");
                }
            } else {
                Notifier.getInstance().showToast("先选择一个APP~");
            }
        });
    }

    /**
     * Checks the name, then the app, then the activity, and stops at the first failure with a
     * toast and false. For example, a 7-character name fails before the app is checked. On success
     * it inserts one QuickApp and returns true.
     */
    @Override
    public boolean saveValue() {
        if (StringUtils.isEmpty(name)
                || name.length() > 6) {
            Notifier.getInstance().showToast("名称需要小于等于6个字符！");
            return false;
        }

        if (StringUtils.isEmpty(appPackage)) {
            Notifier.getInstance().showToast("请选择一个APP！");
            return false;
        }

        if (StringUtils.isEmpty(activityName)) {
            Notifier.getInstance().showToast("请选择一个活动！");
            return false;
        }

        DbManage.self().insert(new QuickApp().setActivity(activityName).setApp(appPackage).setName(name).setShow(1));

        return true;
    }

    @Override
    protected int[] getContents() {
        return new int[]{R.layout.sq_add_quick_app_view, R.layout.s_set_item_view_show, R.layout.s_set_item_view,
                R.layout.s_set_item_view_system};
    }

    /**
     * A click on any view using this listener opens this page in the settings activity.
     */
    @Override
    public void onClick(View v) {
        getActivity().openPage(SQuickAppAddView.this);
    }

    @Override
    public String getSaveText() {
        return "确认";
    }

    @Override
    public boolean showSaveButton() {
        return true;
    }

    @Override
    public String getName() {
        return "添加一个快捷方式";
    }
}

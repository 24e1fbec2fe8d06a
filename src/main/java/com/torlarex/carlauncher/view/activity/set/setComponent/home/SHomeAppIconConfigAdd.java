/*
 * Collects an app, an icon image and a night-use flag for one custom icon entry, and stores them
 * as an AppIconConfig when the save button is pressed. The app picker, the image picker and the
 * night switch write into selectedApp, iconPath and nightUse. saveValue checks these fields,
 * builds the packname with a NIGHT: prefix for night use, replaces any row with that packname and
 * then notifies the caller through OnConfigSavedListener.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.home;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.trip.SignatureGuard;
import com.torlarex.carlauncher.appmenu.AppSelectHelper;
import com.torlarex.carlauncher.appmenu.ImagePicker;
import com.torlarex.carlauncher.repertory.db.AppIconConfigDao;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.entiy.AppIconConfig;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.item.SetAppInfo;
import com.torlarex.carlauncher.view.popup.AntiTamper;
import com.xlsyn.light.R;

@SuppressLint("ViewConstructor")
public class SHomeAppIconConfigAdd extends SetItemView2 {
    /**
     * Called only after a successful insert. SHomeAppIconConfig passes its loadData here, so its
     * list reloads.
     */
    private final OnConfigSavedListener callback;

    @BindView(R.id.sv_select_app)
    SetItemView sv_select_app;

    @BindView(R.id.sv_select_icon)
    SetItemView sv_select_icon;

    @BindView(R.id.sv_night_use)
    SetItemView sv_night_use;

    /**
     * Mirrors the night-use switch and stays false until the user toggles it.
     */
    private boolean nightUse = false;

    private SetAppInfo selectedApp;
    private String iconPath;


    public SHomeAppIconConfigAdd(SetActivity activity, OnConfigSavedListener callback) {
        super(activity);
        this.callback = callback;

    }

    @Override
    public String getName() {
        return "添加APP自定义图标";
    }

    @Override
    protected int[] getContents() {
        return new int[]{2131492994, 2131492995, 2131492996, 2131492997};
    }


    @Override
    protected void initView() {
        SignatureGuard.verifySignature();

        sv_select_app.setOnClickListener(v -> {
            // The current choice's clazz is handed to the picker. It is an empty string when
            // nothing has been picked yet.
            String selectPkg = "";
            if (selectedApp != null && selectedApp.getAppInfo() != null) {
                selectPkg = selectedApp.getAppInfo().clazz;
            }
            AppSelectHelper.showAppPickerAll(getActivity(), (app) -> {
                selectedApp = app;
                sv_select_app.setValue(app.getAppKey());
            }, selectPkg);
        });

        sv_night_use.setOnValueChangeListener((checked) -> {
            nightUse = checked;
        });

        AntiTamper.check();

        sv_select_icon.setOnClickListener(v -> {
            ImagePicker.openImagePicker(getActivity(), 1, "请选择一张图片",
                    file -> {
                        // Only the first returned path is kept, and it is shown as the row
                        // summary.
                        iconPath = file[0];
                        sv_select_icon.setShowSummary(iconPath);
                    });

        });

    }

    @Override
    public boolean saveValue() {

        // Both an icon path and an app are required. If either is missing, a toast is shown and
        // false is returned.
        if (!StringUtils.isEmpty(iconPath) && selectedApp != null) {
            String packname = selectedApp.getAppInfo().clazz;
            // For example, a clazz of a.b with night use becomes NIGHT:a.b, a different key from
            // a.b, so one app can have both a default entry and a night entry.
            if (nightUse) {
                packname = "NIGHT:" + packname;
            }

            AppIconConfig appIconConfig = new AppIconConfig()
                    .setIconpath(iconPath)
                    .setPackname(packname)
                    .setTitle(selectedApp.getName());

            try {
                // Deleting before inserting means this path leaves a single row per packname, so
                // saving the same app again replaces its icon. If either call throws, the stack
                // trace is printed, the callback is skipped and false is returned.
                DbManage.self().delete(AppIconConfig.class, AppIconConfigDao.Properties.Packname.eq(packname));
                DbManage.self().insert(appIconConfig);
                callback.onSaved();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Notifier.getInstance().showToast("请选择正确信息");
        }

        return false;
    }

    @Override
    public String getSaveText() {
        return "确认";
    }

    @Override
    public boolean showSaveButton() {
        return true;
    }


    public interface OnConfigSavedListener {
        void onSaved();
    }

}

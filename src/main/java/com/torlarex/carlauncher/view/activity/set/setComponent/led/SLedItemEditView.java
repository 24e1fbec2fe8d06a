/*
 * Edits one LED entry's icon path and name, keeping both in fields until saveValue() writes them.
 * init() loads the slot index and the current values into the fields and the two rows. initView()
 * connects the icon row to an image picker and to a clearing long press. It connects the name row
 * to an input dialog whose confirm callback is onConfirm().
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.led;

import android.annotation.SuppressLint;
import android.content.Context;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.appmenu.ImagePicker;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.dialog.InputDialog;

@SuppressLint("ViewConstructor")
public class SLedItemEditView extends SetItemView2 implements InputDialog.InputConfirmListener {
    @BindView(R.id.sv_icon)
    SetItemView sv_icon;
    @BindView(R.id.sv_name)
    SetItemView sv_name;
    /**
     * Working copies of the entry. The listeners below change them, but nothing reaches
     * preferences until saveValue() runs.
     */
    protected String iconPath;
    protected String name;
    protected int index;

    public SLedItemEditView(SetActivity activity) {
        super(activity);
    }

    /**
     * Must run after view binding, since it writes into sv_icon and sv_name. index picks which
     * stored slot saveValue() overwrites.
     */
    public void init(int index, String iconPath, String name) {
        this.index = index;
        this.iconPath = iconPath;
        this.name = name;
        sv_icon.setShowSummary(this.iconPath);
        sv_name.setValue(name);
    }

    @Override
    protected void initView() {
        IntegrityCheck.checkIntegrity();
        // Only the first returned path is used. The row summary changes at once, but the stored
        // value changes only on save.
        sv_icon.setOnClickListener(view -> ImagePicker.openImagePicker(getActivity(), 1, "请选择一张图片",
                images -> {
                    iconPath = images[0];
                    sv_icon.setShowSummary(iconPath);
                }));
        // A long press clears the icon, and saveValue() then stores an empty path instead of removing
        // the key.
        sv_icon.setOnLongClickListener(view -> {
            iconPath = "";
            sv_icon.setShowSummary(iconPath);
            return true;
        });
        IntegrityCheck.checkIntegrity();

        // The dialog starts from the current name and reports back through onConfirm() on this
        // view.
        sv_name.setOnClickListener(view -> new InputDialog(getActivity(), "请输入名称", name, "请输入一个小于6个字的名称", this).show());
    }

    @Override
    public boolean saveValue() {
        // Keys are built from the slot, so index 2 writes SDATA_LED_NAME_M2 and SDATA_LED_ICON_M2.
        // A name never confirmed is written as it was passed to init(). The method always reports
        // success.
        PrefUtils.putString("SDATA_LED_NAME_M" + index, name);
        PrefUtils.putString("SDATA_LED_ICON_M" + index, iconPath);
        return true;
    }

    @Override
    protected int getContent() {
        // Picks one of two fixed values by screen orientation, the first for landscape.
        if (DeviceUtils.isLandscape((Context) getActivity())) {
            return 2131493039;
        } else {
            return 2131493040;
        }
    }

    @Override
    public boolean onConfirm(String text) {
        // Rejects null and anything longer than 6 as counted by String.length(), so a 7-character
        // name fails. On rejection a toast shows, and both the name field and the row stay
        // unchanged.
        if (text == null || text.length() > 6) {
            Notifier.getInstance().showToast("最大支持6个汉字！");
            return false;
        }
        name = text;
        sv_name.setValue(text);
        return true;
    }

    @Override
    public String getSaveText() {
        return "保存";
    }

    @Override
    public boolean showSaveButton() {
        return true;
    }

    @Override
    public String getName() {
        return "LED条目编辑";
    }
}

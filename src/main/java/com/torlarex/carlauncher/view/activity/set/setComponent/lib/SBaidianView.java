/*
 * Settings page for the floating dot window: on/off, size, transparency, border, image, and the
 * actions for short and long presses. Handlers run the storing step first and only then ask the
 * BaidianWin singleton to refresh; updateBorder, updateImage and updateAlpha take no arguments, so
 * the new values must already be in place. Turning the window on also checks the overlay
 * permission, and the switch is forced back off when the permission is missing.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.lib;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;

import butterknife.BindView;

import com.torlarex.carlauncher.appmenu.ImagePicker;
import com.torlarex.carlauncher.appmenu.PermissionHelper;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.theme.IntegrityChecker;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.items.PrefSwitchListener;
import com.torlarex.carlauncher.view.activity.set.dialog.NumSelectDialog;
import com.torlarex.carlauncher.view.popup.baidian.BaidianWin;
import com.torlarex.carlauncher.view.popup.baidian.PopupAction;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.xlsyn.light.R;

@SuppressLint("ViewConstructor")
public class SBaidianView extends SetItemView2 {
    @BindView(R.id.sv_open)
    SetItemView sv_open;
    @BindView(R.id.sv_size)
    SetItemView sv_size;
    @BindView(R.id.sv_touming)
    SetItemView sv_touming;
    @BindView(R.id.sv_click)
    SetItemView sv_click;
    @BindView(R.id.sv_long_click)
    SetItemView sv_long_click;
    @BindView(R.id.sv_image_path)
    SetItemView sv_image_path;
    @BindView(R.id.sv_biankuang)
    SetItemView sv_biankuang;

    public SBaidianView(SetActivity setActivity) {
        super(setActivity);
    }

    @Override
    protected void initView() {
        IntegrityChecker.verifyIntegrity();

        sv_biankuang.setOnValueChangeListener(new PrefSwitchListener("SDATA_BAIDIAN_USE_BORDER"){
            @Override
            public void onValueChanged(boolean isChecked) {
                super.onValueChanged(isChecked);
                BaidianWin.getInstance().updateBorder();
            }
        });
        sv_biankuang.setChecked(PrefUtils.get("SDATA_BAIDIAN_USE_BORDER", true));

        // Long press removes the custom image: the label and the stored path are emptied before
        // the window reloads its image.
        sv_image_path.setOnLongClickListener(v -> {
            sv_image_path.setValue("");
            PrefUtils.put("SDATA_BAIDIAN_POPUP_IMAGE", "");
            BaidianWin.getInstance().updateImage();
            return true;
        });
        sv_image_path.setValue(PrefUtils.get("SDATA_BAIDIAN_POPUP_IMAGE"));
        // The picked image is handled by BaidianImageCallback, which is given this page.
        sv_image_path.setOnClickListener(v -> ImagePicker.openImagePicker(getActivity(), 1, "请选择一张图片", new BaidianImageCallback(this)));

        sv_open.setOnValueChangeListener(new PrefSwitchListener("SDATA_BAIDIAN_POPUP_OPEN") {
            @Override
            public void onValueChanged(boolean isChecked) {
                super.onValueChanged(isChecked);
                if (isChecked) {
                    // Settings.canDrawOverlays exists from API 23; below that no check is made and
                    // the window is shown directly.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (!Settings.canDrawOverlays(LauncherAppController.getInstance().getApplication())) {
                            // Without the permission the request screen is opened, and the stored
                            // flag and the switch are both reset to off, so the page does not show
                            // as open a window that was never shown.
                            PermissionHelper.requestOverlayPermission(getActivity());
                            PrefUtils.put("SDATA_BAIDIAN_POPUP_OPEN", false);
                            sv_open.setChecked(false);
                            return;
                        }
                    }
                    BaidianWin.getInstance().show();
                } else {
                    BaidianWin.getInstance().hide();
                }
            }
        });
        sv_open.setChecked(PrefUtils.get("SDATA_BAIDIAN_POPUP_OPEN", false));

        // The dialog gets 3, 10 and the stored zoom, which is 5 when unset; the chosen number is
        // stored and passed straight to setZoom, while the row shows the dialog's own label.
        sv_size.setOnClickListener(v -> new NumSelectDialog(getActivity(), "选择白点大小", "", 3, 10, PrefUtils.get("SDATA_BAIDIAN_POPUP_ZOOM", 5),
                (num, label) -> {
                    PrefUtils.put("SDATA_BAIDIAN_POPUP_ZOOM", num);
                    sv_size.setValue(label);
                    BaidianWin.getInstance().setZoom(num);
                    return true;
                }).show());
        sv_size.setValue("" + PrefUtils.get("SDATA_BAIDIAN_POPUP_ZOOM", 5));

        // Transparency is stored as a step number (default 6) and shown times ten, so 6 reads
        // "60%" and 4 reads "40%". The value is written before updateAlpha(), which takes no
        // argument.
        sv_touming.setOnClickListener(v -> new NumSelectDialog(getActivity(), "选择白点透明度", "0%", 4, 10, PrefUtils.get("SDATA_BAIDIAN_POPUP_ALPHA", 6),
                (num, label) -> {
                    PrefUtils.put("SDATA_BAIDIAN_POPUP_ALPHA", num);
                    BaidianWin.getInstance().updateAlpha();
                    sv_touming.setValue((num * 10) + "%");
                    return true;
                }).show());
        sv_touming.setValue((PrefUtils.get("SDATA_BAIDIAN_POPUP_ALPHA", 6) * 10) + "%");

        // Short and long press each keep their own saved action but pick from the same
        // PopupAction.listAll() list; the current choice is passed in as the preselected entry.
        sv_click.setValue(PopupAction.loadClick().getName());
        sv_click.setOnClickListener(v -> CarDialogs.showListSelect(getActivity(),
                option -> {
                    PopupAction.saveClick(option);
                    sv_click.setValue(option.getName());
                }, PopupAction.listAll(),
                PopupAction.loadClick(), "请选择短按处理"));

        sv_long_click.setValue(PopupAction.loadLongClick().getName());
        sv_long_click.setOnClickListener(v -> CarDialogs.showListSelect(getActivity(),
                option -> {
                    PopupAction.saveLongClick(option);
                    sv_long_click.setValue(option.getName());
                }, PopupAction.listAll(),
                PopupAction.loadLongClick(), "请选择长按处理"));
    }

    @Override
    protected int[] getContents() {
        return new int[]{
                2131493007,
                2131493008,
                2131493009,
                2131493010
        };
    }

    @Override
    public String getName() {
        return "小白点";
    }
}

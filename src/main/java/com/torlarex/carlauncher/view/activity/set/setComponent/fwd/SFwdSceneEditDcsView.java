/*
 * Edits one light scene on a settings page. initView resets the working fields to defaults, and
 * wires each row so its dialog writes a field and updates that row's label. loadModel then
 * replaces the fields and labels with a stored SFwdModel. saveValue checks the name and sends
 * every field to SceneStore. refreshVisibility shows only the rows that matter for the current
 * work type. initView resets every field except icon, name and mark, so loadModel must run after
 * it or the loaded values are lost.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.fwd;

import android.annotation.SuppressLint;
import android.view.View;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.forward.ble.light.ColorMode;
import com.torlarex.carlauncher.ex.forward.ble.light.LightMode;
import com.torlarex.carlauncher.ex.scene.model.SFwdModel;
import com.torlarex.carlauncher.ex.scene.SceneStore;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.appmenu.ImagePicker;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.SignatureVerifier;
import com.torlarex.carlauncher.view.activity.set.dialog.ColorSelectDialog;
import com.torlarex.carlauncher.view.activity.set.dialog.InputDialog;
import com.torlarex.carlauncher.view.activity.set.dialog.NumSelectDialog;

/**
 * Settings page that edits one light scene saved with ptype 2. The fields hold the working copy
 * until saveValue writes it to SceneStore.
 */
@SuppressLint("ViewConstructor")
public class SFwdSceneEditDcsView extends SetItemView2 implements InputDialog.InputConfirmListener {

    /**
     * Every row field is filled by SFwdSceneEditDcsView_ViewBinding from the view with the
     * matching id, and is set back to null by its unbind.
     */
    @BindView(R.id.sv_icon)
    SetItemView sv_icon;
    @BindView(R.id.sv_name)
    SetItemView sv_name;
    @BindView(R.id.sv_work_type)
    SetItemView sv_work_type;
    @BindView(R.id.sv_brightness)
    SetItemView sv_brightness;
    @BindView(R.id.sv_mod)
    SetItemView sv_mod;
    @BindView(R.id.sv_mod_speed)
    SetItemView sv_mod_speed;
    @BindView(R.id.sv_color)
    SetItemView sv_color;

    /**
     * Image path chosen in the picker. It is an empty string after a long press, and null until it
     * is picked or loaded.
     */
    private String icon;
    private String name;
    /**
     * Only loadModel sets mark and only saveValue reads it, so a new scene is saved with a null
     * mark.
     */
    private Integer mark;
    /**
     * Work-type id used for LightMode lookups. In refreshVisibility, 1 shows mode, speed and
     * brightness, 3 shows color and brightness, and any other value hides all four.
     */
    private int type;
    private int modSpeed;
    private int brightness;
    private int mod;
    /**
     * RGB color shown as six hex digits once the top byte is masked off, so 0xFF00FF00 displays as
     * "00FF00".
     */
    private int color;

    public SFwdSceneEditDcsView(SetActivity activity) {
        super(activity);
    }


    @Override
    protected void initView() {
        // These defaults are applied on every initView call and overwrite anything loaded before
        // it.
        type = 2;
        modSpeed = 10;
        brightness = 50;
        mod = 136;
        color = 0xFFFFFF;
        SignatureVerifier.checkSignature();
        sv_icon.setOnClickListener(view -> {
            // The picker is asked for one image, and the callback keeps only the first path,
            // ps[0].
            ImagePicker.openImagePicker(SFwdSceneEditDcsView.this.getActivity(), 1, "请选择一张图片", ps -> {
                icon = ps[0];
                sv_icon.setShowSummary(icon);
            });
        });
        // A long press clears the icon. Returning true consumes the event, so the click listener
        // does not open the picker as well.
        sv_icon.setOnLongClickListener(v -> {
            icon = "";
            sv_icon.setShowSummary(icon);
            return true;
        });
        IntegrityCheck.checkIntegrity();
        sv_name.setOnClickListener(view -> {
            // The dialog is prefilled with the current name and reports the entered text back
            // through this view's onConfirm.
            new InputDialog(SFwdSceneEditDcsView.this.getActivity(), "请输入名称", name, "请输入一个小于6个字的名称", SFwdSceneEditDcsView.this).show();
        });
        sv_work_type.setValue(LightMode.of(type).getName());
        // Choosing a work type stores the item's id and calls refreshVisibility, so dependent rows
        // appear or hide at once.
        sv_work_type.setOnClickListener(view -> CarDialogs.showListSelect(getActivity(), item -> {
            type = item.getId();
            sv_work_type.setValue(item.getName());
            refreshVisibility();
        }, LightMode.values(), LightMode.of(type), "请选择工作模式"));

        // Masking keeps the low 24 bits and %06X zero-pads them, so blue 0x0000FF shows as
        // "0000FF".
        sv_color.setValue(String.format("%06X", (0xFFFFFF & color)));
        sv_color.setOnClickListener(view -> {
            new ColorSelectDialog(SFwdSceneEditDcsView.this.getActivity(), c -> {
                color = c;
                sv_color.setValue(String.format("%06X", (0xFFFFFF & color)));
            }, color).show();
        });

        sv_brightness.setValue((brightness) + "");
        sv_brightness.setOnClickListener(view -> {
            // Brightness is limited to 0..100. The field keeps the number p and the row shows the
            // text t that the dialog supplies.
            NumSelectDialog dialog = new NumSelectDialog(SFwdSceneEditDcsView.this.getActivity(), "氛围灯亮度", "", 0, 100, brightness, (p, t) -> {
                brightness = p;
                sv_brightness.setValue(t);
                return true;
            });
            dialog.show();
        });


        sv_mod_speed.setValue((modSpeed) + "");
        sv_mod_speed.setOnClickListener(view -> {
            // Speed is limited to 1..100 and is stored the same way as brightness.
            new NumSelectDialog(SFwdSceneEditDcsView.this.getActivity(), "渐变模式速度", "", 1, 100, modSpeed, (p, t) -> {
                modSpeed = p;
                sv_mod_speed.setValue(t);
                return true;
            }).show();
        });

        sv_mod.setValue(ColorMode.of(mod).getName());
        // Picking a mode does not refresh visibility, because visibility depends only on type.
        sv_mod.setOnClickListener(view -> CarDialogs.showListSelect(getActivity(), item -> {
            mod = item.getId();
            sv_mod.setValue(item.getName());
        }, ColorMode.values(), ColorMode.of(mod), "请选择渐变模式"));

        // With the default type 2 neither switch case matches, so brightness, mode, speed and
        // color all start hidden.
        refreshVisibility();
    }

    @Override
    protected int[] getContents() {
        return new int[]{
                2131493046,
                2131493047,
                2131493048,
                2131493049,
        };
    }

    /**
     * Every row is hidden first so none stays visible from an earlier type, and then the rows for
     * the current type are shown.
     */
    private void refreshVisibility() {
        sv_brightness.setVisibility(View.GONE);
        sv_mod.setVisibility(View.GONE);
        sv_mod_speed.setVisibility(View.GONE);
        sv_color.setVisibility(View.GONE);

        switch (type) {
            case 1:
                sv_mod.setVisibility(View.VISIBLE);
                sv_mod_speed.setVisibility(View.VISIBLE);
                sv_brightness.setVisibility(View.VISIBLE);
                break;
            case 3:
                sv_color.setVisibility(View.VISIBLE);
                sv_brightness.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public boolean saveValue() {
        // A name must first be set by onConfirm or loadModel, otherwise saving stops here with a
        // toast.
        if (StringUtils.isEmpty(name)) {
            Notifier.getInstance().showToast("场景名称错误！");
            return false;
        }
        // All fields are written whatever the type, so values in hidden rows are stored too.
        int ret = SceneStore.save(new SFwdModel()
                .setType(type)
                .setBri(brightness)
                .setCol(color)
                .setMod(mod)
                .setModSpeed(modSpeed)
                .setMark(mark)
                .setIcon(icon)
                .setName(name)
                .setPtype(2));
        // Only -2 gets its own message, any other negative value gets a generic error, and zero or
        // above counts as success.
        if (ret == -2) {
            Notifier.getInstance().showToast("内容过多,请删除部分旧的内容！");
            return false;
        } else if (ret < 0) {
            Notifier.getInstance().showToast("出现异常!");
            return false;
        }
        return true;
    }

    @Override
    public boolean onConfirm(String text) {
        // The limit counts Java chars, so "abcdefg" (7) is rejected while six common Chinese
        // characters (one char each) pass.
        if (text == null || text.length() > 6) {
            Notifier.getInstance().showToast("最大支持6个汉字！");
            return false;
        }
        this.name = text;
        sv_name.setValue(name);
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

    /**
     * Copies every field from the model, relabels all rows, including hidden ones, with the same
     * formats initView uses, and then recomputes visibility for the loaded type.
     */
    public void loadModel(SFwdModel sceneModel) {
        icon = sceneModel.getIcon();
        name = sceneModel.getName();
        mark = sceneModel.getMark();
        type = sceneModel.getType();
        brightness = sceneModel.getBri();
        mod = sceneModel.getMod();
        modSpeed = sceneModel.getModSpeed();
        color = sceneModel.getCol();

        sv_icon.setShowSummary(icon);
        sv_name.setValue(name);
        sv_work_type.setValue(LightMode.of(type).getName());
        sv_brightness.setValue((brightness) + "");
        sv_mod.setValue(ColorMode.of(mod).getName());
        sv_mod_speed.setValue((modSpeed) + "");
        sv_color.setValue(String.format("%06X", (0xFFFFFF & color)));
        refreshVisibility();
    }

    @Override
    public String getName() {
        return "氛围灯场景详情";
    }

}

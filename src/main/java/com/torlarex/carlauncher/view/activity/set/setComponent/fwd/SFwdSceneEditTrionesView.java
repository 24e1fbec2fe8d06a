/*
 * Edits one lighting scene held entirely in this view's private fields. initView sets defaults and
 * wires each row to a picker or dialog that writes straight into those fields. loadModel
 * overwrites the fields and row texts from a stored SFwdModel. saveValue packs the fields into a
 * new SFwdModel with ptype 1 and passes it to SceneStore.save. refreshVisibility runs after every
 * change of type so only the rows for that type are shown, and loadModel and every listener touch
 * the bound rows, so the view binding must be in place first.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.fwd;

import android.annotation.SuppressLint;
import android.view.View;

import butterknife.BindView;

import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.base.forward.ble.light.LightEffectMode;
import com.torlarex.carlauncher.ex.base.forward.ble.light.LightModeOption;
import com.torlarex.carlauncher.ex.scene.model.SFwdModel;
import com.torlarex.carlauncher.ex.scene.SceneStore;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.appmenu.ImagePicker;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.SignatureVerifier;
import com.torlarex.carlauncher.view.activity.set.dialog.ColorSelectDialog;
import com.torlarex.carlauncher.view.activity.set.dialog.InputDialog;
import com.torlarex.carlauncher.view.activity.set.dialog.NumSelectDialog;
import com.xlsyn.light.R;

/**
 * Editor for a scene whose ptype is 1. The edited values live in the fields below and are written
 * to SceneStore only when saveValue runs.
 */
@SuppressLint("ViewConstructor")
public class SFwdSceneEditTrionesView extends SetItemView2 implements InputDialog.InputConfirmListener {

    @BindView(R.id.sv_icon)
    SetItemView sv_icon;

    @BindView(R.id.sv_name)
    SetItemView sv_name;

    @BindView(R.id.sv_work_type)
    SetItemView sv_work_type;

    @BindView(R.id.sv_mod)
    SetItemView sv_mod;

    @BindView(R.id.sv_mod_speed)
    SetItemView sv_mod_speed;

    @BindView(R.id.sv_color)
    SetItemView sv_color;


    /**
     * icon holds a file path from the image picker, or an empty string after a long-click clears
     * it; name is checked for emptiness in saveValue.
     */
    private String icon, name;
    /**
     * mark is set only by loadModel and is passed back unchanged on save; for a scene built from
     * scratch it stays null.
     */
    private Integer mark;

    /**
     * type decides which option rows refreshVisibility shows; mod, modSpeed and color keep their
     * values even while their rows are hidden, and all of them are saved.
     */
    private int type;
    private int mod;
    private int modSpeed;
    private int color;


    public SFwdSceneEditTrionesView(SetActivity activity) {
        super(activity);
    }

    /**
     * Hides all three option rows, then shows the ones for the current type: 1 shows effect and
     * speed, 3 shows color, and 2 or any other value shows none.
     */
    private void refreshVisibility() {
        sv_mod.setVisibility(View.GONE);
        sv_mod_speed.setVisibility(View.GONE);
        sv_color.setVisibility(View.GONE);
        switch (type) {
            case 1: {
                sv_mod.setVisibility(View.VISIBLE);
                sv_mod_speed.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                sv_color.setVisibility(View.VISIBLE);
                break;
            }

        }
    }

    public void loadModel(SFwdModel model) {
        this.icon = model.getIcon();
        this.name = model.getName();
        this.mark = model.getMark();

        this.type = model.getType();
        this.mod = model.getMod();
        this.modSpeed = model.getModSpeed();
        this.color = model.getCol();

        sv_icon.setShowSummary(icon);
        sv_name.setValue(name);
        sv_work_type.setValue(LightModeOption.fromId(type).getName());
        sv_mod.setValue(LightEffectMode.fromId(mod).getName());
        sv_mod_speed.setValue(modSpeed + "");
        // Masking with 0xFFFFFF keeps only the low 24 bits before hex formatting, so a color of
        // 0xFF00FF00 shows as 00FF00 and negative ints still give six digits.
        sv_color.setValue(String.format("%06X", (0xFFFFFF & color)));

        refreshVisibility();
    }

    @Override
    protected void initView() {
        // Defaults for a new scene; 16777215 is 0xFFFFFF, so the color row reads FFFFFF. loadModel
        // replaces all four values when a stored scene is edited.
        type = 2;
        mod = 37;
        modSpeed = 10;
        color = 16777215;
        SignatureVerifier.checkSignature();
        sv_icon.setOnClickListener(v -> {
            // One image is requested, and only the first returned path is kept.
            ImagePicker.openImagePicker(getActivity(), 1, "请选择一张图片", paths -> {
                icon = paths[0];
                sv_icon.setShowSummary(icon);
            });
        });
        // Clears the icon to an empty string; returning true consumes the long press so no click
        // follows. The scene list then shows its default image for this scene.
        sv_icon.setOnLongClickListener(v -> {
            icon = "";
            sv_icon.setShowSummary(icon);
            return true;
        });

        IntegrityCheck.checkIntegrity();
        sv_name.setOnClickListener(v -> {
            // The current name pre-fills the dialog, and this view's onConfirm decides whether the
            // entry is accepted.
            new InputDialog(getActivity(), "请输入名称", name, "请输入一个小于6个字的名称", this)
                    .show();
        });

        sv_work_type.setValue(LightModeOption.fromId(type).getName());
        sv_work_type.setOnClickListener(v -> {
            // Picking a mode changes type and re-runs refreshVisibility, so the shown rows switch
            // at once.
            CarDialogs.showListSelect(getActivity(), (mode) -> {
                        type = mode.getId();
                        sv_work_type.setValue(mode.getName());
                        refreshVisibility();
                    }, LightModeOption.all(),
                    LightModeOption.fromId(type), "请选择工作模式");
        });


        sv_color.setValue(String.format("%06X", (0xFFFFFF & color)));
        sv_color.setOnClickListener(v -> new ColorSelectDialog(getActivity(), col -> {
            color = col;
            sv_color.setValue(String.format("%06X", (0xFFFFFF & color)));
        }, color).show());


        sv_mod_speed.setValue(modSpeed + "");
        sv_mod_speed.setOnClickListener(v -> {
            // Speed is limited to 1..100 and starts at the current value; the callback gives the
            // number for the field and its text for the row.
            new NumSelectDialog(getActivity(), "渐变模式速度", "", 1, 100, modSpeed, (val, value) -> {
                modSpeed = val;
                sv_mod_speed.setValue(value);
                return true;
            }).show();
        });


        sv_mod.setValue(LightEffectMode.fromId(mod).getName());
        sv_mod.setOnClickListener(v -> CarDialogs.showListSelect(getActivity(), (lightEffectMode -> {
                    mod = lightEffectMode.getId();
                    sv_mod.setValue(lightEffectMode.getName());
                }), LightEffectMode.all(),
                LightEffectMode.fromId(mod), "请选择渐变模式"));
        refreshVisibility();
    }

    @Override
    protected int[] getContents() {
        return new int[]{2131493054, 2131493055, 2131493056, 2131493057};
    }

    @Override
    public boolean saveValue() {
        // An empty name stops the save before anything reaches SceneStore.
        if (StringUtils.isEmpty(name)) {
            Notifier.getInstance().showToast("场景名称错误！");
            return false;
        }
        // ptype 1 is the Triones controller
        int save = SceneStore.save(
                new SFwdModel()
                        .setType(type)
                        .setCol(color)
                        .setMod(mod)
                        .setModSpeed(modSpeed)
                        .setMark(mark)
                        .setIcon(icon)
                        .setName(name)
                        .setPtype(1));
        // SceneStore.save reports failure as a negative result: -2 gets its own message, any other
        // negative number gets the generic one, and zero or above counts as success.
        if (save == -2) {
            Notifier.getInstance().showToast("内容过多,请删除部分旧的内容！");
            return false;
        } else if (save < 0) {
            Notifier.getInstance().showToast("出现异常!");
            return false;
        }
        return true;
    }

    @Override
    public boolean onConfirm(String value) {
        // Accepts at most 6 chars as counted by String.length; a 7-character entry or null shows
        // the toast and returns false, leaving name and the row unchanged.
        if (value != null && value.length() <= 6) {
            name = value;
            sv_name.setValue(value);
            return true;
        } else {
            Notifier.getInstance().showToast("最大支持6个汉字！");
            return false;
        }
    }

    @Override
    public String getSaveText() {
        return "保存";
    }

    @Override
    public String getName() {
        return "氛围灯场景详情";
    }

    @Override
    public boolean showSaveButton() {
        return true;
    }
}

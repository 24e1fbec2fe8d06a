/*
 * Edits a light scene that is saved with ptype 3. It has two colors, two brightness values, a
 * speed, a rhythm sensitivity and a sub-mode. initView resets the fields and wires each row to a
 * dialog that updates one field and its label. refreshVisibility picks the rows to show from the
 * LightMode of type, and it also rebuilds the sub-mode row's label and click handler for that
 * type's own list. loadModel fills fields and labels from a stored SFwdModel, and saveValue checks
 * the name before sending everything to SceneStore.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.fwd;

import android.annotation.SuppressLint;
import android.view.View;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.light.color.LightColor;
import com.torlarex.carlauncher.ex.light.color.LightColorAlt;
import com.torlarex.carlauncher.ex.light.color.LightColorBasic;
import com.torlarex.carlauncher.ex.light.color.LightMode;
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

@SuppressLint("ViewConstructor")
public class SFwdSceneEditLsView extends SetItemView2 implements InputDialog.InputConfirmListener {

    @BindView(R.id.sv_icon)
    SetItemView sv_icon;
    @BindView(R.id.sv_name)
    SetItemView sv_name;
    @BindView(R.id.sv_work_type)
    SetItemView sv_work_type;
    @BindView(R.id.sv_mod_speed)
    SetItemView sv_mod_speed;
    @BindView(R.id.sv_lvdong)
    SetItemView sv_lvdong;
    @BindView(R.id.sv_sub_mod)
    SetItemView sv_sub_mod;
    @BindView(R.id.sv_color1)
    SetItemView sv_color1;
    @BindView(R.id.sv_color2)
    SetItemView sv_color2;
    @BindView(R.id.sv_work1_ld)
    SetItemView sv_work1_ld;
    @BindView(R.id.sv_work2_ld)
    SetItemView sv_work2_ld;

    private String icon;
    private String name;
    /**
     * Only loadModel sets mark and only saveValue reads it, so a new scene saves a null mark.
     */
    private Integer mark;
    /**
     * initView assigns these same starting values again, so both places must change together.
     */
    private int type = 0;
    private int modSpeed = 5;
    private int brightness = 50;
    private int brightness2 = 50;
    /**
     * Sub-mode value, read through LightColorBasic when type is 2, LightColor when it is 3 and
     * LightColorAlt when it is 13.
     */
    private int mod = 0;
    private int lvdong = 3;
    /**
     * -1 is 0xFFFFFFFF, which masks to 0xFFFFFF and displays as "FFFFFF".
     */
    private int color = -1;
    private int color2 = -1;

    public SFwdSceneEditLsView(SetActivity activity) {
        super(activity);
    }


    @Override
    protected void initView() {
        // Reset on every initView call, which overwrites any model loaded before it.
        type = 0;
        modSpeed = 5;
        brightness = 50;
        brightness2 = 50;
        mod = 0;
        lvdong = 3;
        color = -1;
        color2 = -1;

        SignatureVerifier.checkSignature();
        sv_icon.setOnClickListener(view -> {
            ImagePicker.openImagePicker(SFwdSceneEditLsView.this.getActivity(), 1, "请选择一张图片", ps -> {
                icon = ps[0];
                sv_icon.setShowSummary(icon);
            });
        });

        // A long press clears the icon to an empty string, and returning true stops the click
        // listener from also firing.
        sv_icon.setOnLongClickListener(v -> {
            icon = "";
            sv_icon.setShowSummary(icon);
            return true;
        });

        IntegrityCheck.checkIntegrity();
        sv_name.setOnClickListener(view -> new InputDialog(SFwdSceneEditLsView.this.getActivity(), "请输入名称", name, "请输入一个小于6个字的名称", SFwdSceneEditLsView.this).show());
        // The label comes from LightMode.fromValue. refreshVisibility repeats the lookup after
        // each change.
        sv_work_type.setValue(LightMode.fromValue(type).getName());
        sv_work_type.setOnClickListener(view -> CarDialogs.showListSelect(getActivity(), item -> {
            // The new type's sub-mode list differs from the old one, so mod is reset to 1 rather
            // than keeping a value from the previous list. refreshVisibility then rebuilds the
            // sub-mode row for the new type.
            type = item.getValue();
            mod = 1;
            sv_work_type.setValue(item.getName());
            refreshVisibility();
        }, LightMode.values(), LightMode.fromValue(type), "请选择工作模式"));

        // Masking to 24 bits with %06X zero-pads, so a color of 0x00FF00 shows as "00FF00".
        sv_color1.setValue(String.format("%06X", (0xFFFFFF & color)));
        sv_color1.setOnClickListener(view -> new ColorSelectDialog(SFwdSceneEditLsView.this.getActivity(), c -> {
            color = c;
            sv_color1.setValue(String.format("%06X", (0xFFFFFF & color)));
        }, color).show());

        sv_color2.setValue(String.format("%06X", (0xFFFFFF & color2)));
        sv_color2.setOnClickListener(view -> new ColorSelectDialog(SFwdSceneEditLsView.this.getActivity(), c -> {
                    color2 = c;
                    sv_color2.setValue(String.format("%06X", (0xFFFFFF & color2)));
                }
                , color2).show());

        sv_mod_speed.setValue((modSpeed) + "");
        // Speed is limited to 1..10. The field stores p and the row shows the dialog's text t.
        sv_mod_speed.setOnClickListener(view -> new NumSelectDialog(SFwdSceneEditLsView.this.getActivity(), "模式速度", "", 1, 10, modSpeed, (p, t) -> {
            modSpeed = p;
            sv_mod_speed.setValue(t);
            return true;
        }).show());

        sv_lvdong.setValue((lvdong) + "");
        // Sensitivity is limited to 1..7, starting at 3.
        sv_lvdong.setOnClickListener(view -> new NumSelectDialog(SFwdSceneEditLsView.this.getActivity(), "律动灵敏度", "", 1, 7, lvdong, (p, t) -> {
            lvdong = p;
            sv_lvdong.setValue(t);
            return true;
        }).show());

        sv_work1_ld.setValue((brightness) + "");
        // Both brightness rows are limited to 0..100, and each writes only its own field.
        sv_work1_ld.setOnClickListener(view -> new NumSelectDialog(SFwdSceneEditLsView.this.getActivity(), "灯带亮度", "", 0, 100, brightness,
                (p, t) -> {
                    brightness = p;
                    sv_work1_ld.setValue(t);
                    return true;
                }).show());

        sv_work2_ld.setValue((brightness2) + "");
        sv_work2_ld.setOnClickListener(view -> new NumSelectDialog(SFwdSceneEditLsView.this.getActivity(), "位置灯亮度", "", 0, 100, brightness2,
                (p, t) -> {
                    brightness2 = p;
                    sv_work2_ld.setValue(t);
                    return true;
                }).show());

        // Runs once, so the rows match the default type before any model is loaded.
        refreshVisibility();
    }

    @Override
    protected int[] getContents() {
        return new int[]{
                2131493050,
                2131493051,
                2131493052,
                2131493053,
        };
    }

    @Override
    public boolean saveValue() {
        if (StringUtils.isEmpty(name)) {
            Notifier.getInstance().showToast("场景名称错误！");
            return false;
        }
        // Every field is written whatever the type, so values in hidden rows are stored too.
        int ret = SceneStore.save(new SFwdModel()
                .setType(type)
                .setBri(brightness)
                .setBri2(brightness2)
                .setCol(color)
                .setCol2(color2)
                .setMod(mod)
                .setModSpeed(modSpeed)
                .setLvdong(lvdong)
                .setMark(mark)
                .setIcon(icon)
                .setName(name)
                .setPtype(3));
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

    /**
     * Row visibility follows the selected LightMode. It runs after each work-type or sub-mode
     * choice and at the end of initView and loadModel.
     */
    private void refreshVisibility() {
        LightMode lightMode = LightMode.fromValue(type);

        sv_color1.setVisibility(lightMode.getSpeedFlag() ? View.VISIBLE : View.GONE);
        sv_color2.setVisibility(lightMode.getColorFlag() ? View.VISIBLE : View.GONE);
        // rhythm sensitivity only applies to these modes
        boolean lvdongFlag = lightMode.getValue() == 20
                || lightMode.getValue() == 5
                || lightMode.getValue() == 19
                || lightMode.getValue() == 4;
        sv_lvdong.setVisibility(lvdongFlag ? View.VISIBLE : View.GONE);
        // Only type values 2, 3 and 13 have a sub-mode list. With any other type the row is hidden
        // and its label and listener are left unchanged.
        boolean subModFlag = lightMode.getValue() == 2 || lightMode.getValue() == 3 || lightMode.getValue() == 13;
        sv_sub_mod.setVisibility(subModFlag ? View.VISIBLE : View.GONE);
        if (subModFlag) {
            if (lightMode.getValue() == 2) {
                sv_sub_mod.setValue(LightColorBasic.fromValue(mod).getName());
                // The listener is replaced on each call, so a click always opens the list that
                // belongs to the current type.
                sv_sub_mod.setOnClickListener(view -> CarDialogs.showListSelect(getActivity(), item -> {
                    mod = item.getValue();
                    sv_sub_mod.setValue(item.getName());
                    // Refreshing after a sub-mode pick rereads the label and rebinds the row, but
                    // mod does not affect visibility.
                    refreshVisibility();
                }, LightColorBasic.values(), LightColorBasic.fromValue(Integer.valueOf(mod)), "选择氛围灯子工作模式"));
            } else if (lightMode.getValue() == 3) {
                sv_sub_mod.setValue(LightColor.fromValue(mod).getName());
                sv_sub_mod.setOnClickListener(view -> CarDialogs.showListSelect(getActivity(), item -> {
                    mod = item.getValue();
                    sv_sub_mod.setValue(item.getName());
                    refreshVisibility();
                }, LightColor.values(), LightColor.fromValue(Integer.valueOf(mod)), "选择氛围灯子工作模式"));
            } else {
                // Given subModFlag, this branch runs only for type 13.
                sv_sub_mod.setValue(LightColorAlt.fromValue(mod).getName());
                sv_sub_mod.setOnClickListener(view -> CarDialogs.showListSelect(getActivity(), item -> {
                    mod = item.getValue();
                    sv_sub_mod.setValue(item.getName());
                    refreshVisibility();
                }, LightColorAlt.values(), LightColorAlt.fromValue(Integer.valueOf(mod)), "选择氛围灯子工作模式"));
            }
        }
    }

    @Override
    public boolean onConfirm(String text) {
        // The limit counts Java chars, so a seven-letter name fails while six common Chinese
        // characters pass.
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
     * Copies every field from the model, and then refreshes labels and visibility for the loaded
     * type.
     */
    public void loadModel(SFwdModel sceneModel) {
        icon = sceneModel.getIcon();
        name = sceneModel.getName();
        mark = sceneModel.getMark();
        type = sceneModel.getType();
        mod = sceneModel.getMod();
        modSpeed = sceneModel.getModSpeed();
        lvdong = sceneModel.getLvdong();
        brightness = sceneModel.getBri();
        brightness2 = sceneModel.getBri2();
        color = sceneModel.getCol();
        color2 = sceneModel.getCol2();

        sv_icon.setShowSummary(icon);
        sv_name.setValue(name);
        sv_work_type.setValue(LightMode.fromValue(type).getName());
        // The row first shows the raw number. The refreshVisibility call below replaces it with
        // the list item's name when the type has a sub-mode list.
        sv_sub_mod.setValue((mod) + "");
        sv_mod_speed.setValue((modSpeed) + "");
        sv_lvdong.setValue((lvdong) + "");
        sv_work1_ld.setValue((brightness) + "");
        sv_work2_ld.setValue((brightness2) + "");
        sv_color1.setValue(String.format("%06X", (0xFFFFFF & color)));
        sv_color2.setValue(String.format("%06X", (0xFFFFFF & color2)));
        refreshVisibility();
    }

    @Override
    public String getName() {
        return "氛围灯场景详情";
    }

}

/*
 * Edits an LED scene in memory and writes it to SceneStore on save. initView wires the icon, name
 * and number rows to picker and input dialogs, which update the working fields and the row labels.
 * bindModel preloads those fields from an existing model. saveValue builds a new SLedModel from
 * them, and onConfirm is the name dialog's callback.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.led;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.appmenu.ImagePicker;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.scene.SceneStore;
import com.torlarex.carlauncher.ex.scene.model.SLedModel;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.SignatureVerifier;
import com.torlarex.carlauncher.view.activity.set.dialog.InputDialog;
import com.torlarex.carlauncher.view.activity.set.dialog.NumSelectDialog;
import com.xlsyn.light.R;

/**
 * Edit page for one LED scene: icon, name and program number. saveValue validates the input
 * and saves it.
 */
@SuppressLint("ViewConstructor")
public class SLedSceneEditLsView extends SetItemView2 implements InputDialog.InputConfirmListener {


    @BindView(R.id.sv_icon)
    SetItemView sv_icon;
    @BindView(R.id.sv_name)
    SetItemView sv_name;
    @BindView(R.id.sv_channel)
    SetItemView sv_channel;

    /**
     * These are working copies. Nothing reaches SceneStore until saveValue succeeds.
     */
    private String icon;
    private String name;
    private int channel;

    /**
     * This is the scene key. bindModel copies it, and saveValue passes it back through setMark.
     * For a new scene it stays null.
     */
    private Integer mark;

    public SLedSceneEditLsView(final SetActivity context) {
        super(context);
    }

    @Override
    protected int[] getContents() {
        return new int[]{
                R.layout.set_item_led_scene_detail,
                R.layout.set_item_icon,
                R.layout.set_item_name,
                R.layout.set_item_channel,
        };
    }

    @Override
    public String getName() {
        return "LED场景详情";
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
     * Copies the model into the working fields and the row labels. initView sets channel to 60, so
     * if initView ran after this call, the field would be 60 while the row still showed the
     * model's number.
     */
    public void bindModel(SLedModel sModel) {
        this.icon = sModel.getIcon();
        this.name = sModel.getName();
        this.channel = sModel.getChannel();
        this.mark = sModel.getMark();

        sv_icon.setShowSummary(icon);
        sv_name.setValue(name);
        sv_channel.setValue(sModel.getChannel() + "");
    }

    @Override
    protected void initView() {
        SignatureVerifier.checkSignature();
        // 60 is the lowest number accepted by both the number dialog and saveValue.
        this.channel = 60;
        sv_icon.setOnClickListener(v ->
                ImagePicker.openImagePicker(getActivity(), 1, "请选择一张图片",
                        strings -> {
                            // Only the first returned path is kept, since one image was requested.
                            icon = strings[0];
                            sv_icon.setShowSummary(icon);
                        }));
        // A long press clears the icon to an empty string, which the scene list shows as its
        // background image. Returning true consumes the press, so no click fires as well.
        sv_icon.setOnLongClickListener(v -> {
            icon = "";
            sv_icon.setShowSummary(icon);

            return true;
        });
        IntegrityCheck.checkIntegrity();
        sv_name.setOnClickListener(v -> new InputDialog(getActivity(), "请输入名称", name, "请输入一个小于6个字的名称", this).show());
        sv_channel.setOnClickListener(v ->
                new NumSelectDialog(getActivity(), "节目编号", "", 60, 99, channel, 1, (c, t) -> {
                    channel = c;
                    sv_channel.setValue(t);
                    return true;
                }).show());
    }

    /**
     * This validates and saves. The checks run in order: program number, then
     * name, then the store call. It returns true only when save returns a non-negative result. For
     * example, channel 59 shows a toast and nothing is saved.
     */
    @Override
    public boolean saveValue() {
        if (channel < 60 || channel > 99) {
            Notifier.getInstance().showToast("节目编号错误！");
            return false;
        }
        if (StringUtils.isEmpty(name)) {
            Notifier.getInstance().showToast("场景名称错误！");
            return false;
        }
        // ptype is fixed at 1, the only type the scene list labels with a program number.
        int result = SceneStore.save(new SLedModel().setChannel(channel)
                .setMark(mark).setIcon(icon)
                .setName(name).setPtype(Integer.valueOf(1)));
        // A result of -2 gets its own message. Any other negative result is reported with the
        // generic message below.
        if (result == -2) {
            Notifier.getInstance().showToast("内容过多,请删除部分旧的内容！");
            return false;
        }
        if (result < 0) {
            Notifier.getInstance().showToast("出现异常!");
            return false;
        }
        return true;
    }

    @Override
    public boolean onConfirm(String txt) {
        // length() counts UTF-16 chars, so any six characters pass. Null, or seven characters and
        // more, is rejected and the old name is kept. An empty string passes here but fails in
        // saveValue.
        if (txt != null && txt.length() <= 6) {
            name = txt;
            sv_name.setValue(txt);
            return true;
        }
        Notifier.getInstance().showToast("最大支持6个汉字！");
        return false;
    }
}

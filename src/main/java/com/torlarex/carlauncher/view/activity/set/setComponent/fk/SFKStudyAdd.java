/*
 * Page for creating or replacing one key mapping for a fixed protocol id. The user picks a scene,
 * then an action from that scene, then a key from the protocol's key list; the choices are held in
 * three fields. rightAction checks them and then writes a UserFangkongAction, updating the
 * existing row for the same protocol and key code instead of adding a second one.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.fk;

import android.annotation.SuppressLint;
import android.content.Context;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.plugin.fk.FangkongKey;
import com.torlarex.carlauncher.ex.plugin.fk.action.FangkongAction;
import com.torlarex.carlauncher.ex.plugin.fk.action.FangkongScene;
import com.torlarex.carlauncher.ex.plugin.fk.device.SmartYouthProtocol;
import com.torlarex.carlauncher.ex.plugin.fk.device.YakjProtocol;
import com.torlarex.carlauncher.ex.plugin.fk.impl.Bc4dProtocol;
import com.torlarex.carlauncher.ex.plugin.fk.protocol.BrcProtocol;
import com.torlarex.carlauncher.ex.plugin.fk.protocol.DydProtocol;
import com.torlarex.carlauncher.ex.plugin.fk.protocol.SmartKnightProtocol;
import com.torlarex.carlauncher.ex.plugin.fk.protocol.SuoFeiYaProtocol;
import com.torlarex.carlauncher.ex.plugin.fk.protocol.XCarKeyProtocol;
import com.torlarex.carlauncher.ex.plugin.fk.protocol.YxdProtocol;
import com.torlarex.carlauncher.ex.plugin.fk.protocol.ZxqProtocol;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.UserFangkongActionDao;
import com.torlarex.carlauncher.repertory.db.entiy.UserFangkongAction;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.view.activity.set.verify.SetVerify;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

@SuppressLint("ViewConstructor")
public class SFKStudyAdd extends SetItemView2 {

    @BindView(R.id.sv_fk_scene)
    SetItemView sv_fk_scene;

    @BindView(R.id.sv_fk_action)
    SetItemView sv_fk_action;

    @BindView(R.id.sv_fk_key_code)
    SetItemView sv_fk_key_code;

    /**
     * Starts at BASE to match the row text set in initView; changing it clears selectedAction.
     */
    private FangkongScene scene = FangkongScene.BASE;
    private FangkongAction selectedAction = null;

    /**
     * Chosen key. It stays null until picked, and a null key blocks confirm.
     */
    private FangkongKey keyCode;

    private final int fangkongType;

    /**
     * Key list for the protocol id. Ids without a branch give an empty list, so no key can be
     * picked and confirm then fails every time.
     */
    private Collection<FangkongKey> getKey() {
        if (fangkongType == 1) {
            return Arrays.asList(Bc4dProtocol.Key.values());
        } else if (fangkongType == 3) {
            return Arrays.asList(BrcProtocol.Key.values());
        } else if (fangkongType == 4) {
            return Arrays.asList(XCarKeyProtocol.Key.values());
        } else if (fangkongType == 10) {
            return Arrays.asList(SuoFeiYaProtocol.Key.values());
        } else if (fangkongType == 2) {
            return Arrays.asList(ZxqProtocol.Key.values());
        } else if (fangkongType == 5) {
            return Arrays.asList(YxdProtocol.Key.values());
        } else if (fangkongType == 6) {
            return Arrays.asList(SmartYouthProtocol.Key.values());
        } else if (fangkongType == 7) {
            return Arrays.asList(SmartKnightProtocol.Key.values());
        } else if (fangkongType == 12) {
            return Arrays.asList(DydProtocol.Key.values());
        } else if (fangkongType == 9) {
            return Arrays.asList(YakjProtocol.Key.values());
        }
        return new ArrayList<>(0);
    }

    public SFKStudyAdd(SetActivity activity, int fangkongType) {
        super(activity);
        this.fangkongType = fangkongType;
    }

    @Override
    public String getName() {
        return "添加自定义方控";
    }


    @Override
    protected int getContent() {
        if (DeviceUtils.isLandscape((Context) getActivity())) {
            return R.layout.activity_set_component_f_fk_study_add;
        } else {
            return R.layout.activity_set_component_f_fk_study_add_no_landscape;
        }
    }

    @Override
    protected void initView() {
        SetVerify.verify();
        sv_fk_scene.setValue(FangkongScene.BASE.getName());
        // A new scene drops the chosen action, because actions are filtered by scene and the old
        // one may not belong to the new scene.
        sv_fk_scene.setOnClickListener(v -> CarDialogs.showArraySelect(getActivity(), s -> {
            sv_fk_scene.setValue(s.getName());
            scene = s;
            selectedAction = null;
            sv_fk_action.setValue("未选择");
        }, FangkongScene.values(), scene, "选择一个场景"));


        IntegrityCheck.checkIntegrity();
        sv_fk_action.setValue("未选择");
        sv_fk_action.setOnClickListener(v -> {
            // The choices are rebuilt on each click from the current scene, and selectedAction is
            // passed in as the preselected item.
            List<FangkongAction> actions = new ArrayList<>();
            for (FangkongAction action : FangkongAction.values()) {
                if (action.getScene().equals(scene)) {
                    actions.add(action);
                }
            }
            CarDialogs.showArraySelect(getActivity(), s -> {
                sv_fk_action.setValue(s.getName());
                selectedAction = s;
            }, actions.toArray(new FangkongAction[0]), selectedAction, "选择一个操作");
        });

        sv_fk_key_code.setValue("未选择");
        // getKey runs on every click, so the key list always follows fangkongType.
        sv_fk_key_code.setOnClickListener(v -> CarDialogs.showArraySelect(getActivity(), s -> {
            sv_fk_key_code.setValue(s.getName());
            keyCode = s;
        }, getKey().toArray(new FangkongKey[0]), keyCode, "选择一个按键"));
    }

    @Override
    public String rightText() {
        return "确认";
    }

    @Override
    public boolean showRight() {
        return true;
    }

    @Override
    public boolean rightAction() {
        // Confirm is refused with a toast when the protocol id is 0, when no action or NONE is
        // chosen, or when no key is chosen. Returning false makes the override in SFKStudy skip
        // its reload.
        if (fangkongType == 0 || keyCode == null ||
                selectedAction == null || selectedAction.equals(FangkongAction.NONE) ||
                scene == null
        ) {
            Notifier.getInstance().showToast("请选择正确信息");
            return false;
        }
        // Only the protocol id, the action id and the key code are stored.
        UserFangkongAction action = new UserFangkongAction()
                .setFangkongType(fangkongType)
                .setAction(selectedAction.getId())
                .setKeyCode(keyCode.getId());

        // Looks up an existing row with the same protocol and key code. Example: key id 3 on
        // protocol 1 is already mapped to action A and is now set to B. The new object takes the
        // old id and the update turns that row into B, so each key maps to one action per
        // protocol.
        UserFangkongAction old = DbManage.self().getByWhere(UserFangkongAction.class,
                UserFangkongActionDao.Properties.FangkongType.eq(action.getFangkongType()),
                UserFangkongActionDao.Properties.KeyCode.eq(action.getKeyCode()));
        if (old != null) {
            action.setId(old.getId());
            // These database calls run on the calling thread, before true is returned.
            DbManage.self().update(action);
        } else {
            DbManage.self().insert(action);
        }
        return true;
    }
}

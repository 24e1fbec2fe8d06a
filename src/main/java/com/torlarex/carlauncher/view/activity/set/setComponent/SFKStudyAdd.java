/*
 * Builds a form for adding a custom mapping from a key of a chosen protocol to an action. Four
 * SetView rows let the user pick a protocol, a scene, an action and a key, each through an
 * OptionPicker. The pickers share the fields type, scene, action and keyCode: each select stores
 * the choice and updates its row summary, and getCurr hands the choice back to the picker. The
 * choices depend on each other, since the key list comes from the protocol and the action list
 * from the scene, so changing either one clears the choice that depends on it. save checks that
 * every choice is made, then writes one UserFangkongAction row, reusing the id of any row that has
 * the same protocol and key.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.view.SetView;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.ex.plugin.fangkong.FangkongType;
import com.torlarex.carlauncher.ex.plugin.fangkong.KeyAction;
import com.torlarex.carlauncher.ex.plugin.fangkong.touch.TouchArea;
import com.torlarex.carlauncher.ex.plugin.fangkong.action.FangkongAction;
import com.torlarex.carlauncher.ex.plugin.fangkong.action.FangkongScene;
import com.torlarex.carlauncher.ex.plugin.fangkong.protocol.CA1KeyCode;
import com.torlarex.carlauncher.ex.plugin.fangkong.protocol.CA2KeyCode;
import com.torlarex.carlauncher.ex.plugin.fangkong.protocol.JlKeyCode;
import com.torlarex.carlauncher.ex.plugin.fangkong.protocol.LbKeyCode;
import com.torlarex.carlauncher.ex.plugin.fangkong.protocol.NwdKeyCode;
import com.torlarex.carlauncher.ex.plugin.fangkong.protocol.XflKeyCode;
import com.torlarex.carlauncher.ex.plugin.fangkong.custom.DuduKeyCodes;
import com.torlarex.carlauncher.ex.plugin.fangkong.custom.KeyCodes;
import com.torlarex.carlauncher.ex.plugin.fangkong.custom.KeyHandler;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.UserFangkongActionDao;
import com.torlarex.carlauncher.repertory.db.entiy.UserFangkongAction;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.commonView.OptionPicker;
import com.torlarex.carlauncher.view.activity.set.commonView.OptionViewHelper;
import com.torlarex.carlauncher.view.activity.set.helper.SetHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

@SuppressLint("ViewConstructor")
public class SFKStudyAdd extends SetItemView2 {

    /**
     * Protocol whose keys are offered; it is set by the constructor and the protocol picker, and
     * must not be null because the key picker calls equals on it.
     */
    private FangkongType type;
    /**
     * Chosen key; it is null until picked and is reset to null whenever the protocol changes.
     */
    private KeyAction keyCode;
    /**
     * Starts at BASE to match the summary that setListeners shows for the scene row.
     */
    private FangkongScene scene = FangkongScene.BASE;
    /**
     * Chosen action; it is null until picked and is cleared whenever the scene changes, and save
     * refuses while it is null.
     */
    private FangkongAction action = null;

    @BindView(R.id.sv_fk_key_code)
    SetView sv_fk_key_code;
    @BindView(R.id.sv_fk_action)
    SetView sv_fk_action;
    @BindView(R.id.sv_fk_type)
    SetView sv_fk_type;
    @BindView(R.id.sv_fk_scene)
    SetView sv_fk_scene;

    public SFKStudyAdd(SetActivity activity, FangkongType type) {
        super(activity);
        this.type = type;
        // The bound view is used right after super returns, so binding must already have happened
        // inside the superclass constructor or this line fails.
        this.sv_fk_type.setSummary(type.getName());
    }

    @Override
    protected int getContent() {
        // Returns one of two content ids: the first in landscape, the second otherwise.
        return DeviceUtils.isLandscape(getActivity()) ?
                2131492974 : 2131492975;
    }

    @Override
    protected void setListeners() {
        SetHelper.init();
        sv_fk_type.setOnClickListener(new OptionPicker<FangkongType>(getActivity(), "选择一个方控协议") {
            @Override
            public Collection<FangkongType> getAll() {
                return Arrays.asList(FangkongType.values());
            }

            @Override
            public boolean select(FangkongType item) {
                sv_fk_type.setSummary(item.getName());
                type = item;
                // The key list depends on the protocol, so a key picked earlier is cleared.
                keyCode = null;
                sv_fk_key_code.setSummary("未选择");
                return true;
            }

            @Override
            public FangkongType getCurr() {
                return type;
            }
        });
        sv_fk_scene.setSummary(FangkongScene.BASE.getName());
        sv_fk_scene.setOnClickListener(new OptionPicker<FangkongScene>(getActivity(), "选择一个场景") {
            @Override
            public Collection<FangkongScene> getAll() {
                return Arrays.asList(FangkongScene.values());
            }

            @Override
            public boolean select(FangkongScene item) {
                sv_fk_scene.setSummary(item.getName());
                scene = item;
                // Actions are filtered by scene, so an action picked under the old scene may not
                // be in the new list; it is cleared and the row shows the unselected text again.
                action = null;
                sv_fk_action.setSummary("未选择");
                return true;
            }

            @Override
            public FangkongScene getCurr() {
                return scene;
            }
        });
        OptionViewHelper.init();
        sv_fk_action.setSummary("未选择");
        sv_fk_action.setOnClickListener(new OptionPicker<FangkongAction>(getActivity(), "选择一个操作") {
            @Override
            public Collection<FangkongAction> getAll() {
                List<FangkongAction> fangkongActions = new ArrayList<>();
                // Scans every action and keeps those whose scene equals the current one, so with
                // scene BASE only BASE actions are offered; if none match, the list is empty.
                for (FangkongAction action : FangkongAction.values()) {
                    if (action.getScene().equals(scene)) {
                        fangkongActions.add(action);
                    }
                }
                return fangkongActions;
            }

            @Override
            public boolean select(FangkongAction item) {
                sv_fk_action.setSummary(item.getName());
                action = item;
                return true;
            }

            @Override
            public FangkongAction getCurr() {
                return action;
            }
        });
        sv_fk_key_code.setSummary("未选择");
        sv_fk_key_code.setOnClickListener(new OptionPicker<KeyAction>(getActivity(), "选择一个按键") {
            // The keys offered depend on the selected protocol
            @Override
            public Collection<KeyAction> getAll() {
                // Each known protocol maps to its own key enum; the chain is checked in order and
                // the first equal type wins.
                if (type.equals(FangkongType.YLFK)) {
                    return Arrays.asList(TouchArea.TouchEvent.values());
                } else if (type.equals(FangkongType.CA_1)) {
                    return Arrays.asList(CA1KeyCode.Key.values());
                } else if (type.equals(FangkongType.CA_2)) {
                    return Arrays.asList(CA2KeyCode.Key.values());
                } else if (type.equals(FangkongType.JL_1)) {
                    return Arrays.asList(JlKeyCode.MediaAction.values());
                } else if (type.equals(FangkongType.XFL_1)) {
                    return Arrays.asList(XflKeyCode.Key.values());
                } else if (type.equals(FangkongType.CQ_1)) {
                    return Arrays.asList(KeyCodes.Key.values());
                } else if (type.equals(FangkongType.NWD1)) {
                    return Arrays.asList(NwdKeyCode.Key.values());
                } else if (type.equals(FangkongType.KEY_FUZHU)) {
                    return Arrays.asList(KeyHandler.Key.values());
                } else if (type.equals(FangkongType.LB_1)) {
                    return Arrays.asList(LbKeyCode.Key.values());
                } else if (type.equals(FangkongType.DUDU_UBLE_FK)) {
                    return Arrays.asList(DuduKeyCodes.DuduKey.values());
                } else {
                    // Any other protocol, NONE included, gets an empty list, so no key can be
                    // picked and save will refuse.
                    return new ArrayList<>(0);
                }
            }

            @Override
            public boolean select(KeyAction item) {
                sv_fk_key_code.setSummary(item.getName());
                keyCode = item;
                return true;
            }

            @Override
            public KeyAction getCurr() {
                return keyCode;
            }
        });
    }

    @Override
    public boolean isConfirmable() {
        return true;
    }

    @Override
    public String getConfirmText() {
        return "确认";
    }

    @Override
    public String getName() {
        return "添加自定义方控";
    }

    @Override
    public boolean save() {
        // All four choices must be set and action must not be NONE; returning false writes
        // nothing. After a protocol or scene change, keyCode or action stays null until it is
        // picked again.
        if (type == FangkongType.NONE || keyCode == null ||
                action == null || action.equals(FangkongAction.NONE) || scene == null) {
            Logger.log(this, "请选择正确信息");
            return false;
        }

        // Only the protocol, action and key ids are stored; the scene only filters the action list
        // and is not saved.
        UserFangkongAction userFangkongAction = new UserFangkongAction()
                .setFangkongType(type.getId())
                .setAction(action.getId())
                .setKeyCode(keyCode.getId());
        // Replace an existing mapping for the same protocol and key
        UserFangkongAction old = DbManage.self().getByWhere(UserFangkongAction.class,
                UserFangkongActionDao.Properties.FangkongType.eq(type.getId()),
                UserFangkongActionDao.Properties.KeyCode.eq(userFangkongAction.getKeyCode()));

        if (old != null) {
            // Copying the old id makes update overwrite that row, so picking the same protocol and
            // key again changes its action instead of adding a second row.
            userFangkongAction.setId(old.getId());
            DbManage.self().update(userFangkongAction);
        } else {
            DbManage.self().insert(userFangkongAction);
        }
        return true;
    }
}

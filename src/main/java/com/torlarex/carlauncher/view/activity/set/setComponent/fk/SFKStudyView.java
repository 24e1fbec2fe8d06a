/*
 * Lets the user pick a controller protocol and a scene, lists that protocol's keys two per row,
 * and maps each key to an action for short press and, on extended protocols, for long press.
 * initView loads the saved type, wires the two selector rows and calls rebuildItems, which fills
 * actions and itemViews for the type, lays out the rows and then calls loadData. loadData reads
 * the user rows from the database on a worker thread and writes each key's labels on the UI
 * thread, preferring a user row over the scene's default map. The menu actions in onClick replace
 * or delete rows and call loadData again, and onHide has FangkongActionMap reload its mappings.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.fk;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.fangkong.ControllerType;
import com.torlarex.carlauncher.ex.fangkong.ProtocolManager;
import com.torlarex.carlauncher.ex.fangkong.ProtocolItem;
import com.torlarex.carlauncher.ex.action.ActionKeyMaps;
import com.torlarex.carlauncher.ex.action.ControlAction;
import com.torlarex.carlauncher.ex.action.FangkongActionMap;
import com.torlarex.carlauncher.ex.action.SceneType;
import com.torlarex.carlauncher.ex.plugin.fangkong.touch.TouchArea;
import com.torlarex.carlauncher.ex.b.e.keys.FkDeviceKeys;
import com.torlarex.carlauncher.ex.b.e.keys.LogcatKeyWatcher;
import com.torlarex.carlauncher.ex.b.e.keys.MediaKeys;
import com.torlarex.carlauncher.ex.b.e.keys.MultiModeKeys;
import com.torlarex.carlauncher.ex.b.e.keys.PhoneKeys;
import com.torlarex.carlauncher.ex.b.e.keys.SteeringWheelKeys;
import com.torlarex.carlauncher.ex.keyreceiver.AdayoKeyReceiver;
import com.torlarex.carlauncher.ex.keyreceiver.C3HardKeyReceiver;
import com.torlarex.carlauncher.ex.keyreceiver.KeyChangedReceiver;
import com.torlarex.carlauncher.ex.keyreceiver.KeyClickReceiver;
import com.torlarex.carlauncher.ex.keyreceiver.McuKeyReceiver;
import com.torlarex.carlauncher.ex.keyreceiver.NwdKeyReceiver;
import com.torlarex.carlauncher.ex.keyreceiver.SpdKeyReceiver;
import com.torlarex.carlauncher.ex.fyt.control.event.EmptyEvent;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.UserFangkongActionDao;
import com.torlarex.carlauncher.repertory.db.entiy.UserFangkongAction;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.dialog.GroupListSelectExDialog;
import com.torlarex.carlauncher.view.dialog.CustomMenuDialog;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ViewConstructor")
public class SFKStudyView extends SetItemView2 implements View.OnClickListener {

    @BindView(R.id.sv_type)
    SetItemView sv_type;
    @BindView(R.id.sv_scene)
    SetItemView sv_scene;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * Controller type id, loaded from the saved setting in initView and replaced when the user
     * picks another protocol; it picks the key list and the database rows.
     */
    private int type;
    /**
     * Scene value, reset to 0 on each initView; it filters which actions are offered and which
     * stored rows and defaults are shown.
     */
    private int scene;
    /**
     * Keys of the current type, refilled by rebuildItems; each one becomes one item view.
     */
    private List<ProtocolItem> actions;
    /**
     * Item views in the same order as actions, each tagged with its ProtocolItem so loadData and
     * onClick can recover the key.
     */
    private List<View> itemViews;

    private SweetAlertDialog dialog;

    public SFKStudyView(SetActivity context) {
        super(context);
    }

    /**
     * Refreshes the short- and long-press labels of the existing item views without rebuilding
     * them. The loading indicator and all label writes are posted to the UI thread and the
     * database read runs on the ThreadManager pool, so callers on any thread can use it;
     * hideLoading runs after every view is written.
     */
    @SuppressLint("SetTextI18n")
    public void loadData() {
        ThreadManager.getInstance().runOnUiThread(() -> getActivity().showLoading("数据加载中"));
        ThreadManager.getInstance().execute(() -> {
            // Default key-to-action codes for this type and scene; it may be null, and then only
            // user rows are shown.
            SparseIntArray defSet = ActionKeyMaps.forType(type).get(scene);
            List<UserFangkongAction> all = DbManage.self().getAll(UserFangkongAction.class,
                    UserFangkongActionDao.Properties.FangkongType.eq(type));
            // Keyed by stored key code; rows whose action belongs to another scene are skipped,
            // and when two rows share a key code the later one wins.
            Map<Integer, ControlAction> map = new HashMap<>();
            for (UserFangkongAction fa : all) {
                ControlAction caByCode = ControlAction.fromCode(fa.getAction());
                if (caByCode.getType() == scene) {
                    map.put(fa.getKeyCode(), caByCode);
                }
            }
            ControllerType ct = ControllerType.fromId(type);
            ThreadManager.getInstance().runOnUiThread(() -> {
                for (View itemView : itemViews) {
                    if (itemView.getTag() instanceof ProtocolItem) {
                        ProtocolItem pi = (ProtocolItem) itemView.getTag();
                        TextView t = itemView.findViewById(2131297211);
                        TextView t2 = itemView.findViewById(2131297248);
                        TextView t_recover = itemView.findViewById(2131297295);
                        // Each label is reset first, so a key whose row was deleted and has no
                        // default goes back to the unselected text instead of keeping its old
                        // name.
                        t.setText("短按:未选择");
                        t_recover.setVisibility(View.GONE);
                        if (t2 != null) {
                            t2.setText("长按:未选择");
                        }
                        // user settings win; fall back to the protocol's default mapping
                        ControlAction ca = map.get(pi.getCode());
                        // A default value of 0 means no mapping. Example: with no user row for key
                        // code 5 and the defaults mapping 5 to some action code, the label shows
                        // that action's name; a user row for 5 would take its place.
                        if (ca == null && defSet != null) {
                            int x = defSet.get(pi.getCode(), 0);
                            if (x != 0) {
                                ca = ControlAction.fromCode(x);
                            }
                        }
                        if (ca != null) {
                            t.setText("短按:" + ca.getName());
                        }
                        // A key's long press is stored under its flags value, not its code, and is
                        // shown only for extended protocols and a nonzero code, the same condition
                        // onClick uses to offer long-press entries.
                        if (t2 != null && ct.isExtended() && pi.getCode() != 0) {
                            ControlAction ca2 = map.get(pi.getFlags());
                            if (ca2 == null && defSet != null) {
                                int x = defSet.get(pi.getFlags(), 0);
                                if (x != 0) {
                                    ca2 = ControlAction.fromCode(x);
                                }
                            }
                            if (ca2 != null) {
                                t2.setText("长按:" + ca2.getName());
                            }
                        }
                        // A key with code 0 gets an empty long-press label even on an extended
                        // protocol.
                        if (t2 != null && pi.getCode() == 0) {
                            t2.setText("");
                        }
                    }
                }
                getActivity().hideLoading();
            });
        });
    }

    /**
     * Replaces the key list and row views for the current type, then reloads their labels; it
     * touches ll_content directly, so it runs on the UI thread.
     */
    private void rebuildItems() {
        actions.clear();
        itemViews.clear();
        // A type id without a case here, such as 11, 13 or 14, leaves actions empty, so the
        // container is only cleared and loadData has nothing to label.
        switch (type) {
            case 1:
                actions.addAll(Arrays.asList(TouchArea.TouchEvent.values()));
                break;
            case 2:
                actions.addAll(SpdKeyReceiver.getKeyMappings());
                break;
            case 3:
                actions.addAll(McuKeyReceiver.getKeyMappings());
                break;
            case 4:
                actions.addAll(KeyChangedReceiver.getKeyMappings());
                break;
            case 5:
                actions.addAll(KeyClickReceiver.getKeyMappings());
                break;
            case 6:
                actions.addAll(MediaKeys.getKeyList());
                break;
            case 7:
                actions.addAll(NwdKeyReceiver.getKeyMappings());
                break;
            case 8:
                actions.addAll(PhoneKeys.getKeyList());
                break;
            case 9:
                actions.addAll(FkDeviceKeys.getKeyList());
                break;
            case 10:
                actions.addAll(C3HardKeyReceiver.getKeyMappings());
                break;
            case 12:
                actions.addAll(AdayoKeyReceiver.getKeyMappings());
                break;
            case 15:
                actions.addAll(LogcatKeyWatcher.getKeyList());
                break;
            case 16:
                actions.addAll(SteeringWheelKeys.getKeyList());
                break;
            case 17:
                actions.addAll(MultiModeKeys.getKeyList());
                break;
        }
        ll_content.removeAllViews();
        if (actions.size() > 0) {
            LinearLayout lastLayout = null;
            // Row height starts at a seventh of the screen height. Example with 1080 px: 1080 / 7
            // = 154, an extended protocol makes it 154 / 5 * 7 = 210 in integer steps, and a
            // compact device then divides by 1.5, the compound assignment truncating back to int
            // to give 140.
            int h = DeviceUtils.getScreenHeight() / 7;
            ControllerType ct = ControllerType.fromId(type);
            if (ct.isExtended()) {
                h = h / 5 * 7;
            }
            if (DeviceUtils.isCompact()) {
                h /= 1.5d;
            }
            // Together with isExtended this picks one of four item layouts below.
            boolean isHigh = ActivityGuard.isAllowed(getActivity());
            // two items per row; an odd last item is padded with an empty view
            for (int i = 0; i < actions.size(); i++) {
                ProtocolItem fa = actions.get(i);
                // Even indexes start a new horizontal row in ll_content; index 0 always does, so
                // lastLayout is set before its first use.
                int position = i % 2;
                if (position == 0) {
                    lastLayout = new LinearLayout(getContext());
                    lastLayout.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
                    ll_content.addView(lastLayout, lp);
                }
                View view;
                if (ct.isExtended()) {
                    if (isHigh) {
                        view = inflate(getContext(), 2131493359, null);
                    } else {
                        view = inflate(getContext(), 2131493360, null);
                    }
                } else {
                    if (isHigh) {
                        view = inflate(getContext(), 2131493361, null);
                    } else {
                        view = inflate(getContext(), 2131493362, null);
                    }
                }
                view.setOnClickListener(this);
                view.setTag(fa);
                itemViews.add(view);
                TextView sv_title_t = view.findViewById(2131297264);
                sv_title_t.setText(fa.getName());

                // Zero width with weight 1 splits each row equally between its views.
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                lp2.weight = 1;
                lastLayout.addView(view, lp2);
                // When the last item is alone in its row, an empty view with the same weight keeps
                // it at half width. Example: 5 keys give rows [0,1], [2,3] and [4, blank].
                if (position == 0 && i == actions.size() - 1) {
                    lastLayout.addView(new View(getActivity()), lp2);
                }
            }
        }
        // Labels depend on the new type and key list, so they are reloaded after every rebuild.
        loadData();
    }

    @Override
    protected void initView() {
        IntegrityCheck.checkIntegrity();
        // Both lists must exist before rebuildItems runs, either below or from the type selector.
        actions = new ArrayList<>();
        itemViews = new ArrayList<>();
        type = ControllerType.loadTypeId();
        scene = 0;

        // Changing the protocol saves it, has ProtocolManager refresh its controller and rebuilds
        // the rows, since the key list depends on the type.
        sv_type.setOnClickListener(v -> CarDialogs.showListSelect(getActivity(), (ctt) -> {
            sv_type.setShowSummary(ctt.getName());
            type = ctt.getId();
            ControllerType.saveType(ctt);
            ProtocolManager.getInstance().refreshController();
            rebuildItems();
        }, ControllerType.listSupported(), ControllerType.fromId(type), "选择一个方控协议"));
        sv_type.setShowSummary(ControllerType.fromId(type).getName());
        // Changing the scene keeps the rows and only reloads labels, since the key list does not
        // depend on the scene.
        sv_scene.setOnClickListener(v -> CarDialogs.showListSelect(getActivity(), (ctt) -> {
            sv_scene.setShowSummary(ctt.getName());
            scene = ctt.getValue();
            loadData();
        }, SceneType.listAll(), SceneType.fromCode(scene), "选择一个场景"));
        sv_scene.setShowSummary(SceneType.fromCode(scene).getName());
        rebuildItems();
    }

    @Override
    public String getName() {
        return "方控自定义";
    }

    @Override
    protected int[] getContents() {
        return new int[]{
                R.layout.view_set_fk_study_1, R.layout.view_set_fk_study_2,
                R.layout.view_set_fk_study_3, R.layout.view_set_fk_study_4
        };
    }

    /**
     * Opens a menu of short- and long-press actions for a tapped item view; only item views carry
     * a ProtocolItem tag, and any other view is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof ProtocolItem) {
            ProtocolItem pi = (ProtocolItem) v.getTag();
            ControllerType ct = ControllerType.fromId(type);
            List<CustomMenuDialog.MenuItem> list = new ArrayList<>();
            list.add(new CustomMenuDialog.MenuItem(2131558551, 2131558550, "短按功能", false));
            list.add(new CustomMenuDialog.MenuItem(2131558549, 2131558548, "短按恢复", true));
            // Same condition as loadData's long-press label, so a key that shows no long-press
            // label cannot get a long-press mapping.
            if (ct.isExtended() && pi.getCode() != 0) {
                list.add(new CustomMenuDialog.MenuItem(2131558551, 2131558550, "长按功能", false));
                list.add(new CustomMenuDialog.MenuItem(2131558549, 2131558548, "长按恢复", true));
            }
            CustomMenuDialog menuDialog = new CustomMenuDialog(getActivity());
            menuDialog.setItems(list.toArray(new CustomMenuDialog.MenuItem[0]));
            menuDialog.setHeader(ContextCompat.getDrawable(getActivity(), 2131558408), pi.getName() + " 的操作");
            menuDialog.setOnMenuItemClickListener((isCancel, menuItem) -> {
                if (!isCancel) {
                    // Dispatch is by item text, so these case labels must match the texts given to
                    // the menu items above exactly.
                    switch (menuItem.getText()) {
                        case "短按功能":
                            // Only actions of the current scene are offered, matching the filter
                            // loadData applies when reading rows back.
                            List<ControlAction> caList = new ArrayList<>();
                            for (ControlAction ca : ControlAction.listAll()) {
                                if (ca.getType() == scene) {
                                    caList.add(ca);
                                }
                            }
                            new GroupListSelectExDialog<ControlAction>(getActivity(), "短按要执行的操作", null,
                                    caList, (ca) -> {
                                getActivity().showLoading("数据处理中");
                                ThreadManager.getInstance().execute(() -> {
                                    // Deleting before inserting keeps at most one row per key code
                                    // and type; the delete does not look at the scene, so a pick
                                    // here also replaces a row this key had for another scene.
                                    DbManage.self().delete(
                                            UserFangkongAction.class,
                                            UserFangkongActionDao.Properties.KeyCode.eq(pi.getCode()),
                                            UserFangkongActionDao.Properties.FangkongType.eq(type));
                                    DbManage.self().insert(new UserFangkongAction().setAction(ca.getCode())
                                            .setFangkongType(type).setKeyCode(pi.getCode()));
                                    // loadData posts its own UI work, so it can be called here on
                                    // the worker thread.
                                    loadData();
                                });
                            }).show();
                            break;
                        case "短按恢复":
                            // Removing the user row makes loadData fall back to the scene's
                            // default mapping, or to the unselected text if there is none.
                            new SweetAlertDialog(getActivity(), 3)
                                    .setTitleText("警告").setContentText("是确认删除这个配置?").setCancelText("取消")
                                    .setConfirmText("确认").setConfirmClickListener(sDialog -> {
                                sDialog.dismissWithAnimation();
                                ThreadManager.getInstance().execute(() -> {
                                    DbManage.self().delete(
                                            UserFangkongAction.class,
                                            UserFangkongActionDao.Properties.KeyCode.eq(pi.getCode()),
                                            UserFangkongActionDao.Properties.FangkongType.eq(type));
                                    loadData();
                                });
                            }).show();
                            break;
                        case "长按功能":
                            List<ControlAction> caList2 = new ArrayList<>();
                            for (ControlAction ca : ControlAction.listAll()) {
                                if (ca.getType() == scene) {
                                    caList2.add(ca);
                                }
                            }
                            new GroupListSelectExDialog<ControlAction>(getActivity(), "长按要执行的操作", null,
                                    caList2, (ca) -> {
                                getActivity().showLoading("数据处理中");
                                ThreadManager.getInstance().execute(() -> {
                                    // The long-press row uses the key's flags value as its key
                                    // code, the same key loadData looks up for the long-press
                                    // label.
                                    DbManage.self().delete(
                                            UserFangkongAction.class,
                                            UserFangkongActionDao.Properties.KeyCode.eq(pi.getFlags()),
                                            UserFangkongActionDao.Properties.FangkongType.eq(type));
                                    DbManage.self().insert(new UserFangkongAction().setAction(ca.getCode())
                                            .setFangkongType(type).setKeyCode(pi.getFlags()));
                                    loadData();
                                });
                            }).show();
                            break;
                        case "长按恢复":
                            new SweetAlertDialog(getActivity(), 3)
                                    .setTitleText("警告").setContentText("是确认删除这个配置?").setCancelText("取消")
                                    .setConfirmText("确认").setConfirmClickListener(sDialog -> {
                                sDialog.dismissWithAnimation();
                                ThreadManager.getInstance().execute(() -> {
                                    // Deletes only the long-press row; the row stored under the
                                    // key's code stays.
                                    DbManage.self().delete(
                                            UserFangkongAction.class,
                                            UserFangkongActionDao.Properties.KeyCode.eq(pi.getFlags()),
                                            UserFangkongActionDao.Properties.FangkongType.eq(type));
                                    loadData();
                                });
                            }).show();
                            break;
                    }
                }
            });
            menuDialog.show();
        }
    }

    /**
     * EventBus delivers this on a background thread, so the dialog is dismissed on the UI thread
     * while loadData starts its own worker task right away.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(EmptyEvent event) {
        ThreadManager.getInstance().runOnUiThread(() -> {
            if (dialog != null) {
                dialog.dismissWithAnimation();
                dialog = null;
            }
        });
        loadData();
    }

    /**
     * Has FangkongActionMap reload when the page is hidden, so mappings edited here are picked up
     * by it.
     */
    @Override
    public void onHide() {
        FangkongActionMap.getInstance().reloadActionMap();
    }
}

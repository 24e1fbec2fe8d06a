/*
 * Lists the user's stored UserFangkongAction rows for one FangkongProtocolEnum, and lets the user
 * switch protocol, add rows and delete them. initView builds an id-to-FangkongAction lookup, sets
 * up the list and its adapter, then loads the rows for the current protocol; picking another
 * protocol reloads them. Loading runs the database query on a worker thread and fills the adapter
 * on the UI thread. Adding opens an SFKStudyAdd page, and a successful confirm there triggers a
 * reload here. A long press asks for confirmation before deleting a row.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.fk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.plugin.fk.FangkongProtocolEnum;
import com.torlarex.carlauncher.ex.plugin.fk.action.FangkongAction;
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
import com.torlarex.carlauncher.repertory.web.qqmusic.AppCheck13;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.verify.AppVerify;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.base.BaseAdapterEx;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class SFKStudy extends SetItemView2 implements AdapterView.OnItemLongClickListener {

    @BindView(R.id.sv_fk_type)
    SetItemView sv_fk_type;

    /**
     * Protocol whose rows are shown. It is set from FangkongProtocolEnum.getCurrent in initView,
     * replaced by the selector, and read by loadActions when its task runs.
     */
    private FangkongProtocolEnum fangkongType;
    /**
     * Maps each FangkongAction id to its constant, so a stored action id can be turned back into a
     * name. It is filled once in initView, before any row is drawn.
     */
    private SparseArray<FangkongAction> actionMap;

    private ActionAdapter adapter;

    public SFKStudy(SetActivity activity) {
        super(activity);
    }

    @Override
    public String getName() {
        return "方控自定义";
    }

    @Override
    protected int getContent() {
        if (DeviceUtils.isLandscape((Context) getActivity())) {
            return R.layout.activity_set_component_f_fk_study;
        } else {
            return R.layout.activity_set_component_f_fk_study_no_landscape;
        }
    }

    @Override
    protected void initView() {
        AppVerify.verify();
        actionMap = new SparseArray<>();
        for (FangkongAction action : FangkongAction.values()) {
            actionMap.put(action.getId(), action);
        }
        ListView listView = findViewById(R.id.lv_action);
        listView.setOnItemLongClickListener(this);
        adapter = new ActionAdapter(getActivity());
        listView.setAdapter(adapter);
        // Choosing a protocol updates the row text and the field, then reloads the list. The
        // current choice is passed in as the preselected item.
        sv_fk_type.setOnClickListener(v -> CarDialogs.showListSelect(getActivity(), type_ -> {
            sv_fk_type.setValue(type_.getName());
            fangkongType = type_;
            loadActions();
        }, FangkongProtocolEnum.getAll(), fangkongType, "选择一个方控协议"));
        AppCheck13.check();
        // The initial protocol is set and loaded last, after the adapter and the selector exist,
        // because loadActions fills the adapter.
        fangkongType = FangkongProtocolEnum.getCurrent();
        sv_fk_type.setValue(fangkongType.getName());
        loadActions();
    }

    @Override
    public String rightText() {
        return "添加";
    }

    @Override
    public boolean showRight() {
        return true;
    }

    @Override
    public boolean rightAction() {
        // id 0 is no concrete protocol, so the user has to pick one first
        if (fangkongType.getId() == 0) {
            // Only protocols with a nonzero id are offered. The chosen one goes straight to the
            // add page without changing fangkongType or the shown list.
            List<FangkongProtocolEnum> list = new ArrayList<>();
            for (FangkongProtocolEnum type : FangkongProtocolEnum.getAll()) {
                if (type.getId() != 0) {
                    list.add(type);
                }
            }
            CarDialogs.showListSelect(getActivity(), type -> openAddDialog(type.getId()), list, null, "选择一个方控协议");
        } else {
            openAddDialog(fangkongType.getId());
        }
        return false;
    }

    public void loadActions() {
        // The loading indicator stays until the UI-thread step below hides it.
        getActivity().showLoading("数据加载中");
        ThreadManager.getInstance().execute(() -> {
            // Queries rows whose FangkongType equals the current protocol id. fangkongType is read
            // when the task runs, not when it is queued.
            final List<UserFangkongAction> actions = DbManage.self().getAll(UserFangkongAction.class, UserFangkongActionDao.Properties.FangkongType.eq(fangkongType.getId()));
            ThreadManager.getInstance().runOnUiThread(() -> {
                // The adapter is cleared and refilled in one UI-thread step, so the list shows
                // only the latest result.
                adapter.clear();
                adapter.addItems(actions);
                adapter.notifyDataSetChanged();
                getActivity().hideLoading();
            });
        });
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The row object is taken now, and the dialog below keeps a reference to it until the user
        // confirms.
        final UserFangkongAction action = adapter.getItem(position);
        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), 3);
        dialog.setTitleText("警告")
                .setContentText("是确认删除这个配置?")
                .setCancelText("取消")
                .setConfirmText("确认")
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismissWithAnimation();
                    // The row is taken when the long press happens. It is removed from the
                    // adapter and the list is refreshed on the UI thread, then it is deleted
                    // from the database on the worker thread.
                    for (int i = 0; i < adapter.getCount(); i++) {
                        // Matching is by reference. If the list was reloaded while the dialog was
                        // open, the row is not found here and only the database delete below takes
                        // effect.
                        if (adapter.getItem(i) == action) {
                            adapter.remove(i);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    ThreadManager.getInstance().execute(() -> DbManage.self().delete(action));
                })
                .show();
        // Returns false, so the long press is not reported as consumed.
        return false;
    }

    /**
     * Adapter over UserFangkongAction rows; each row shows the key name and the scene and action
     * name.
     */
    class ActionAdapter extends BaseAdapterEx<UserFangkongAction> {

        ActionAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated only when none is recycled, using the layout that fits
            // the current orientation.
            if (convertView == null) {
                if (DeviceUtils.isLandscape((Context) SFKStudy.this.getActivity())) {
                    convertView = inflater.inflate(R.layout.activity_set_component_f_fk_study_item, parent, false);
                } else {
                    convertView = inflater.inflate(R.layout.activity_set_component_f_fk_study_item_no_landscape, parent, false);
                }
            }
            UserFangkongAction action = items.get(position);
            // A recycled view whose tag equals this item keeps its text. Otherwise both texts are
            // rebuilt and the item is stored as the tag.
            if (!action.equals(convertView.getTag())) {
                TextView tv_key = convertView.findViewById(R.id.tv_key);
                tv_key.setText(getKeyName(action.getFangkongType(), action.getKeyCode()));

                // An unknown action id gives the text "错误". A known one shows the scene name, a
                // colon, then the action name.
                FangkongAction action1 = actionMap.get(action.getAction());
                String actionText = "错误";
                if (action1 != null) {
                    actionText = action1.getScene().getName() + ":" + action1.getName();
                }
                TextView tv_action = convertView.findViewById(R.id.tv_action);
                tv_action.setText(actionText);
                convertView.setTag(action);
            }
            return convertView;
        }
    }


    /**
     * Opens SFKStudyAdd for the given protocol id. The override reloads this list only when that
     * page's confirm returns true, which happens once a row has been stored.
     */
    private void openAddDialog(int type) {
        getActivity().openPage(new SFKStudyAdd(getActivity(), type) {
            @Override
            public boolean rightAction() {
                boolean res = super.rightAction();
                if (res) {
                    loadActions();
                }
                return res;
            }
        });
    }

    /**
     * Turns a protocol id and a key code into the key's display name by scanning that protocol's
     * Key enum. It returns "error" for a null protocol, for an id without a case here (such as 8
     * or 11), and for a key code that no enum value has. The ids covered match those in
     * SFKStudyAdd.getKey, so a new protocol needs a case in both.
     */
    public String getKeyName(Integer fangkongType, int keyCode) {
        String name = "error";
        if (fangkongType == null) {
            return name;
        }
        // The null check above is needed because switching on the Integer unboxes it.
        switch (fangkongType) {
            case 1:
                for (Bc4dProtocol.Key key : Bc4dProtocol.Key.values()) {
                    if (key.getId() == keyCode) {
                        name = key.getName();
                        break;
                    }
                }
                break;
            case 4:
                for (XCarKeyProtocol.Key key : XCarKeyProtocol.Key.values()) {
                    if (key.getId() == keyCode) {
                        name = key.getName();
                        break;
                    }
                }
                break;
            case 3:
                for (BrcProtocol.Key key : BrcProtocol.Key.values()) {
                    if (key.getId() == keyCode) {
                        name = key.getName();
                        break;
                    }
                }
                break;
            case 2:
                for (ZxqProtocol.Key key : ZxqProtocol.Key.values()) {
                    if (key.getId() == keyCode) {
                        name = key.getName();
                        break;
                    }
                }
                break;
            case 5:
                for (YxdProtocol.Key key : YxdProtocol.Key.values()) {
                    if (key.getId() == keyCode) {
                        name = key.getName();
                        break;
                    }
                }
                break;
            case 6:
                for (SmartYouthProtocol.Key key : SmartYouthProtocol.Key.values()) {
                    if (key.getId() == keyCode) {
                        name = key.getName();
                        break;
                    }
                }
                break;
            case 9:
                for (YakjProtocol.Key key : YakjProtocol.Key.values()) {
                    if (key.getId() == keyCode) {
                        name = key.getName();
                        break;
                    }
                }
                break;
            case 10:
                for (SuoFeiYaProtocol.Key key : SuoFeiYaProtocol.Key.values()) {
                    if (key.getId() == keyCode) {
                        name = key.getName();
                        break;
                    }
                }
                break;
            case 7:
                for (SmartKnightProtocol.Key key : SmartKnightProtocol.Key.values()) {
                    if (key.getId() == keyCode) {
                        name = key.getName();
                        break;
                    }
                }
                break;
            case 12:
                for (DydProtocol.Key key : DydProtocol.Key.values()) {
                    if (key.getId() == keyCode) {
                        name = key.getName();
                        break;
                    }
                }
                break;
            default:
                break;
        }
        return name;
    }
}

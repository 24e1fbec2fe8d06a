/*
 * A settings page that lists the saved UserFangkongAction records for one selected FangkongType.
 * It lets the user switch the type, add a record through SFKStudyAdd, and delete a record by long
 * press. onClick opens the page, resets the type to the default and calls loadData. loadData
 * queries the database on a worker thread and refills the adapter on the UI thread. Picking a type
 * and a successful add both reload the list. currentType is shared by the picker, loadData, the
 * add page and the rows, so it must be set before loadData runs.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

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
import com.torlarex.carlauncher.common.view.SetView;
import com.torlarex.carlauncher.ex.device.fangkong.FangkongType;
import com.torlarex.carlauncher.ex.device.fangkong.action.FangkongAction;
import com.torlarex.carlauncher.ex.device.fangkong.extra.Cq1KeyCode;
import com.torlarex.carlauncher.ex.device.fangkong.extra.DuduUbleKeyCode;
import com.torlarex.carlauncher.ex.device.fangkong.extra.KeyFuzhuKeyCode;
import com.torlarex.carlauncher.ex.device.fangkong.protocol.Ca1KeyCode;
import com.torlarex.carlauncher.ex.device.fangkong.protocol.Ca2KeyCode;
import com.torlarex.carlauncher.ex.device.fangkong.protocol.JlKeyCode;
import com.torlarex.carlauncher.ex.device.fangkong.protocol.Lb1KeyCode;
import com.torlarex.carlauncher.ex.device.fangkong.protocol.Nwd1KeyCode;
import com.torlarex.carlauncher.ex.device.fangkong.protocol.XflKeyCode;
import com.torlarex.carlauncher.ex.device.fangkong.touch.TouchArea;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.UserFangkongActionDao;
import com.torlarex.carlauncher.repertory.db.entiy.UserFangkongAction;
import com.torlarex.carlauncher.repertory.web.qqmusic.AppCheck13;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.commonView.OptionPicker;
import com.torlarex.carlauncher.view.base.BaseAdapterEx;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

@SuppressLint("ViewConstructor")
public class SFKStudy extends SetItemView2 implements AdapterView.OnItemLongClickListener, View.OnClickListener {

    @BindView(R.id.sv_fk_type)
    SetView sv_fk_type;

    private ActionAdapter adapter;
    /**
     * This field is null until onClick or the picker assigns it. loadData and the add page both
     * read it.
     */
    private FangkongType currentType;
    /**
     * Maps each FangkongAction id to its constant so that a row can show the stored action's group
     * and name. It is filled in initView.
     */
    private SparseArray<FangkongAction> keyNames;

    public SFKStudy(SetActivity activity) {
        super(activity);
    }

    @Override
    public boolean onButtonClick() {
        // The add page is given the currentType of this moment, and it is subclassed inline so
        // that a successful save reloads this list.
        getActivity().openPage(new SFKStudyAdd(getActivity(), currentType) {
            @Override
            public boolean onButtonClick() {
                boolean save = super.onButtonClick();
                if (save) {
                    SFKStudy.this.loadData();
                }
                return save;
            }
        });
        return false;
    }

    @Override
    protected int getContent() {
        if (DeviceUtils.isLandscape(getActivity())) {
            return R.layout.view_m_fkstudy;
        } else {
            return R.layout.view_p_fkstudy;
        }
    }

    public void loadData() {
        this.getActivity().showLoading("数据加载中");
        ThreadManager.getInstance().execute(() -> {
            // The filter uses currentType as it is when the worker thread runs, so a type change
            // made just before is honoured.
            List<UserFangkongAction> all = DbManage.self().getAll(UserFangkongAction.class, UserFangkongActionDao.Properties.FangkongType.eq(currentType.getId()));
            // The adapter update, change notice and hiding the loading indicator are posted back
            // to the UI thread.
            ThreadManager.getInstance().runOnUiThread(() -> {
                adapter.clear();
                adapter.addAll(all);
                adapter.notifyDataSetChanged();
                getActivity().hideLoading();
            });
        });
    }

    /**
     * The page opens first. The type is then reset to the default on every open, whatever was
     * picked on an earlier visit.
     */
    @Override
    public void onClick(View v) {
        getActivity().openPage(this);
        currentType = FangkongType.getDefault();
        sv_fk_type.setSummary(currentType.getName());
        loadData();
    }

    /**
     * The item is captured at long-press time and looked up again when the user confirms.
     * Returning false reports the long press as not consumed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        final UserFangkongAction item = adapter.getItem(position);
        new SweetAlertDialog(getContext(), 3).setTitleText("警告").setContentText("是确认删除这个配置?").setCancelText("取消").setConfirmText("确认").setConfirmClickListener(dialog -> {
            dialog.dismissWithAnimation();
            // The row is removed from the adapter before its database record is deleted.
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getItem(i) == item) {
                    adapter.removeAt(i);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
            // The delete runs on a worker thread, and nothing reloads the list afterwards.
            ThreadManager.getInstance().execute(() -> {
                DbManage.self().delete(item);
            });
        }).show();
        return false;
    }

    @Override
    protected void initView() {
        IntegrityCheck.checkIntegrity();
        // The map is rebuilt whenever initView runs, from every FangkongAction constant. If two
        // constants share an id, the later one wins.
        keyNames = new SparseArray<>();
        for (FangkongAction k : FangkongAction.values()) {
            keyNames.put(k.getId(), k);
        }
        ListView list = findViewById(R.id.listView);
        list.setOnItemLongClickListener(this);
        adapter = new ActionAdapter(getActivity());
        list.setAdapter(adapter);
        // The picker marks currentType as the current choice. Choosing a type updates the summary,
        // stores the type and reloads the list for it.
        sv_fk_type.setOnClickListener(new OptionPicker<FangkongType>(getActivity(), "选择一个方控协议") {
            @Override
            public Collection<FangkongType> getAll() {
                return Arrays.asList(FangkongType.values());
            }

            @Override
            public boolean onSelected(FangkongType item) {
                sv_fk_type.setSummary(item.getName());
                currentType = item;
                loadData();
                return true;
            }

            @Override
            public FangkongType getCurr() {
                return currentType;
            }
        });
        AppCheck13.check();
    }

    /**
     * The key code is resolved to a display name by scanning, in order, the key enum that belongs
     * to the given type. The first entry whose id equals keyCode supplies the name. For example,
     * with CA_1 and a keyCode equal to a Ca1KeyCode.Key id, that key's name is returned. If
     * nothing matches, "error" is kept.
     */
    public String getActionName(FangkongType type, int keyCode) {
        String action = "error";
        switch (type) {
            // The YLFK type resolves through touch events rather than a key-code enum.
            case YLFK:
                for (TouchArea.TouchEvent te : TouchArea.TouchEvent.values()) {
                    if (te.getId().intValue() == keyCode) {
                        action = te.getName();
                        break;
                    }
                }
                break;
            case CA_1:
                for (Ca1KeyCode.Key key : Ca1KeyCode.Key.values()) {
                    if (key.getId().intValue() == keyCode) {
                        action = key.getName();
                        break;
                    }
                }
                break;
            case CA_2:
                for (Ca2KeyCode.Key key : Ca2KeyCode.Key.values()) {
                    if (key.getId().intValue() == keyCode) {
                        action = key.getName();
                        break;
                    }
                }
                break;
            case JL_1:
                for (JlKeyCode.MediaAction key : JlKeyCode.MediaAction.values()) {
                    if (key.getId().intValue() == keyCode) {
                        action = key.getName();
                        break;
                    }
                }
                break;
            case XFL_1:
                for (XflKeyCode.Key key : XflKeyCode.Key.values()) {
                    if (key.getId().intValue() == keyCode) {
                        action = key.getName();
                        break;
                    }
                }
                break;
            case CQ_1:
                for (Cq1KeyCode.Key key : Cq1KeyCode.Key.values()) {
                    if (key.getId().intValue() == keyCode) {
                        action = key.getName();
                        break;
                    }
                }
                break;
            case NWD1:
                for (Nwd1KeyCode.Key key : Nwd1KeyCode.Key.values()) {
                    if (key.getId().intValue() == keyCode) {
                        action = key.getName();
                        break;
                    }
                }
                break;
            case KEY_FUZHU:
                for (KeyFuzhuKeyCode.Key key : KeyFuzhuKeyCode.Key.values()) {
                    if (key.getId().intValue() == keyCode) {
                        action = key.getName();
                        break;
                    }
                }
                break;
            case LB_1:
                for (Lb1KeyCode.Key key : Lb1KeyCode.Key.values()) {
                    if (key.getId().intValue() == keyCode) {
                        action = key.getName();
                        break;
                    }
                }
                break;
            case DUDU_UBLE_FK:
                for (DuduUbleKeyCode.Key key : DuduUbleKeyCode.Key.values()) {
                    if (key.getId().intValue() == keyCode) {
                        action = key.getName();
                        break;
                    }
                }
                break;
            // Types without a case keep the "error" label.
            default:
                break;
        }
        return action;
    }

    @Override
    public String getButtonText() {
        return "添加";
    }

    @Override
    public boolean hasBottomButton() {
        return true;
    }

    @Override
    public String getName() {
        return "方控自定义";
    }

    class ActionAdapter extends BaseAdapterEx<UserFangkongAction> {

        ActionAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                if (DeviceUtils.isLandscape(getActivity())) {
                    convertView = inflater.inflate(R.layout.item_fk_m, parent, false);
                } else {
                    convertView = inflater.inflate(R.layout.item_fk_p, parent, false);
                }
            }
            UserFangkongAction item = items.get(position);
            // The labels are rewritten only when the recycled view was tagged with a record that
            // is not equal to this one.
            if (!item.equals(convertView.getTag())) {
                ((TextView) convertView.findViewById(R.id.label))
                        .setText(getActionName(FangkongType.fromId(item.getFangkongType()),item.getKeyCode()));
                // If the stored action id is missing from keyNames, a fixed fallback text is shown
                // instead of group:name.
                FangkongAction key = keyNames.get(item.getAction());
                String name = key != null ? (key.getGroup().getName() + ":" + key.getName()) : "错误";
                ((TextView) convertView.findViewById(R.id.keyType)).setText(name);
                convertView.setTag(item);
            }
            return convertView;
        }
    }
}

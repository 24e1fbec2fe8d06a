/*
 * Lists stored plan entities in a ListView and lets the user edit one, add one, quick-add one or
 * delete one after a confirmation. loadPlans reads every PlanEntity on a ThreadManager worker. It
 * deletes any row whose scene-switching action points to a scene that no longer loads, then posts
 * the remaining rows into the shared PlanAdapter. The add and edit pages are anonymous
 * SPlanAddView subclasses whose saveValue reloads the list when the base save reports true, and
 * the quick-add dialog is handed loadPlans for the same purpose. PlanAdapter turns each entity
 * into a one-line summary of trigger, delay, action and target, or into an error line when any of
 * these cannot be resolved.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.plan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlarex.carlauncher.appmenu.QuickTaskHelper;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.appinfo.AppInfo;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.feature.CompareOp;
import com.torlarex.carlauncher.ex.feature.Feature;
import com.torlarex.carlauncher.ex.feature.PlanAction;
import com.torlarex.carlauncher.ex.scene.SceneStore;
import com.torlarex.carlauncher.ex.scene.model.SFwdModel;
import com.torlarex.carlauncher.ex.scene.model.SLedModel;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.entiy.PlanEntity;
import com.torlarex.carlauncher.view.activity.downloadManager.SignatureGuard;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.support.SignatureChecker;
import com.torlarex.carlauncher.view.base.BaseAdapterEx;
import com.torlarex.carlauncher.view.dialog.messageDialog.SweetAlertDialog;
import com.xlsyn.light.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 计划任务设置.
 */

@SuppressLint("ViewConstructor")
public class PlanSettingView extends SetItemView2 implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Shared by the list, the item handlers and loadPlans. It is created in initView, so loadPlans
     * and the click handlers depend on initView having run first.
     */
    private PlanAdapter adapter;

    public PlanSettingView(SetActivity activity) {
        super(activity);
    }

    /**
     * Registers this view for both tap and long press on the plan list and gives the list a fresh
     * adapter. It then routes the add button through onClick.
     */
    @Override
    protected void initView() {
        SignatureGuard.verifySignature();
        ListView lv_plan = findViewById(R.id.lv_plan);
        lv_plan.setOnItemLongClickListener(this);
        lv_plan.setOnItemClickListener(this);
        adapter = new PlanAdapter(getActivity());
        lv_plan.setAdapter(adapter);
        findViewById(R.id.fab_add).setOnClickListener(this);
    }

    /**
     * Fills the list by rereading the whole plan table through loadPlans.
     */
    @Override
    public void init() {
        loadPlans();
    }

    /**
     * The save button on this page opens the quick-add dialog instead of saving anything, and
     * passes loadPlans so the list can be reloaded from there; the method itself returns false
     * every time.
     */
    @Override
    public boolean saveValue() {
        QuickTaskHelper.showQuickAddDialog(getActivity(), this::loadPlans);
        return false;
    }

    @Override
    protected int[] getContents() {
        return new int[]{R.layout.s_plan_setting_view, R.layout.s_plan_setting_view2};
    }

    /**
     * Shows a loading indicator, then does the database read and clean-up on a worker. Only
     * actions 311 and 314 are checked: their actionValue must parse as an integer scene id that
     * SceneStore.load resolves to an SLedModel or an SFwdModel respectively. Every other action
     * passes unchecked.
     */
    public void loadPlans() {
        getActivity().showLoading("数据加载中");
        ThreadManager.getInstance().execute(() -> {
            List<PlanEntity> rawPlans = DbManage.self().getAll(PlanEntity.class);
            Logger.log(PlanSettingView.this, rawPlans);
            List<PlanEntity> plans = new ArrayList<>();
            for (PlanEntity entity : rawPlans) {
                // Set when the referenced scene cannot be used. Such rows are removed from the
                // database, not just left out of the list.
                boolean invalid = false;
                if (StringUtils.objectEquals(entity.getAction(), 311)) {
                    try {
                        // Example: actionValue "12" loads scene 12. The value "abc", or null,
                        // throws from parseInt and lands in the catch, and a null model marks the
                        // row invalid as well.
                        SLedModel model = SceneStore.load(Integer.parseInt(entity.getActionValue()), SLedModel.class);
                        if (model == null) {
                            invalid = true;
                        }
                    } catch (Exception e) {
                        invalid = true;
                    }
                } else if (StringUtils.objectEquals(entity.getAction(), 314)) {
                    try {
                        SFwdModel model = SceneStore.load(Integer.parseInt(entity.getActionValue()), SFwdModel.class);
                        if (model == null) {
                            invalid = true;
                        }
                    } catch (Exception e) {
                        invalid = true;
                    }
                }

                if (!invalid) {
                    plans.add(entity);
                } else {
                    // Deletion is requested with a bare entity that holds only this row's id.
                    DbManage.self().delete(new PlanEntity().setId(entity.getId()));
                }
            }
            // The data swap and the redraw are posted through ThreadManager instead of being
            // called on this worker thread.
            ThreadManager.getInstance().post(() -> {
                // Clearing and then calling addAll replaces the adapter contents as a whole, so
                // removed rows vanish in the same redraw.
                adapter.clear();
                adapter.addAll(plans);
                adapter.notifyDataSetChanged();
            });
            getActivity().hideLoading();
        });
    }

    @Override
    public void onClick(View v) {
        // The add button opens a blank SPlanAddView, and any other clicked view opens this
        // settings page itself.
        if (v.getId() == R.id.fab_add) {
            // Reload the list only when the base saveValue returns true. A false result
            // leaves the list unchanged.
            getActivity().openPage(new SPlanAddView(getActivity()) {
                @Override
                public boolean saveValue() {
                    boolean quit = super.saveValue();
                    if (quit) {
                        PlanSettingView.this.loadPlans();
                    }
                    return quit;
                }
            });
        } else {
            getActivity().openPage(PlanSettingView.this);
        }
    }

    /**
     * Label for the save button, which saveValue uses to open quick-add.
     */
    @Override
    public String getSaveText() {
        return "快速添加";
    }

    @Override
    public boolean showSaveButton() {
        return true;
    }

    @Override
    public String getName() {
        return "计划任务";
    }

    /**
     * Editing reuses the add page: setEntity hands over the tapped entity before the page opens. A
     * true result from the base save reloads the list, the same as in the add flow.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PlanEntity entity = adapter.getItem(position);
        SPlanAddView addView = new SPlanAddView(getActivity()) {
            @Override
            public boolean saveValue() {
                boolean quit = super.saveValue();
                if (quit) {
                    PlanSettingView.this.loadPlans();
                }
                return quit;
            }
        };
        addView.setEntity(entity);
        getActivity().openPage(addView);
    }

    /**
     * Asks for confirmation before deleting. Returning true consumes the long press, so
     * onItemClick does not also fire for it.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText("警告!")
                .setContentText("是确认删除这个配置?")
                .setCancelText("取消")
                .setConfirmText("确认")
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    // Reads the entity at the position captured at long-press time and deletes
                    // that row by id. It then posts removal of the same position from the adapter.
                    PlanEntity entity = adapter.getItem(position);
                    DbManage.self().delete(new PlanEntity().setId(entity.getId()));
                    ThreadManager.getInstance().post(() -> {
                        adapter.removeItem(position);
                        adapter.notifyDataSetChanged();
                    });
                }).show();
        return true;
    }

    /**
     * 计划适配器.
     */
    public static class PlanAdapter extends BaseAdapterEx<PlanEntity> {

        PlanAdapter(Context context) {
            super(context);
        }

        /**
         * Inflates one of four row layouts, chosen by DeviceUtils.isPad and the result of
         * ActivityGuard.isAllowed. The resolved trigger, compare operator, action and app are
         * cached in the holder, so a recycled row only resolves again the parts that changed.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SignatureChecker.verifySignature();
            PlanViewHolder holder;
            if (convertView == null) {
                if (!DeviceUtils.isPad()) {
                    if (ActivityGuard.isAllowed(context)) {
                        convertView = inflater.inflate(R.layout.item_plan, parent, false);
                    } else {
                        convertView = inflater.inflate(R.layout.item_plan_2, parent, false);
                    }
                } else {
                    if (ActivityGuard.isAllowed(context)) {
                        convertView = inflater.inflate(R.layout.item_plan_t, parent, false);
                    } else {
                        convertView = inflater.inflate(R.layout.item_plan2_t, parent, false);
                    }
                }
                holder = new PlanViewHolder();
                holder.titleView = convertView.findViewById(R.id.title);
                convertView.setTag(holder);
            } else {
                holder = (PlanViewHolder) convertView.getTag();
            }
            PlanEntity entity = items.get(position);
            // Skips all work when this recycled row already shows an equal entity, judged by
            // StringUtils.objectEquals.
            if (!StringUtils.objectEquals(holder.entity, entity)) {
                holder.entity = entity;
                // Each lookup is reused while its id or code still matches the entity, and is
                // resolved again otherwise. For example, a holder cached for trigger 3 is resolved
                // again when the row now shows trigger 7.
                if (holder.trigger == null || !StringUtils.objectEquals(holder.trigger.getId(), entity.getTrigger())) {
                    holder.trigger = Feature.forId(entity.getTrigger());
                }

                if (holder.triggerMethod == null || !StringUtils.objectEquals(holder.triggerMethod.getValue(), entity.getTriggerMethod())) {
                    holder.triggerMethod = CompareOp.forValue(entity.getTriggerMethod());
                }

                if (holder.action == null || !StringUtils.objectEquals(holder.action.getCode(), entity.getAction())) {
                    holder.action = PlanAction.fromCode(entity.getAction());
                }

                // Actions 1, 2 and 10 carry an app identifier in actionValue. For any other
                // action, or when actionValue is empty, the cached app is dropped.
                if (StringUtils.isNotEmpty(entity.getActionValue())) {
                    if (holder.action != null
                            && (StringUtils.objectEquals(holder.action.getCode(), 2)
                            || StringUtils.objectEquals(holder.action.getCode(), 1)
                            || StringUtils.objectEquals(holder.action.getCode(), 10))) {
                        // The cached app is kept only while its clazz equals actionValue;
                        // otherwise findApp looks it up again.
                        if (holder.app == null || !holder.app.clazz.equals(entity.getActionValue())) {
                            holder.app = AppManager.getInstance().findApp(entity.getActionValue());
                        }
                    } else {
                        holder.app = null;
                    }
                } else {
                    holder.app = null;
                }

                // A row counts as failed when the trigger or action did not resolve, the delay is
                // negative, no compare operator resolved, or an app action found no matching app.
                // Failed rows show a single error line asking the user to delete them.
                boolean failure = holder.trigger == null || holder.action == null || entity.getDelay() < 0;

                if (holder.trigger != null
                        && (StringUtils.objectEquals(holder.trigger.getId(), 3)
                        || StringUtils.objectEquals(holder.trigger.getId(), 4))) {
                    if (holder.triggerMethod == null) {
                        failure = true;
                    }
                }

                if ((holder.app == null && holder.action != null
                        && (StringUtils.objectEquals(holder.action.getCode(), 2)
                        || StringUtils.objectEquals(holder.action.getCode(), 1)
                        || StringUtils.objectEquals(holder.action.getCode(), 10)))) {
                    failure = true;
                }

                if (holder.trigger == null || holder.action == null || holder.triggerMethod == null) {
                    failure = true;
                }

                String title;
                // Builds the summary in a fixed order: trigger, optional delay, action, then a
                // target that depends on the action.
                if (!failure) {
                    String tName = holder.trigger.getName();
                    // Cuts the name from the first opening parenthesis onward, so "Speed(km/h)"
                    // becomes "Speed" before the condition is appended.
                    if (tName.contains("(")) {
                        tName = tName.substring(0, tName.indexOf("("));
                    }

                    // Triggers 3 and 4 append the operator name and the value, so operator ">"
                    // with value 60 gives "Speed(>60)". Trigger 7 appends the raw value after a
                    // 检测值 label.
                    if (StringUtils.objectEquals(holder.trigger.getId(), 3)
                            || StringUtils.objectEquals(holder.trigger.getId(), 4)) {
                        tName = tName + "(" + holder.triggerMethod.getName() + entity.getTriggerValue() + ")";
                    } else if (StringUtils.objectEquals(holder.trigger.getId(), 7)) {
                        tName = tName + "(检测值:" + entity.getTriggerValue() + ")";
                    }

                    title = "触发条件: [" + tName + "] ";

                    // A zero delay adds nothing, while a delay of 5 appends " , 延迟: 5 秒 ".
                    if (entity.getDelay() > 0) {
                        title = title + " , 延迟: " + entity.getDelay() + " 秒 ";
                    }

                    tName = holder.action.getName();
                    if (tName.contains("(")) {
                        tName = tName.substring(0, tName.indexOf("("));
                    }
                    title = title + ", 执行: [" + tName + "] 操作";

                    // App actions show the linked app's name, and action 5 shows actionValue as
                    // written.
                    if (StringUtils.objectEquals(holder.action.getCode(), 2)
                            || StringUtils.objectEquals(holder.action.getCode(), 1)
                            || StringUtils.objectEquals(holder.action.getCode(), 10)) {
                        if (holder.app != null) {
                            title = title + " , 关联APP [" + holder.app.name + "] ";
                        } else {
                            title = title + " , 关联APP [无效] ";
                        }
                    } else if (StringUtils.objectEquals(holder.action.getCode(), 5)) {
                        title = title + " , 展示信息 [" + entity.getActionValue() + "] ";
                    } else if (StringUtils.objectEquals(holder.action.getCode(), 311)) {
                        // Scene actions load the scene again by id. A parse error, or a null model
                        // whose getName then throws, falls into the catch and shows a lost-scene
                        // message instead.
                        try {
                            SLedModel model = SceneStore.load(Integer.parseInt(entity.getActionValue()), SLedModel.class);
                            title = title + " , 切换至场景 [" + model.getName() + "] ";
                        } catch (Exception e) {
                            title = title + " , 场景丢失，请删除此信息！";
                        }
                    } else if (StringUtils.objectEquals(holder.action.getCode(), 314)) {
                        try {
                            SFwdModel model = SceneStore.load(Integer.parseInt(entity.getActionValue()), SFwdModel.class);
                            title = title + " , 切换至场景 [" + model.getName() + "] ";
                        } catch (Exception e) {
                            title = title + " , 场景丢失，请删除此信息！";
                        }
                    }
                } else {
                    title = "信息出现错误,请自行删除此条信息";
                }
                // Only reached when the entity changed, so unchanged recycled rows keep their
                // existing text.
                holder.titleView.setText(title);
            }
            return convertView;
        }

        /**
         * Per-row cache: entity records what the row currently shows, and the other fields hold
         * lookups reused across rebinds.
         */
        private static class PlanViewHolder {
            private TextView titleView;
            private PlanEntity entity;
            private Feature trigger;
            private PlanAction action;
            private AppInfo app;
            private CompareOp triggerMethod;
        }
    }
}

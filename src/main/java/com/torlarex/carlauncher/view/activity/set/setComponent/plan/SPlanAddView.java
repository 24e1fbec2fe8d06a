/*
 * Holds one plan being created or edited as plain fields, and each row's click handler opens a
 * dialog whose callback writes the matching field and that row's label. setTriggerType and
 * setActionType also decide which extra rows are visible and what the action-value row asks for.
 * setEntity loads a stored PlanEntity into the same fields and labels so that editing reuses one
 * path. saveValue checks the fields and then either inserts a new row or updates the loaded one,
 * depending on whether planId was set.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent.plan;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;

import butterknife.BindView;

import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.appinfo.AppInfo;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.feature.CompareOp;
import com.torlarex.carlauncher.ex.feature.Feature;
import com.torlarex.carlauncher.ex.feature.PlanAction;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.scene.SceneStore;
import com.torlarex.carlauncher.ex.scene.model.SFwdModel;
import com.torlarex.carlauncher.ex.scene.model.SLedModel;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.entiy.PlanEntity;
import com.torlarex.carlauncher.repertory.server.AppCheck12;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.view.activity.set.SignatureVerifier;
import com.torlarex.carlauncher.view.activity.set.dialog.GroupListSelectExDialog;
import com.torlarex.carlauncher.view.activity.set.dialog.InputDialog;
import com.torlarex.carlauncher.view.activity.set.dialog.NumSelectDialog;
import com.torlarex.carlauncher.view.activity.set.item.SetAppInfo;
import com.xlsyn.light.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Settings page that creates or edits one plan: a trigger, an optional compare method and value, a
 * delay, an action and an optional action value. It is saved through saveValue.
 */
@SuppressLint("ViewConstructor")
public class SPlanAddView extends SetItemView2 implements View.OnClickListener {

    /**
     * Zero means no trigger chosen yet; saveValue refuses to save while it is zero, and the
     * trigger dialog then opens with nothing preselected.
     */
    private int triggerType = 0;
    /**
     * Compare-method value taken from CompareOp; it is only asked for when the trigger is 3 or 4,
     * but it is saved for every plan.
     */
    private int triggerMethod = 0;
    /**
     * Number compared against the trigger; saveValue requires at least 5 for trigger 7 and at
     * least 0 for triggers 3 and 4.
     */
    private int triggerValue = 0;
    /**
     * Position picked in the 0 to 120 delay dialog, saved as the plan's delay.
     */
    private int delay = 0;
    private int actionType = 0;
    /**
     * Holds different data depending on the action: an activity class name for actions 1, 2 and
     * 10, free text for 5, and a scene mark as a decimal string for 311 and 314.
     */
    private String actionValue;
    /**
     * Null for a new plan, so saveValue inserts; setEntity sets it from the loaded plan, so
     * saveValue updates that row.
     */
    private Long planId;

    @BindView(R.id.sv_select_trigger)
    SetItemView sv_select_trigger;
    @BindView(R.id.sv_select_delay)
    SetItemView sv_select_delay;
    @BindView(R.id.sv_select_action)
    SetItemView sv_select_action;
    @BindView(R.id.sv_select_trigger_method)
    SetItemView sv_select_trigger_method;
    @BindView(R.id.sv_select_trigger_value)
    SetItemView sv_select_trigger_value;
    @BindView(R.id.sv_select_action_value)
    SetItemView sv_select_action_value;


    public SPlanAddView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected int[] getContents() {
        // Four resource ids passed to the base page as its content.
        return new int[]{2131493186, 2131493187, 2131493188, 2131493189};
    }

    @Override
    protected void initView() {
        sv_select_trigger.setOnClickListener(v -> {
            SPlanAddView view = this;
            // The current Feature is preselected only when a trigger has already been chosen,
            // because id 0 stands for no choice; the chosen item goes to setTriggerType.
            Dialog dialog = new GroupListSelectExDialog<>(getActivity(), "选择一个条件", (triggerType == 0 ? null : Feature.forId(triggerType)), Feature.all(), view::setTriggerType);
            dialog.show();
        });
        SignatureVerifier.checkSignature();
        // The compare-method and value rows stay hidden until setTriggerType picks a trigger that
        // needs them.
        sv_select_trigger_method.setVisibility(View.GONE);
        sv_select_trigger_method.setOnClickListener(v -> {
            CarDialogs.showListSelect(getActivity(), t -> {
                triggerMethod = t.getValue();
                sv_select_trigger_method.setValue(t.getName());
            }, CompareOp.all(), CompareOp.forValue(triggerMethod), "选择一个判断方式");
        });
        sv_select_trigger_value.setVisibility(View.GONE);
        sv_select_trigger_value.setOnClickListener(v -> {
            // The dialog opens with the current number as text; the callback's return value
            // accepts or rejects the input.
            new InputDialog(getActivity(), "请输入一个值", triggerValue + "", "", t -> {
                try {
                    // "12" is stored as 12, while "abc" throws, shows a toast and returns false,
                    // so the previous value and label stay.
                    triggerValue = Integer.parseInt(t);
                    sv_select_trigger_value.setValue(t);
                    return true;
                } catch (Exception e) {
                    Notifier.getInstance().showToast("输入的值是错的!");
                    return false;
                }
            }).show();
        });
        AppCheck12.check();
        sv_select_delay.setOnClickListener(v -> {
            // Offers 0 to 120 with the current delay preselected; the stored value is the picked
            // position and the label is the text the dialog passes back.
            new NumSelectDialog(getActivity(), "选择延迟", "秒", 0, 120, delay, (pos, t) -> {
                delay = pos;
                sv_select_delay.setValue(t);
                return true;
            }).show();
        });

        sv_select_action.setOnClickListener(v -> {
            SPlanAddView view = this;
            // As with the trigger, code 0 means no action yet, so nothing is preselected;
            // setActionType handles the choice and clears any earlier action value.
            Dialog dialog = new GroupListSelectExDialog<>(getActivity(), "选择一个动作", (actionType == 0 ? null : PlanAction.fromCode(actionType)), PlanAction.getAll(), view::setActionType);
            dialog.show();
        });
        sv_select_action_value.setVisibility(View.GONE);
        sv_select_action_value.setOnClickListener(v -> {
            // Actions 1, 2 and 10 all take a launcher app, picked from a fresh list each time the
            // row is clicked.
            if (StringUtils.objectEquals(actionType, 1) || StringUtils.objectEquals(actionType, 2) || StringUtils.objectEquals(actionType, 10)) {
                Collection<SetAppInfo> collection = new ArrayList<>();
                // The launcher apps are copied into a new list before wrapping, so the loop works
                // on its own list.
                List<AppInfo> launcherApps = new ArrayList<>(AppManager.getInstance().getLauncherApps());
                SetAppInfo selectItem = null;
                for (AppInfo launcherApp : launcherApps) {
                    SetAppInfo setAppInfo = new SetAppInfo(launcherApp);
                    collection.add(setAppInfo);
                    // The app whose class name equals the stored actionValue is preselected; if
                    // several match, the last one wins.
                    if (StringUtils.objectEquals(setAppInfo.getAppInfo().clazz, actionValue)) {
                        selectItem = setAppInfo;
                    }
                }
                CarDialogs.showArraySelect(getActivity(), appItem -> {
                    // Only the class name is stored, while the label shows the app key; setEntity
                    // later finds the app again by that class name.
                    actionValue = appItem.getAppInfo().clazz;
                    sv_select_action_value.setValue(appItem.getAppKey());
                }, collection.toArray(new SetAppInfo[0]), selectItem, "选择一个APP");
            } else if (StringUtils.objectEquals(actionType, 5)) {
                // Action 5 takes any text, including empty text; saveValue then rejects an empty
                // message.
                new InputDialog(getActivity(), "请输入一条信息", actionValue, "", t -> {
                    actionValue = t;
                    sv_select_action_value.setValue(t);
                    return true;
                }).show();
            } else if (StringUtils.objectEquals(actionType, 311)) {
                List<SLedModel> ledModelList = SceneStore.loadAll(SLedModel.class);
                // With no stored scenes there is nothing to pick, so only a toast is shown and
                // actionValue stays as it was.
                if (ledModelList.size() > 0) {
                    new LedSceneSelectDialog(this, getActivity(), "选择一个LED节目", ledModelList, model -> {
                        // The scene's mark is stored as a string, for example mark 3 becomes "3",
                        // and setEntity parses it back to load the scene's name.
                        actionValue = model.getMark() + "";
                        sv_select_action_value.setValue(model.getName());
                    }).show();
                } else {
                    Notifier.getInstance().showToast("请先到示例应用设置->LED场景设置添加场景！");
                }
            } else if (StringUtils.objectEquals(actionType, 314)) {
                // Same flow as action 311 but for SFwdModel scenes and FwdSceneSelectDialog.
                List<SFwdModel> ledModelList = SceneStore.loadAll(SFwdModel.class);
                if (ledModelList.size() > 0) {
                    new FwdSceneSelectDialog(this, getActivity(), "选择一个氛围灯场景", ledModelList, model -> {
                        actionValue = model.getMark() + "";
                        sv_select_action_value.setValue(model.getName());
                    }).show();
                } else {
                    Notifier.getInstance().showToast("请先到示例应用设置->LED场景设置添加场景！");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicking this view opens it as a page in the settings activity.
        getActivity().openPage(this);
    }

    @Override
    public String getName() {
        return "添加一个计划任务";
    }

    @Override
    public boolean showSaveButton() {
        return true;
    }

    @Override
    public String getSaveText() {
        return "确认";
    }

    // Validates the selections and stores the plan; false keeps the page open
    @Override
    public boolean saveValue() {
        // First check: a plan needs both a trigger and an action.
        if (triggerType == 0 || actionType == 0) {
            Notifier.getInstance().showToast("请选择正确信息");
            return false;
        }
        // These actions cannot run without a target, so an empty or null actionValue stops the
        // save; other actions may save with none.
        if ((StringUtils.objectEquals(actionType, 1)
                || StringUtils.objectEquals(actionType, 2)
                || StringUtils.objectEquals(actionType, 10)
                || StringUtils.objectEquals(actionType, 5)
                || StringUtils.objectEquals(actionType, 314)
                || StringUtils.objectEquals(actionType, 311))
                && StringUtils.isEmpty(actionValue)) {
            Notifier.getInstance().showToast("请选择正确信息");
            return false;
        }
        // Trigger 7 needs a value of at least 5, so 4 is refused and 5 passes.
        if (StringUtils.objectEquals(triggerType, 7) && triggerValue < 5) {
            Notifier.getInstance().showToast("判断值最小为5!");
            return false;
        }
        // Triggers 3 and 4 refuse negative values; zero is allowed.
        if ((StringUtils.objectEquals(triggerType, 3) || StringUtils.objectEquals(triggerType, 4))
                && triggerValue < 0) {
            Notifier.getInstance().showToast("判断值最小为0!");
            return false;
        }
        // All fields are copied into a new entity whether or not the chosen trigger or action uses
        // them.
        PlanEntity planEntity = new PlanEntity()
                .setTrigger(triggerType)
                .setAction(actionType)
                .setDelay(delay)
                .setTriggerValue(triggerValue)
                .setTriggerMethod(triggerMethod)
                .setActionValue(actionValue);
        // A null planId means the page was not filled by setEntity, so a new row is inserted;
        // otherwise the entity gets the loaded id and replaces that row.
        if (planId == null) {
            DbManage.self().insert(planEntity);
        } else {
            DbManage.self().update(planEntity.setId(planId));
        }
        return true;
    }

    public void setEntity(PlanEntity planEntity) {
        // A null entity leaves the page as a blank new plan.
        if (planEntity == null) return;
        planId = planEntity.getId();
        // Goes through setTriggerType so that row visibility matches the loaded trigger, just as
        // after a user choice.
        setTriggerType(Feature.forId(planEntity.getTrigger()));
        triggerMethod = planEntity.getTriggerMethod();
        sv_select_trigger_method.setValue(CompareOp.forValue(triggerMethod).getName());
        // The trigger value and delay may be null in a stored plan; then the field keeps its
        // default of 0 and the label is not changed.
        if (planEntity.getTriggerValue() != null) {
            triggerValue = planEntity.getTriggerValue();
            sv_select_trigger_value.setValue(triggerValue + "");
        }
        if (planEntity.getDelay() != null) {
            delay = planEntity.getDelay();
            sv_select_delay.setValue(delay + "秒");
        }
        // setActionType clears actionValue, so the stored value must be assigned after this call,
        // not before.
        setActionType(PlanAction.fromCode(planEntity.getAction()));
        actionValue = planEntity.getActionValue();
        // The label is recovered by matching the stored class name against the current launcher
        // apps; if none matches, the row keeps the placeholder set by setActionType.
        if (StringUtils.objectEquals(actionType, 1) || StringUtils.objectEquals(actionType, 2) || StringUtils.objectEquals(actionType, 10)) {
            List<AppInfo> launcherApps = new ArrayList<>(AppManager.getInstance().getLauncherApps());
            for (AppInfo launcherApp : launcherApps) {
                if (StringUtils.objectEquals(launcherApp.clazz, actionValue)) {
                    sv_select_action_value.setValue(launcherApp.name.toString());
                    break;
                }
            }
        } else if (StringUtils.objectEquals(actionType, 5)) {
            sv_select_action_value.setValue(actionValue);
        } else if (StringUtils.objectEquals(actionType, 311)) {
            // A value that is not a number, or a scene that cannot be loaded, is ignored and the
            // label stays empty; actionValue still holds the stored text.
            try {
                SLedModel model = SceneStore.load(Integer.parseInt(planEntity.getActionValue()), SLedModel.class);
                sv_select_action_value.setValue(model.getName());
            } catch (Exception ignore) {
            }
        } else if (StringUtils.objectEquals(actionType, 314)) {
            // Same recovery as action 311, using SFwdModel scenes.
            try {
                SFwdModel model = SceneStore.load(Integer.parseInt(planEntity.getActionValue()), SFwdModel.class);
                sv_select_action_value.setValue(model.getName());
            } catch (Exception ignore) {
            }
        }
    }

    private void setTriggerType(Feature type) {
        triggerType = type.getId();
        sv_select_trigger.setValue(type.getName());
        // Both extra rows are hidden first so that a row shown for the earlier trigger does not
        // stay visible.
        sv_select_trigger_method.setVisibility(View.GONE);
        sv_select_trigger_value.setVisibility(View.GONE);
        // Triggers 3 and 4 need both a compare method and a value, while trigger 7 shows only the
        // value row.
        if (StringUtils.objectEquals(triggerType, 3) || StringUtils.objectEquals(triggerType, 4)) {
            sv_select_trigger_method.setVisibility(View.VISIBLE);
            sv_select_trigger_value.setVisibility(View.VISIBLE);
        }
        if (StringUtils.objectEquals(triggerType, 7)) {
            sv_select_trigger_value.setVisibility(View.VISIBLE);
        }
    }

    private void setActionType(PlanAction action) {
        actionType = action.getCode();
        sv_select_action.setValue(action.getName());
        // Any action change clears the old value, so a class name chosen for an app action cannot
        // be saved with a scene action.
        actionValue = "";
        // The value row is hidden unless the action is one of the five codes below, each of which
        // sets its own title and placeholder.
        sv_select_action_value.setVisibility(View.GONE);
        if (StringUtils.objectEquals(actionType, 1) || StringUtils.objectEquals(actionType, 2) || StringUtils.objectEquals(actionType, 10)) {
            sv_select_action_value.setTitleEx("活动关联的APP");
            sv_select_action_value.setValue("选择一个APP");
            sv_select_action_value.setVisibility(View.VISIBLE);
        } else if (StringUtils.objectEquals(actionType, 5)) {
            sv_select_action_value.setTitleEx("显示的消息");
            sv_select_action_value.setValue("点击输入");
            sv_select_action_value.setVisibility(View.VISIBLE);
        } else if (StringUtils.objectEquals(actionType, 311)) {
            sv_select_action_value.setTitleEx("LED场景");
            sv_select_action_value.setValue("");
            sv_select_action_value.setVisibility(View.VISIBLE);
        } else if (StringUtils.objectEquals(actionType, 314)) {
            sv_select_action_value.setTitleEx("氛围灯场景");
            sv_select_action_value.setValue("");
            sv_select_action_value.setVisibility(View.VISIBLE);
        }
    }
}

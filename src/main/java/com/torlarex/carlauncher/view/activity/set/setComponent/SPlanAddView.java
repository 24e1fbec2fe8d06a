/*
 * Builds or edits one scheduled plan: the user picks a trigger, an optional comparison method and
 * value, a delay in seconds and an action with its argument, and savePlan turns these choices into
 * a PlanEntity that it inserts or updates in the database. setTrigger2 and setAction2 decide which
 * extra rows are visible, and setAction2 also clears the previous action's argument. loadPlan
 * fills the same fields and rows from a stored entity and keeps its id, so the next save updates
 * that row instead of adding one. The bound rows must exist before loadPlan or either setter runs,
 * because all three write to them directly.
 */
package com.torlarex.carlauncher.view.activity.set.setComponent;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;

import butterknife.BindView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.manage.app.AppInfo;
import com.torlarex.carlauncher.ex.manage.app.AppInfoManage;
import com.torlarex.carlauncher.ex.manage.plan.PlanAction;
import com.torlarex.carlauncher.ex.manage.plan.PlanTrigger;
import com.torlarex.carlauncher.ex.manage.plan.PlanTriggerMethod;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.entiy.PlanEntity;
import com.torlarex.carlauncher.repertory.server.AppCheck12;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.view.activity.set.dialog.InputDialog;
import com.torlarex.carlauncher.view.activity.set.dialog.NumSelectDialog;
import com.torlarex.carlauncher.view.activity.set.item.AppListItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

@SuppressLint("ViewConstructor")
public class SPlanAddView extends SetItemView2 implements View.OnClickListener {

    @BindView(R.id.sv_select_trigger)
    SetItemView sv_select_trigger;                          // 选择触发事件
    @BindView(R.id.sv_select_delay)
    SetItemView sv_select_delay;                            // 选取一个延迟时间
    @BindView(R.id.sv_select_action)
    SetItemView sv_select_action;                           // 选取一个动作
    @BindView(R.id.sv_select_action_app)
    SetItemView sv_select_action_app;
    @BindView(R.id.sv_select_trigger_method)
    SetItemView sv_select_trigger_method;                   // 选取一个触发方法
    @BindView(R.id.sv_select_trigger_value)
    SetItemView sv_select_trigger_value;
    @BindView(R.id.sv_select_action_show_message)
    SetItemView sv_select_action_show_message;
    @BindView(R.id.sv_select_action_led_model)
    SetItemView sv_select_action_led_model;


    /**
     * Null until a trigger is chosen or loaded; savePlan refuses to save while StringUtils.isEmpty
     * reports it empty.
     */
    private PlanTrigger trigger;
    /**
     * Defaults to EQ, so a plan saved without opening the method dialog stores EQ's id.
     */
    private PlanTriggerMethod triggerMethod = PlanTriggerMethod.EQ;

    /**
     * Checked only for IDLE, which needs at least 5, and for SPEED or REV, which need at least 0.
     */
    private int triggerValue = 0;

    /**
     * Delay in seconds, picked in the range 0 to 120.
     */
    private int delay = 0;

    private PlanAction action;

    /**
     * Action arguments: savePlan keeps only the one matching the chosen app, message or LED action
     * and nulls the others.
     */
    private AppListItem selectedApp;
    private String actionMessage;
    private Integer ledNumber;
    /**
     * Null for a new plan; loadPlan sets it so that savePlan updates the stored row instead of
     * inserting.
     */
    private Long planId;

    public SPlanAddView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected int getContent() {
        // Portrait screens use the vertical layout, landscape screens the wide one.
        return !DeviceUtils.isLandscape(getActivity()) ? R.layout.s_plan_add_view_vertical : R.layout.s_plan_add_view;
    }

    @Override
    protected void initView() {

        // 选取一个触发条件
        sv_select_trigger.setOnClickListener(v ->
                CarDialogs.showArraySelect(getActivity(), this::setTrigger2, PlanTrigger.values(), trigger, "选择一个条件"));

        IntegrityCheck.checkIntegrity();

        // 如果是触发条件是转速，则还要设置方式和值
        sv_select_trigger_method.setVisibility(View.GONE);
        sv_select_trigger_method.setOnClickListener(v ->
                CarDialogs.showArraySelect(getActivity(), type -> {
                    triggerMethod = type;
                    sv_select_trigger_method.setValue(type.getName());
                }, PlanTriggerMethod.values(), triggerMethod, "选择一个判断方式"));

        sv_select_trigger_value.setVisibility(View.GONE);
        // The text must parse as an int; for input such as "abc" the parse throws, a toast is
        // shown and false is returned, so triggerValue keeps its old value.
        sv_select_trigger_value.setOnClickListener(v ->
                new InputDialog(getActivity(),
                        "请输入一个值",
                        triggerValue + "", "", input ->
                {
                    try {
                        triggerValue = Integer.parseInt(input);
                        sv_select_trigger_value.setValue(input);
                        return true;
                    } catch (Exception e) {
                        Notifier.getInstance().showToast("输入的值是错的!");
                    }
                    return false;
                }
                ).show());

        AppCheck12.check();

        // 选取一个延迟时间
        sv_select_delay.setOnClickListener(v ->
                new NumSelectDialog(getActivity(),
                        "选择延迟", "秒",
                        0, 120,
                        delay, (value, desc) ->
                {
                    delay = value;
                    sv_select_delay.setValue(desc);
                    return true;
                }
                ).show()
        );

        sv_select_action.setOnClickListener(v ->
                new ActionSelectDialog(this, getActivity(), "选择一个动作", action,
                        Arrays.asList(PlanAction.values()), this::setAction2).show());

        sv_select_action_app.setVisibility(View.GONE);
        // Each installed app is wrapped in an AppListItem for the pick list; the chosen item is
        // kept whole so savePlan can read its package name.
        sv_select_action_app.setOnClickListener(v -> {
            final Collection<AppListItem> actionItems = new ArrayList<>();
            for (AppInfo item : new ArrayList<>(AppInfoManage.self().getAppInfos())) {
                actionItems.add(new AppListItem(item));
            }
            CarDialogs.showArraySelect(getActivity(), action -> {
                selectedApp = action;
                sv_select_action_app.setValue(action.getLabel());
            }, actionItems.toArray(new AppListItem[0]), selectedApp, "选择一个APP");
        });

        sv_select_action_show_message.setVisibility(View.GONE);
        // Any text is accepted here, even empty; savePlan rejects an empty message for
        // SHOW_MESSAGE.
        sv_select_action_show_message.setOnClickListener(v ->
            new InputDialog(getActivity(), "请输入一条信息", actionMessage, "", text -> {
                actionMessage = text;
                sv_select_action_show_message.setValue(text);
                return true;
            }).show()
        );

        sv_select_action_led_model.setVisibility(View.GONE);
        // Accepts only integers from 0 to 15: "16" gets the range toast and "x" gets the number
        // toast, and both return false, leaving ledNumber unchanged.
        sv_select_action_led_model.setOnClickListener(v -> {
            Dialog dialog = new InputDialog(
                    getActivity(),
                    "请输入节目编号",
                    ledNumber == null ? "" : (ledNumber + ""),
                    "节目编号必须是数字，0为返回默认，1-15是节目编号", text -> {
                try {
                    int number = Integer.parseInt(text);
                    if (number < 0 || number > 15) {
                        Notifier.getInstance().showToast("编号范围0-15！");
                        return false;
                    } else {
                        ledNumber = number;
                        sv_select_action_led_model.setValue(text);
                        return true;
                    }
                } catch (Exception e) {
                    Notifier.getInstance().showToast("节目编号必须是数字！");
                }
                return false;
            });
            dialog.show();
        });

    }

    @Override
    public String getName() {
        return "添加一个计划任务";
    }

    @Override
    public String getConfirmText() {
        return "确认";
    }

    @Override
    public void onClick(View v) {
        // Clicking this view opens it as a page in the settings activity.
        getActivity().openPage(this);
    }

    @Override
    public boolean shouldCloseOnConfirm() {
        return true;
    }

    /**
     * Checks run in order and stop at the first failure, which shows a toast and returns false
     * with nothing written.
     */
    @Override
    public boolean savePlan() {
        if (StringUtils.isEmpty(trigger) || StringUtils.isEmpty(action)) {
            Notifier.getInstance().showToast("请选择正确信息");
            return false;
        }

        // App actions need a chosen app; the other two arguments are nulled because after loadPlan
        // all three can be set from one stored value.
        if (StringUtils.objectEquals(action, PlanAction.OPEN_APP)
                || StringUtils.objectEquals(action, PlanAction.CLOSE_OPEN_APP)
                || StringUtils.objectEquals(action, PlanAction.CLOSE_APP)) {
            if (StringUtils.isEmpty(selectedApp)) {
                Notifier.getInstance().showToast("请选择正确信息");
                return false;
            }
            // Without this, a message such as "3" left over from loadPlan could compete with the
            // app in the action value chain below.
            actionMessage = null;
            ledNumber = null;
        } else if (StringUtils.objectEquals(action, PlanAction.SHOW_MESSAGE)){
            if (StringUtils.isEmpty(actionMessage)) {
                Notifier.getInstance().showToast("请选择正确信息");
                return false;
            }
            selectedApp = null;
            ledNumber = null;
        } else if (StringUtils.objectEquals(action, PlanAction.OPEN_LED_MODEL)) {
            if (ledNumber == null) {
                Notifier.getInstance().showToast("请选择正确信息");
                return false;
            }
            selectedApp = null;
            actionMessage = null;
        }

        // IDLE needs a value of at least 5, so 4 is rejected and 5 is saved.
        if (StringUtils.objectEquals(trigger, PlanTrigger.IDLE) && triggerValue < 5) {
            Notifier.getInstance().showToast("判断值最小为5!");
            return false;
        }

        if ((StringUtils.objectEquals(trigger, PlanTrigger.SPEED) || StringUtils.objectEquals(trigger, PlanTrigger.REV))
                && triggerValue < 0) {
            Notifier.getInstance().showToast("判断值最小为0!");
            return false;
        }

        // The entity stores the enums' ids and codes, not the enum objects.
        final PlanEntity plan = new PlanEntity()
                .setTrigger(trigger.getId())
                .setAction(action.getCode())
                .setDelay(delay)
                .setTriggerValue(triggerValue)
                .setTriggerMethod(triggerMethod.getId());

        // The first argument that is set becomes the action value, in the order app, message, LED;
        // when none is set, no action value is written.
        if (StringUtils.isNotEmpty(selectedApp)) {
            plan.setActionValue(selectedApp.getAppInfo().packageName);
        } else if (StringUtils.isNotEmpty(actionMessage)) {
            plan.setActionValue(actionMessage);
        } else if (ledNumber != null) {
            plan.setActionValue(ledNumber + "");
        }

        // With no loaded plan a new row is inserted; otherwise the loaded id is put on the entity
        // and the row is updated.
        if (planId == null) {
            DbManage.self().insert(plan);
        } else {
            DbManage.self().update(plan.setId(planId));
        }

        return true;
    }

    /**
     * A null entity is ignored, so nothing changes.
     */
    public void loadPlan(PlanEntity entity) {
        if (entity == null)
            return;

        planId = entity.getId();
        // Going through setTrigger2 also shows the method and value rows that the stored trigger
        // needs.
        setTrigger2(PlanTrigger.fromId(entity.getTrigger()));
        triggerMethod = PlanTriggerMethod.fromId(entity.getTriggerMethod());
        sv_select_trigger_method.setValue(triggerMethod.getName());
        if (entity.getTriggerValue() != null) {
            triggerValue = entity.getTriggerValue();
            sv_select_trigger_value.setValue(triggerValue + "");
        }

        if (entity.getDelay() != null) {
            delay = entity.getDelay();
            sv_select_delay.setValue(delay + "秒");
        }

        // Must come before the argument lines below, because setAction2 resets selectedApp,
        // actionMessage and ledNumber.
        setAction2(PlanAction.fromCode(entity.getAction()));

        // The stored value is copied as the message whatever the action is; savePlan later drops
        // it for app and LED actions.
        actionMessage = entity.getActionValue();
        sv_select_action_show_message.setValue(actionMessage);


        // The app is found by package name; if no installed app matches, selectedApp stays null
        // and the row keeps its placeholder label.
        for (AppInfo item : new ArrayList<>(AppInfoManage.self().getAppInfos())) {
            if (StringUtils.objectEquals(item.packageName, entity.getActionValue())) {
                selectedApp = new AppListItem(item);
                sv_select_action_app.setValue(selectedApp.getLabel());
                break;
            }
        }

        // the action value is only a number for LED actions, other values are ignored here
        try {
            // A value that is not a number throws here, and ledNumber stays null as setAction2
            // left it.
            ledNumber = Integer.parseInt(entity.getActionValue());
            sv_select_action_led_model.setValue(ledNumber + "");
        } catch (Exception e) {

        }
    }


    /**
     * Both extra rows are hidden first and then shown again by trigger: SPEED and REV need method
     * and value, IDLE needs only the value. The method and value themselves are kept.
     */
    private void setTrigger2(PlanTrigger type) {
        trigger = type;
        sv_select_trigger.setValue(type.getName());
        sv_select_trigger_method.setVisibility(View.GONE);
        sv_select_trigger_value.setVisibility(View.GONE);
        if (StringUtils.objectEquals(type, PlanTrigger.SPEED)
                || StringUtils.objectEquals(type, PlanTrigger.REV)) {
            sv_select_trigger_method.setVisibility(View.VISIBLE);
            sv_select_trigger_value.setVisibility(View.VISIBLE);
        }

        if (StringUtils.objectEquals(type, PlanTrigger.IDLE)) {
            sv_select_trigger_value.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears every action argument and restores the rows' placeholder labels before showing the
     * one row this action needs. actionMessage becomes an empty string here, not null.
     */
    private void setAction2(PlanAction type) {
        action = type;
        sv_select_action.setValue(type.getName());
        selectedApp = null;
        actionMessage = "";
        ledNumber = null;
        sv_select_action_app.setVisibility(View.GONE);
        sv_select_action_app.setValue("选择一个APP");
        sv_select_action_show_message.setVisibility(View.GONE);
        sv_select_action_show_message.setValue("点击输入");
        sv_select_action_led_model.setVisibility(View.GONE);
        sv_select_action_led_model.setValue("");

        if (StringUtils.objectEquals(type, PlanAction.OPEN_APP)
                || StringUtils.objectEquals(type, PlanAction.CLOSE_OPEN_APP)
                || StringUtils.objectEquals(type, PlanAction.CLOSE_APP)) {
            sv_select_action_app.setVisibility(View.VISIBLE);
        } else if (StringUtils.objectEquals(type, PlanAction.SHOW_MESSAGE)) {
            sv_select_action_show_message.setVisibility(View.VISIBLE);
        } else if (StringUtils.objectEquals(type, PlanAction.OPEN_LED_MODEL)) {
            sv_select_action_led_model.setVisibility(View.VISIBLE);
        }
    }




}

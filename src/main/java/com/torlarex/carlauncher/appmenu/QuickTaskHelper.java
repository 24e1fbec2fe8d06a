/*
 * Offers a fixed list of preset plans in a ListSelectDialog and, when one is picked, inserts the
 * matching PlanEntity rows through DbManage, or shows a toast if an equivalent plan is already
 * stored. Each branch queries for an existing row before inserting. Afterwards onFinish runs,
 * except on the one early return in case 0.
 */
package com.torlarex.carlauncher.appmenu;

import android.app.Activity;

import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.PlanEntityDao;
import com.torlarex.carlauncher.repertory.db.entiy.PlanEntity;
import com.torlarex.carlauncher.view.dialog.ListSelectDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuickTaskHelper {

    /**
     * Position matters: entries 0 to 4 select cases 0 to 4 in onItemSelected, so reordering or
     * adding entries must be mirrored there.
     */
    private static final String[] presetTasks = {
            "唤醒原车桌面的任务(延迟6秒),可解决部分车机无声,按键无效问题",
            "打开仪表任务(空闲时间),替代之前的时间跳转到仪表",
            "打开仪表任务(速度),替代之前的速度跳转到仪表",
            "关闭仪表任务(速度)",
            "拉手刹警告",
    };

    public static void showQuickAddDialog(Activity ac, Runnable onFinish) {
        List<String> items = new ArrayList<>(Arrays.asList(presetTasks));
        ListSelectDialog<String> dialog = new ListSelectDialog<>(ac, "快速添加任务(适合新手)",
                items, new ListSelectDialog.ItemSelectListener<String>() {
            @Override
            public void onItemSelected(String s) {
                // The strings are distinct, so indexOf returns the clicked position; an unknown
                // string gives -1, matches no case and only runs onFinish.
                int index = items.indexOf(s);
                switch (index) {
                    case 0: {
                        // Case 0 keeps two trigger 2 plans, one with action 4 and one with action
                        // 3; ck records whether the action 4 plan is already stored.
                        boolean ck = DbManage.self().exist(PlanEntity.class, PlanEntityDao.Properties.Action.eq(4), PlanEntityDao.Properties.Trigger.eq(2));
                        // Only when both are present does it toast and return, and that return
                        // skips onFinish.run().
                        if (ck && DbManage.self().exist(PlanEntity.class, PlanEntityDao.Properties.Action.eq(3), PlanEntityDao.Properties.Trigger.eq(2))) {
                            Notifier.getInstance().showToast("计划已经存在!");
                            return;
                        }
                        if (!ck) {
                            PlanEntity planEntity = new PlanEntity().setTrigger(2).setAction(4).setDelay(4);
                            DbManage.self().insert(planEntity);
                        }
                        // The action 3 plan is delayed 2 more than the action 4 plan: on an empty
                        // table action 4 gets delay 4 and action 3 gets 6, while an existing
                        // action 4 plan with delay 10 gives action 3 a delay of 12.
                        int delay = 4;
                        if (ck) {
                            delay = DbManage.self().getByWhere(PlanEntity.class, PlanEntityDao.Properties.Action.eq(4), PlanEntityDao.Properties.Trigger.eq(2)).getDelay();
                        }
                        delay += 2;
                        // Checked again because ck covered only the action 4 plan, so an action 3
                        // plan that is already stored is left as is.
                        if (!DbManage.self().exist(PlanEntity.class, PlanEntityDao.Properties.Action.eq(3), PlanEntityDao.Properties.Trigger.eq(2))) {
                            PlanEntity planEntity = new PlanEntity().setTrigger(2).setAction(3).setDelay(delay);
                            DbManage.self().insert(planEntity);
                        }
                    }
                    break;

                    case 1: {
                        // The check ignores trigger method and value, so any action 200 plan on
                        // trigger 7 counts as a duplicate.
                        if (!DbManage.self().exist(PlanEntity.class, PlanEntityDao.Properties.Action.eq(200), PlanEntityDao.Properties.Trigger.eq(7))) {
                            PlanEntity entity = new PlanEntity().setTriggerMethod(
                                    0
                            ).setTrigger(7).setTriggerValue(20).setDelay(0).setAction(200);
                            DbManage.self().insert(entity);
                        } else
                            Notifier.getInstance().showToast("计划已经存在!");
                    }
                    break;

                    case 2: {
                        // Cases 2 and 3 both use trigger 3 with value 30 and differ in trigger
                        // method (1 or 2) and action (200 or 201). The method is part of the
                        // check, so each plan can exist alongside the other.
                        if (!DbManage.self().exist(PlanEntity.class, PlanEntityDao.Properties.Action.eq(200), PlanEntityDao.Properties.Trigger.eq(3),
                                PlanEntityDao.Properties.TriggerMethod.eq(1))) {
                            PlanEntity planEntity = new PlanEntity().setTrigger(3).setTriggerValue(30).setTriggerMethod(1).setDelay(0).setAction(200);
                            DbManage.self().insert(planEntity);
                        } else
                            Notifier.getInstance().showToast("计划已经存在!");
                    }
                    break;

                    case 3: {
                        if (!DbManage.self().exist(PlanEntity.class, PlanEntityDao.Properties.Action.eq(201), PlanEntityDao.Properties.Trigger.eq(3),
                                PlanEntityDao.Properties.TriggerMethod.eq(2))) {
                            PlanEntity planEntity = new PlanEntity().setTrigger(3).setTriggerValue(30).setTriggerMethod(2).setDelay(0).setAction(201);
                            DbManage.self().insert(planEntity);
                        } else
                            Notifier.getInstance().showToast("计划已经存在!");
                    }
                    break;

                    case 4: {
                        if (!DbManage.self().exist(PlanEntity.class, PlanEntityDao.Properties.Action.eq(5), PlanEntityDao.Properties.Trigger.eq(3),
                                PlanEntityDao.Properties.TriggerMethod.eq(0))) {
                            PlanEntity planEntity = new PlanEntity().setTrigger(3).setTriggerValue(0).setTriggerMethod(0).setAction(5).setDelay(0).setActionValue("别忘了拉手刹!!");
                            DbManage.self().insert(planEntity);
                        } else
                            Notifier.getInstance().showToast("计划已经存在!");
                    }
                    break;
                }
                // Reached after an insert and also after the duplicate toast in cases 1 to 4.
                onFinish.run();
            }
        });
        dialog.show();
    }
}

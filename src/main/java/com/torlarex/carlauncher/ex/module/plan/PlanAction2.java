package com.torlarex.carlauncher.ex.module.plan;

/**
 * Trigger codes that the floating windows post as an IntOption for PlanScheduler. The two floating
 * dot events are the triggers that Feature lists as 200 and 201. No trigger in Feature stands for
 * the loading mask opening, so PlanScheduler ignores that code.
 */
public final class PlanAction2 {
    public static final int BAIDIAN_ACTION1 = 200;
    public static final int BAIDIAN_ACTION2 = 201;
    public static final int LOAD_POPUP_OPEN = 203;

    private PlanAction2() {
    }
}

/*
 * Defines the actions a key can trigger, each with a code, display name, description, type and
 * ActionGroup. fromCode is the single catalogue: it builds a new instance per call from its
 * switch, so equals and hashCode use the code alone and two lookups of 102 compare equal. listAll
 * calls fromCode once for each code in a fixed array to build the selectable list. The type value
 * matches the scene number under which ActionKeyMaps binds the code: 0 for general actions, 1 for
 * the popup actions 200 to 203, and 2 for the navigation mode switch 300.
 */
package com.torlarex.carlauncher.ex.action;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.view.activity.set.item.DescribedItem;
import com.torlarex.carlauncher.view.activity.set.item.GroupedItem;

import java.util.ArrayList;
import java.util.List;

//功能事件定义
public class ControlAction implements GroupedItem<ActionGroup>, DescribedItem {

    private final int type;
    private final String name;
    private final String description;
    private final int code;

    /**
     * Built through ActionGroup.fromCode for each action, so it compares equal to any other group
     * with the same code.
     */
    private final ActionGroup group;

    public int getCode() {
        return code;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ControlAction) {
            return this.code == ((ControlAction) o).code;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return code;
    }

    /**
     * Passes an empty description, so actions built this way return "" from getDescription rather
     * than null.
     */
    ControlAction(String name, int code, int type,  ActionGroup Group) {
        this(name, "", code, type, Group);
    }

    ControlAction(String name, String description, int code, int type,  ActionGroup group) {
        this.name = name;
        this.description = description;
        this.code = code;
        this.type = type;
        this.group = group;
    }

    //未知的编号按"不操作"处理
    public static ControlAction fromCode(Integer value) {
        // Null becomes 100 before the switch, so it takes the explicit do-nothing case and keeps
        // code 100.
        if (value == null)
            value = 100;
        // Group numbers passed below resolve through ActionGroup.fromCode: 1 is APP, 2 is popup, 3
        // is instrument, 4 is phone and 5 is other.
        switch (value) {
            case 117:
                return new ControlAction("打开语音", value, 0, ActionGroup.fromCode(1));
            case 100:
                return new ControlAction("不操作", value, 0, ActionGroup.fromCode(ActionGroup.ACTION_GROUP_NONE));
            case 120:
                return new ControlAction("打开APP1", value, 0, ActionGroup.fromCode(1));
            case 121:
                return new ControlAction("打开APP2", value, 0, ActionGroup.fromCode(1));
            case 122:
                return new ControlAction("打开APP3", value, 0, ActionGroup.fromCode(1));
            case 123:
                return new ControlAction("打开APP4", value, 0, ActionGroup.fromCode(1));
            case 127:
                return new ControlAction("打开仪表盘", value, 0, ActionGroup.fromCode(1));
            case 300:
                // The only action with type 2, and the only one in the instrument group.
                return new ControlAction("导航模式切换", value, 2, ActionGroup.fromCode(3));
            case 126:
                return new ControlAction("打开LED窗口", value, 0, ActionGroup.fromCode(2));
            case 401:
                return new ControlAction("电话挂断", value, 0, ActionGroup.fromCode(4));
            case 400:
                return new ControlAction("电话接听", value, 0, ActionGroup.fromCode(4));
            case 124:
                return new ControlAction("主页下一页", value, 0, ActionGroup.fromCode(ActionGroup.ACTION_GROUP_NONE));
            case 125:
                return new ControlAction("主页上一页", value, 0, ActionGroup.fromCode(ActionGroup.ACTION_GROUP_NONE));
            case 106:
                return new ControlAction("主页跳转到首页", "一键进入主页第一个页面", value, 0, ActionGroup.fromCode(ActionGroup.ACTION_GROUP_NONE));
            case 107:
                return new ControlAction("主页跳转到APP页面", "一键进入主页APP页面", value, 0, ActionGroup.fromCode(ActionGroup.ACTION_GROUP_NONE));
            case 109:
                return new ControlAction("插件下一页", value, 0, ActionGroup.fromCode(ActionGroup.ACTION_GROUP_NONE));
            case 110:
                return new ControlAction("插件上一页", value, 0, ActionGroup.fromCode(ActionGroup.ACTION_GROUP_NONE));
            case 104:
                return new ControlAction("音乐播放", value, 0, ActionGroup.fromCode(ActionGroup.ACTION_GROUP_NONE));
            case 105:
                return new ControlAction("音乐暂停", value, 0, ActionGroup.fromCode(ActionGroup.ACTION_GROUP_NONE));
            case 101:
                return new ControlAction("切换音乐暂停继续", value, 0, ActionGroup.fromCode(ActionGroup.ACTION_GROUP_NONE));
            case 102:
                return new ControlAction("音乐下一首", value, 0, ActionGroup.fromCode(ActionGroup.ACTION_GROUP_NONE));
            case 103:
                return new ControlAction("音乐上一首", value, 0, ActionGroup.fromCode(ActionGroup.ACTION_GROUP_NONE));
            case 111:
                return new ControlAction("音量增加", "部分车机底层协议支持", value, 0, ActionGroup.fromCode(ActionGroup.ACTION_GROUP_NONE));
            case 112:
                return new ControlAction("音量减小", "部分车机底层协议支持", value, 0, ActionGroup.fromCode(ActionGroup.ACTION_GROUP_NONE));
            case 113:
                return new ControlAction("静音或者恢复声音", "部分车机底层协议支持", value, 0, ActionGroup.fromCode(ActionGroup.ACTION_GROUP_NONE));
            case 116:
                return new ControlAction("切换到首页", "根据状态执行打开桌面,切换首页(首页开启循环切换)", value, 0, ActionGroup.fromCode(ActionGroup.ACTION_GROUP_NONE));
            case 115:
                return new ControlAction("切换到首页1", "根据状态执行打开桌面,切换首页,打开控制界面", value, 0, ActionGroup.fromCode(ActionGroup.ACTION_GROUP_NONE));
            case 130:
                return new ControlAction("打开导航", value, 0, ActionGroup.fromCode(1));
            case 108:
                return new ControlAction("打开控制窗口", value, 0, ActionGroup.fromCode(2));
            case 200:
                // Actions 200 to 203 carry type 1 and sit in the popup group, matching the scene 1
                // tables in ActionKeyMaps.
                return new ControlAction("下一项", value, 1, ActionGroup.fromCode(2));
            case 201:
                return new ControlAction("上一项", value, 1, ActionGroup.fromCode(2));
            case 202:
                return new ControlAction("选中", value, 1, ActionGroup.fromCode(2));
            case 203:
                return new ControlAction("关闭窗口", value, 1, ActionGroup.fromCode(2));
            case 118:
                return new ControlAction("切换HUD风格", "仅支持车萝卜BT2", value, 0, ActionGroup.fromCode(5));
            case 119:
                return new ControlAction("打开HUD歌词", "切换HUD歌词显示状态,仅支持车萝卜BT2", value, 0, ActionGroup.fromCode(5));
        }
        // The fallback sets code 100 explicitly, so an unknown code is not kept. For example,
        // fromCode(999).getCode() returns 100.
        return new ControlAction("不操作", 100, 0, ActionGroup.fromCode(ActionGroup.ACTION_GROUP_NONE));
    }

    @Override
    public ActionGroup getGroup() {
        return this.group;
    }

    public static List<ControlAction> listAll() {
        // Each code handled by the switch in fromCode appears here exactly once, 35 in all, and
        // the list follows this order rather than numeric order. A code added to the switch shows
        // up in listAll only if it is also added here.
        int[] codes = {
                100, 101, 102, 103, 104, 105, 106, 107, 109, 110, 111, 112, 113, 115, 116, 124, 125, 117, 130, 127,
                120, 121, 122, 123, 400, 401, 108, 126, 200, 201, 202, 203, 118, 119, 300
        };
        List<ControlAction> value = new ArrayList<>();
        for (int code : codes) {
            value.add(ControlAction.fromCode(code));
        }
        Logger.log(ControlAction.class, "value");
        return value;
    }


}

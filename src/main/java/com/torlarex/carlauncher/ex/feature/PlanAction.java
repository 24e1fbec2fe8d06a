/*
 * Defines the catalog of actions a plan can run, each with a display name, a hint text, a category
 * and an integer code that PlanScheduler.executeAction switches on. fromCode builds a fresh
 * instance on every call, and getAll walks a fixed code array through fromCode to produce the
 * ordered list exposed through the GroupedItem and DescribedItem interfaces. Equality and hash use
 * only the code, so instances from separate calls still match in lists and sets. Categories come
 * from ActionCategory.fromType, so the grouping here relies on its codes 1 to 5.
 */
package com.torlarex.carlauncher.ex.feature;

import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.view.activity.set.item.DescribedItem;
import com.torlarex.carlauncher.view.activity.set.item.GroupedItem;

import java.util.ArrayList;
import java.util.List;

public class PlanAction implements GroupedItem<ActionCategory>, DescribedItem {
    private final String name;
    private final String description;
    /**
     * Identifier stored in plans and matched by the scheduler's action switch; it is also the sole
     * basis of equals and hashCode.
     */
    private final int actionCode;
    private final ActionCategory category;

    PlanAction(String name, String description, ActionCategory category, int actionCode) {
        this.name = name;
        this.description = description;
        this.actionCode = actionCode;
        this.category = category;
    }


    public static List<PlanAction> getAll() {
        // The order here is the listing order, laid out by category rather than numerically. For
        // example, 10 to 14 sit with the app-related codes 1 to 4, and 309 stands alone because it
        // is a media action among peripheral codes. A code handled in fromCode but absent here is
        // never listed.
        int[] codes = new int[]{

                1, 2, 3, 4, 10, 11, 12, 13, 14,

                5, 6, 7, 8, 9,

                300, 301, 302, 303, 304,

                305, 306, 307, 308, 310, 312,

                311, 313, 314, 315,

                309,

                100, 101,

                200, 201, 202
        };

        List<PlanAction> list = new ArrayList<>();
        for (int code : codes)
            list.add(fromCode(code));
        return list;
    }

    public int getCode() {
        return actionCode;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public boolean equals(Object o) {
        // Only codes are compared, so differing names or descriptions are ignored; objects that
        // are not PlanAction fall back to identity comparison.
        if (o instanceof PlanAction) {
            return this.actionCode == ((PlanAction) o).actionCode;
        } else {
            return super.equals(o);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Returns the code itself, which keeps hashing consistent with equals.
        return actionCode;
    }


    /**
     * Null is treated as code 1, and unmatched codes also end in the code 1 action at the bottom.
     * So fromCode(999).getCode() returns 1 rather than 999, and a caller cannot tell an
     * unsupported code from the result.
     */
    public static PlanAction fromCode(Integer code) {
        if (code == null)
            code = 1;

        switch (code) {
            case 1:
                //打开应用
                return new PlanAction("打开APP", "", ActionCategory.fromType(1), code);
            case 2:
                //重启应用
                return new PlanAction("重启APP", "请自行下载安装:星星桌面扩展APP", ActionCategory.fromType(1), code);
            case 10:
                //关闭应用
                return new PlanAction("关闭APP", "请自行下载安装:星星桌面扩展APP", ActionCategory.fromType(1), code);
            case 3:
                //返回桌面
                return new PlanAction("返回星星桌面", "", ActionCategory.fromType(1), code);
            case 4:
                //打开系统桌面
                return new PlanAction("打开原系统桌面", "", ActionCategory.fromType(1), code);
            case 13:
                //同步APP列表
                return new PlanAction("同步APP列表", "", ActionCategory.fromType(1), code);
            case 5:
                //显示消息
                return new PlanAction("展示警告", "一个全局的警告窗口", ActionCategory.fromType(2), code);
            case 6:
                //隐藏消息
                return new PlanAction("关闭警告", "", ActionCategory.fromType(2), code);
            case 7:
                //关闭WIFI
                return new PlanAction("关闭WIFI", "", ActionCategory.fromType(2), code);
            case 8:
                //打开WIFI
                return new PlanAction("打开WIFI", "", ActionCategory.fromType(2), code);
            case 9:
                //重开WIFI
                return new PlanAction("重新打开WIFI", "", ActionCategory.fromType(2), code);
            case 300:
                //请求重启蓝牙
                return new PlanAction("请求重启蓝牙", "3秒内重启", ActionCategory.fromType(2), code);
            // The volume hints show unless the edition code is 1.
            case 301:
                //增大音量
                return new PlanAction("增大音量", StringUtils.objectEquals(BuildEdition.editionCode, 1) ? "" : "需要底层插件支持,掌讯需要给权限", ActionCategory.fromType(2), code);
            case 302:
                //减小音量
                return new PlanAction("减小音量", BuildEdition.isEditionOne() ? "" : "需要底层插件支持,掌讯需要给权限", ActionCategory.fromType(2), code);
            case 303:
                //增大音量
                return new PlanAction("增大音量两次", BuildEdition.isEditionOne() ? "" : "需要底层插件支持,掌讯需要给权限", ActionCategory.fromType(2), code);
            case 304:
                //减小音量
                return new PlanAction("减小音量两次", BuildEdition.isEditionOne() ? "" : "需要底层插件支持,掌讯需要给权限", ActionCategory.fromType(2), code);
            case 100:
                //调用音乐插件播放
                return new PlanAction("调用音乐插件播放", "", ActionCategory.fromType(4), code);
            case 101:
                //调用音乐插件暂停
                return new PlanAction("调用音乐插件暂停", "", ActionCategory.fromType(4), code);
            // Placed in the app-related category even though the scheduler carries it out by
            // sending broadcasts rather than by launching an app.
            case 11:
                //唤醒高德地图
                return new PlanAction("静默唤醒高德地图", "模拟系统信息,极有可能失败", ActionCategory.fromType(1), code);
            case 12:
                //关闭高德地图
                return new PlanAction("关闭高德地图", "", ActionCategory.fromType(1), code);
            case 14:
                //强制打开桌面扩展
                return new PlanAction("强制打开桌面扩展", "", ActionCategory.fromType(1), code);
            //仪表相关
            case 200:
                //切换至仪表
                return new PlanAction("打开仪表", "切换至某个仪表", ActionCategory.fromType(5), code);
            case 201:
                //关闭仪表
                return new PlanAction("关闭仪表", "仅支持仪表中心的仪表", ActionCategory.fromType(5), code);
            case 202:
                //打开控制台
                return new PlanAction("打开控制窗口", "", ActionCategory.fromType(5), code);
            //外设协议刷新
            case 305:
                //刷新OBD协议
                return new PlanAction("重置OBD插件", "", ActionCategory.fromType(3), code);
            case 306:
                //刷新方控协议
                return new PlanAction("重置方控插件", "", ActionCategory.fromType(3), code);
            case 307:
                //刷新HUD协议
                return new PlanAction("重置HUD插件", "", ActionCategory.fromType(3), code);
            case 308:
                //刷新氛围灯协议
                return new PlanAction("重置氛围灯插件", "", ActionCategory.fromType(3), code);
            case 310:
                //刷新LED灯协议
                return new PlanAction("重置LED插件", "", ActionCategory.fromType(3), code);
            case 312:
                //刷新车内环境插件
                return new PlanAction("重置车内环境插件", "", ActionCategory.fromType(3), code);

            // The only code in the 300 range that is placed in the media category rather than with
            // the peripherals.
            case 309:
                return new PlanAction("重置音乐插件", "", ActionCategory.fromType(4), code);

            // The scene switch actions expect the plan's action value to hold a scene number; the
            // scheduler parses it and does nothing when parsing fails.
            case 311: {
                //LED灯场景切换
                return new PlanAction("切换LED场景", "请先配置场景", ActionCategory.fromType(3), code);
            }
            case 313: {
                //LED灯场景回退
                return new PlanAction("LED场景回退", "至多返回一级", ActionCategory.fromType(3), code);
            }
            case 314: {
                //氛围灯场景切换
                return new PlanAction("切换氛围灯场景", "请先配置场景", ActionCategory.fromType(3), code);
            }
            case 315: {
                //氛围灯场景回退
                return new PlanAction("氛围灯场景回退", "至多返回一级", ActionCategory.fromType(3), code);
            }

        }


        // Default for any code not matched above; it builds the same action as case 1.
        return new PlanAction("打开APP", "", ActionCategory.fromType(1), 1);
    }

    @Override
    public ActionCategory getGroup() {
        return category;
    }
}

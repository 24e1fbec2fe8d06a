/*
 * Holds the catalogue of trigger events, each identified by an integer id and tagged with a
 * category from Category.forLevel. forId builds a fresh instance on each call, and all() assembles
 * the ordered catalogue by calling forId for each listed id. Equality and hashing use only the id,
 * so instances created by different calls still match in sets and maps. Some descriptions, and
 * which ids are listed, depend on BuildEdition.isTrialEdition().
 */
package com.torlarex.carlauncher.ex.feature;

import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.view.activity.set.item.DescribedItem;
import com.torlarex.carlauncher.view.activity.set.item.GroupedItem;

import java.util.ArrayList;
import java.util.List;

public class Feature implements GroupedItem<Category>, DescribedItem {

    private final int id;
    private final String description;
    /**
     * description2 holds the constructor's name argument and is what getName returns. description
     * is the secondary text returned by getDescription.
     */
    private final String description2;
    private final Category category;

    Feature(String name, String description, Category category, int id) {
        this.description2 = name;
        this.id = id;
        this.description = description;
        this.category = category;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Feature) {
            Feature v = (Feature) obj;
            // Identity is the id alone: name, description and category take no part in it.
            return id == v.id;
        }
        return super.equals(obj);
    }

    @Override
    public String getName() {
        return description2;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public static Feature forId(Integer id) {
        String desc;
        String desc2;
        // Null becomes 9999, which the switch sends to the fallback entry.
        if (id == null) {
            id = 9999;
        }
        switch (id) {
            case 2:
                return new Feature("星星桌面启动", "休眠车机可能无法使用", Category.forLevel(2), id);
            case 1:
                return new Feature("系统启动", "休眠车机无法使用", Category.forLevel(2), id);
            case 5:
                return new Feature("屏幕点亮", "星星需要保活", Category.forLevel(2), id);
            case 6:
                return new Feature("屏幕关闭", "星星需要保活", Category.forLevel(2), id);
            case 8:
                return new Feature("警告显示", "全局的警告窗口弹出时候触发", Category.forLevel(1), id);


            case 200:
                return new Feature("小白点事件1", "实验室-小白点关联功能", Category.forLevel(1), id);
            case 201:
                return new Feature("小白点事件2", "实验室-小白点关联功能", Category.forLevel(1), id);
            case 202:
                return new Feature("实时服务连接", "当时实时服务连接成功后调用", Category.forLevel(1), id);


            case 301:
                // The description depends on the build edition, so ids 301 and 302 can carry
                // different text in different builds.
                desc = BuildEdition.isTrialEdition() ? "请安装星星原车扩展" : "方易通7862可用，请安装星星原车扩展";
                return new Feature("车门开启", desc, Category.forLevel(3), id);
            case 302:
                desc = BuildEdition.isTrialEdition() ? "请安装星星原车扩展" : "方易通7862可用，请安装星星原车扩展";
                return new Feature("车门关闭", desc, Category.forLevel(3), id);
            case 900:
                return new Feature("车装甲数据加载成功", "", Category.forLevel(5), id);


            case 3:
                return new Feature("速度检测", "3秒检测间隔,检测变化", Category.forLevel(3), id);
            case 4:
                return new Feature("转速检测", "3秒检测间隔,检测变化", Category.forLevel(3), id);
            case 7:
                return new Feature("主页无操作", "3秒检测间隔，无操作的时间", Category.forLevel(2), id);
            case 100:
                // In trial builds, ids 100 and 101 get an empty description.
                desc2 = BuildEdition.isTrialEdition() ? "" : "掌讯，方易通可用，自行选择底层协议";
                return new Feature("车辆点火", desc2, Category.forLevel(3), id);
            case 101:
                desc2 = BuildEdition.isTrialEdition() ? "" : "掌讯，方易通可用，自行选择底层协议";
                return new Feature("车辆熄火", desc2, Category.forLevel(3), id);
            case 102:
                return new Feature("锁定屏幕", "掌讯可用，自行选择底层协议", Category.forLevel(3), id);
            case 103:
                return new Feature("解锁屏幕", "掌讯可用，自行选择底层协议", Category.forLevel(3), id);
            case 104:
                return new Feature("WIFI打开", "", Category.forLevel(2), id);
            case 105:
                return new Feature("WIFI关闭", "", Category.forLevel(2), id);
            case 106:
                return new Feature("WIFI已连接", "", Category.forLevel(2), id);
            case 107:
                return new Feature("WIFI未连接", "", Category.forLevel(2), id);
            case 108:
                return new Feature("网络连接", "", Category.forLevel(2), id);
            case 109:
                return new Feature("网络断开", "", Category.forLevel(2), id);
            // The fallback keeps 9999 as its id rather than the id passed in, so forId(42).getId()
            // returns 9999 and equals the 9999 entry.
            case 9999:
            default:
                // unknown ids fall back to the test feature
                return new Feature("测试用", "点击首页状态栏时间触发", Category.forLevel(1), 9999);
        }
    }

    public static List<Feature> all() {
        List<Feature> list = new ArrayList<>();
        int[] intArray;
        // The two arrays differ only in that the non-trial one inserts 102 and 103 between 101 and
        // 301. Array order defines the order of the returned list.
        if (BuildEdition.isTrialEdition()) {
            intArray = new int[]{9999, 8, 200, 201, 202, 1, 2, 5, 6, 7, 104, 105, 106, 107, 108, 109, 3, 4, 100, 101, 301, 302, 900};
        } else {
            intArray = new int[]{9999, 8, 200, 201, 202, 1, 2, 5, 6, 7, 104, 105, 106, 107, 108, 109, 3, 4, 100, 101, 102, 103, 301, 302, 900};
        }
        // Each id passes through forId, so an id added to an array also needs a switch case.
        // Without one it comes back as a second copy of the 9999 entry.
        for (int integer : intArray) {
            list.add(forId(integer));
        }
        return list;
    }

    @Override
    public Category getGroup() {
        return this.category;
    }

}

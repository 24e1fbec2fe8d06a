/*
 * Maps the integer codes handled by BaidianWin.performAction to named, selectable entries, and
 * stores the chosen click and long-click codes in preferences. The click code defaults to 100 and
 * the long-click code to 1 when nothing is stored or null is passed. Equality and hash depend on
 * the code alone, so entries rebuilt by fromCode match entries from listAll.
 */
package com.torlarex.carlauncher.view.popup.baidian;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class PopupAction implements NamedItem {
    private String name;
    private int code;

    PopupAction(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public static PopupAction fromCode(Integer code) {
        // Null and unknown codes both yield the code 100 entry; for example, fromCode(7) returns
        // an entry whose code is 100, not 7.
        code = code == null ? 100 : code;
        switch (code) {
            case 0:
                return new PopupAction("返回嘟嘟桌面", code);
            case 1:
                return new PopupAction("返回系统桌面", code);
            case 2:
                return new PopupAction("触发计划任务小白点事件1",  code);
            case 3:
                return new PopupAction("触发计划任务小白点事件2", code);
            case 4:
                return new PopupAction("模拟返回按钮(需要打开无障碍的嘟嘟桌面小白点模拟服务)", code);
            case 100:
                return new PopupAction("打开控制中心", code);
        }
        return new PopupAction("打开控制中心", 100);
    }

    public static void saveClickCode(Integer code) {
        // A null code is stored as 100, the same default that readClickCode returns.
        code = code == null ? 100 : code;
        PrefUtils.put("SDATA_BAIDIAN_POPUP_CLICK", code);
    }

    public static void saveLongClickCode(Integer code) {
        // A null code is stored as 1, matching the readLongClickCode default.
        code = code == null ? 1 : code;
        PrefUtils.put("SDATA_BAIDIAN_POPUP_LONG_CLICK", code);
    }

    public static PopupAction loadClick() {
        return fromCode(readClickCode());
    }

    public static PopupAction loadLongClick() {
        return fromCode(readLongClickCode());
    }

    public static int readClickCode() {
        return PrefUtils.get("SDATA_BAIDIAN_POPUP_CLICK",100);
    }

    public static int readLongClickCode() {
        return PrefUtils.get("SDATA_BAIDIAN_POPUP_LONG_CLICK", 1);
    }

    public static List<PopupAction> listAll() {
        // The list puts code 100 first and then 0 to 4, the same set that fromCode names.
        int[] codes = new int[]{100, 0, 1, 2, 3, 4};
        List<PopupAction> codeList = new ArrayList<>();
        for (int code: codes) {
            codeList.add(fromCode(code));
        }
        return codeList;
    }

    public int getCode() {
        return code;
    }

    @Override
    public boolean equals(Object obj) {
        // For any other type, equals falls back to identity comparison.
        if (obj instanceof PopupAction) {
            return code == ((PopupAction) obj).code;
        }
        return super.equals(obj);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return code;
    }

    public static void saveLongClick(PopupAction action) {
        if (action != null) {
            saveLongClickCode(action.getCode());
        }
    }

    public static void saveClick(PopupAction action) {
        if (action != null) {
            saveClickCode(Integer.valueOf(action.getCode()));
        }
    }
}

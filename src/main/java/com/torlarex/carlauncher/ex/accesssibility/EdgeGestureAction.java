/*
 * Maps integer codes to labelled edge-gesture actions and keeps one chosen code per edge and press
 * length (bottom, left, right; short or long) as an int preference. Each get...Key reads its
 * preference with a fixed default, its get...Action twin wraps that code through forKey, and the
 * save methods write a code back. getAllActions builds the choice list in a fixed display order,
 * and instances compare by code alone, so a stored choice matches its entry in that list.
 */
package com.torlarex.carlauncher.ex.accesssibility;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EdgeGestureAction implements Serializable, NamedItem {
    /**
     * The only field used by equals and hashCode; forKey keeps it even when it does not recognise
     * the code.
     */
    private final int key;
    private final String label;

    public EdgeGestureAction(String name, int key) {
        this.key = key;
        this.label = name;
    }

    /**
     * Builds a new instance on each call. Null becomes 0, and any code outside 1–10 falls to the
     * default branch, which keeps the given code but uses the no-action label: forKey(42) has key
     * 42 and the same label as forKey(0), yet the two are not equal.
     */
    public static EdgeGestureAction forKey(Integer actionType) {
        if (actionType == null) actionType = 0;
        switch (actionType) {
            case 1:
                return new EdgeGestureAction("主页", actionType);
            case 2:
                return new EdgeGestureAction("多任务", actionType);
            case 3:
                return new EdgeGestureAction("返回", actionType);
            case 4:
                return new EdgeGestureAction("快捷悬浮菜单", actionType);
            case 5:
                return new EdgeGestureAction("打开悬浮窗快捷应用1", actionType);
            case 6:
                return new EdgeGestureAction("打开悬浮窗快捷应用2", actionType);
            case 7:
                return new EdgeGestureAction("安卓下拉状态栏", actionType);
            case 8:
                return new EdgeGestureAction("音量减", actionType);
            case 9:
                return new EdgeGestureAction("音量加", actionType);
            case 10:
                return new EdgeGestureAction("静音", actionType);
            case 0:
            default:
                return new EdgeGestureAction("无操作", actionType);
        }
    }

    /**
     * Each save method replaces a null argument with its own fixed code before writing, so a null
     * never reaches the preference store.
     */
    public static void saveBottomLongAction(Integer actionType) {
        if (actionType == null) actionType = 2;
        PrefUtils.putInt("SDATA_EDGE_GESTURE_BOTTOM_LONG", actionType);
    }

    public static void saveBottomShortAction(Integer actionType) {
        if (actionType == null) actionType = 1;
        PrefUtils.putInt("SDATA_EDGE_GESTURE_BOTTOM_SHORT", actionType);
    }

    public static void saveLeftLongAction(Integer actionType) {
        if (actionType == null) actionType = 2;
        PrefUtils.putInt("SDATA_EDGE_GESTURE_LEFT_LONG", actionType);
    }

    public static void saveLeftShortAction(Integer actionType) {
        if (actionType == null) actionType = 3;
        PrefUtils.putInt("SDATA_EDGE_GESTURE_LEFT_SHORT", actionType);
    }

    public static EdgeGestureAction getBottomLongAction() {
        int key = getBottomLongKey();
        return forKey(key);
    }

    /**
     * Each get...Key default only applies while nothing has been saved under that preference name.
     */
    public static int getBottomLongKey() {
        return PrefUtils.getInt("SDATA_EDGE_GESTURE_BOTTOM_LONG", 2);
    }

    public static EdgeGestureAction getBottomShortAction() {
        int key = getBottomShortKey();
        return forKey(key);
    }

    public static int getBottomShortKey() {
        return PrefUtils.getInt("SDATA_EDGE_GESTURE_BOTTOM_SHORT", 1);
    }

    public static EdgeGestureAction getLeftLongAction() {
        int key = getLeftLongKey();
        return forKey(key);
    }

    public static int getLeftLongKey() {
        return PrefUtils.getInt("SDATA_EDGE_GESTURE_LEFT_LONG", 0);
    }

    public static EdgeGestureAction getLeftShortAction() {
        int key = getLeftShortKey();
        return forKey(key);
    }

    public static int getLeftShortKey() {
        return PrefUtils.getInt("SDATA_EDGE_GESTURE_LEFT_SHORT", 3);
    }

    public static EdgeGestureAction getRightLongAction() {
        int key = getRightLongKey();
        return forKey(key);
    }

    public static int getRightLongKey() {
        return PrefUtils.getInt("SDATA_EDGE_GESTURE_RIGHT_LONG", 0);
    }

    public static EdgeGestureAction getRightShortAction() {
        int key = getRightShortKey();
        return forKey(key);
    }

    public static int getRightShortKey() {
        return PrefUtils.getInt("SDATA_EDGE_GESTURE_RIGHT_SHORT", 3);
    }

    public static void saveRightLongAction(Integer actionType) {
        if (actionType == null) actionType = 0;
        PrefUtils.putInt("SDATA_EDGE_GESTURE_RIGHT_LONG", actionType);
    }

    public static void saveRightShortAction(Integer actionType) {
        if (actionType == null) actionType = 1;
        PrefUtils.putInt("SDATA_EDGE_GESTURE_RIGHT_SHORT", actionType);
    }

    public static List<EdgeGestureAction> getAllActions() {
        // This is display order, not numeric order: 3 comes before 2, and 7 before 4.
        int[] actions = {0, 1, 3, 2, 7, 4, 5, 6, 8, 9, 10};
        List<EdgeGestureAction> list = new ArrayList<>();
        for (int action : actions) {
            list.add(forKey(action));
        }
        return list;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal when the keys match, whatever the labels; hashCode returns the key, so the two
        // stay consistent.
        if (obj instanceof EdgeGestureAction)
            return this.key == ((EdgeGestureAction) obj).key ? true : false;
        // For any other type this is an identity check, which is false here because obj is not
        // this instance.
        return super.equals(obj);
    }

    public int getKey() {
        return key;
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public int hashCode() {
        return key;
    }

    @Override
    public String toString() {
        // The text prefix is written here as a fixed string; it is not taken from the class name.
        return "EgActionModel{" +
                "key=" + key +
                ", name='" + label + '\'' +
                '}';
    }
}

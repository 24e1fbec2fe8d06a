/*
 * Holds fixed key tables for each device type, built once when the class loads. forType picks a
 * table by type number. The table maps a scene number to a SparseIntArray, and that array maps a
 * raw key code to an action code, which ControlAction.fromCode turns into an action. Scene numbers
 * 0, 1 and 2 match the codes in SceneType, and most tables fill only scene 0. Several key codes
 * may map to the same action, and the tables are static maps shared by every caller.
 */
package com.torlarex.carlauncher.ex.action;

import android.util.SparseIntArray;

import java.util.HashMap;
import java.util.Map;

//按设备类型划分的按键映射: 场景 -> (按键码 -> 功能事件编号)
public class ActionKeyMaps {
    final static Map<Integer, SparseIntArray> keyMap17 = new HashMap<>();


    static {
        SparseIntArray keyMap1 = new SparseIntArray();
        keyMap1.put(7, 102);//下一首
        keyMap1.put(6, 103);//上一首
        keyMap17.put(0, keyMap1);
    }

    final static Map<Integer, SparseIntArray> keyMap16 = new HashMap<>();
    static {
        SparseIntArray keyMap1 = new SparseIntArray();
        keyMap1.put(1, 102);//下一首
        keyMap1.put(2, 103);//上一首
        keyMap16.put(0, keyMap1);
    }

    final static Map<Integer, SparseIntArray> keyMap15 = new HashMap<>();
    static {
        SparseIntArray keyMap1 = new SparseIntArray();
        keyMap1.put(245, 102);//下一首
        keyMap1.put(246, 103);//上一首


        keyMap15.put(0, keyMap1);
    }


    /**
     * Here the same key code means different things by scene. For example, -24319 gives 111
     * (volume up) in scene 0 but 200 (next item) in scene 1, so the scene must be known before the
     * lookup.
     */
    final static Map<Integer, SparseIntArray> keyMap9 = new HashMap<>();
    static {
        SparseIntArray keyMap1 = new SparseIntArray();
        keyMap1.put(-24316, 112);//音量减小
        keyMap1.put(-24319, 111);//音量增加
        keyMap1.put(-23804, 103);//上一首
        keyMap1.put(-23807, 102);//下一首
        keyMap1.put(-24304, 115);//切换到首页1
        keyMap1.put(-23792, 108);//打开控制窗口
        keyMap1.put(-24312, 113);//静音或者恢复声音
        keyMap1.put(-24318, 109);//插件下一页
        keyMap9.put(0, keyMap1);
        SparseIntArray keyMap2 = new SparseIntArray();
        keyMap2.put(-24319, 200);//下一项
        keyMap2.put(-24316, 201);//上一项
        keyMap2.put(-24304, 202);//选中
        // Key code 0 is a real entry in this scene, so an event with code 0 while in scene 1 gives
        // 203 (close window).
        keyMap2.put(0, 203);//关闭窗口
        keyMap9.put(1, keyMap2);
        SparseIntArray keyMap3 = new SparseIntArray();
        keyMap3.put(-24318, 300);//导航模式切换
        keyMap9.put(2, keyMap3);
    }

    final static Map<Integer, SparseIntArray> keyMap12 = new HashMap<>();
    static {
        SparseIntArray keyMap1 = new SparseIntArray();
        keyMap1.put(1, 102);//下一首
        keyMap1.put(2, 103);//上一首
        keyMap12.put(0, keyMap1);
    }

    final static Map<Integer, SparseIntArray> keyMapExtra = new HashMap<>();
    static {
        SparseIntArray keyMap1 = new SparseIntArray();
        keyMap1.put(22, 102);//下一首
        keyMap1.put(21, 103);//上一首

        keyMap1.put(87, 102);//下一首
        keyMap1.put(88, 103);//上一首

        keyMapExtra.put(0, keyMap1);
    }

    /**
     * Matches keyMap9 in every scene, except that scene 0 also binds -23800 to 118 (switch HUD
     * style).
     */
    final static Map<Integer, SparseIntArray> keyMap1 = new HashMap<>();

    static {
        SparseIntArray keys = new SparseIntArray();
        keys.put(-24316, 112);//音量减小
        keys.put(-24319, 111);//音量增加
        keys.put(-23804, 103);//上一首
        keys.put(-23807, 102);//下一首
        keys.put(-24304, 115);//切换到首页1
        keys.put(-23792, 108);//打开控制窗口
        keys.put(-24312, 113);//静音或者恢复声音
        keys.put(-23800, 118);//切换HUD风格
        keys.put(-24318, 109);//插件下一页
        keyMap1.put(0, keys);
        // keyMap2 and keyMap3 here are local arrays that shadow the static maps of the same names,
        // so this block writes only into keyMap1's scenes 1 and 2.
        SparseIntArray keyMap2 = new SparseIntArray();
        keyMap2.put(-24319, 200);//下一项
        keyMap2.put(-24316, 201);//上一项
        keyMap2.put(-24304, 202);//选中
        keyMap2.put(0, 203);//关闭窗口
        keyMap1.put(1, keyMap2);
        SparseIntArray keyMap3 = new SparseIntArray();
        keyMap3.put(-24318, 300);//导航模式切换
        keyMap1.put(2, keyMap3);
    }

    final static Map<Integer, SparseIntArray> keyMap6 = new HashMap<>();
    static {
        SparseIntArray keyMap2 = new SparseIntArray();
        keyMap2.put(87, 102);//下一首
        keyMap2.put(88, 103);//上一首
        keyMap6.put(0, keyMap2);
    }

    final static Map<Integer, SparseIntArray> keyMap5 = new HashMap<>();
    static {
        SparseIntArray keyMap1 = new SparseIntArray();
        keyMap1.put(6, 103);//上一首
        keyMap1.put(5, 102);//下一首
        keyMap5.put(0, keyMap1);
    }

    /**
     * No inline labels here; per ControlAction.fromCode, keys 20 and 51 both give 102 (next
     * track), 19 and 50 give 103 (previous track), and 18 gives 101 (toggle pause and play).
     */
    final static Map<Integer, SparseIntArray> keyMap2 = new HashMap<>();
    static {
        SparseIntArray keyMap3 = new SparseIntArray();
        keyMap3.put(20, 102);
        keyMap3.put(51, 102);
        keyMap3.put(19, 103);
        keyMap3.put(50, 103);
        keyMap3.put(18, 101);
        keyMap2.put(0, keyMap3);
    }

    /**
     * Per ControlAction.fromCode: 1 gives next track, 4 gives previous, 2 gives play (104) and 3
     * gives pause (105). keyMap4 below keeps only keys 1 and 4.
     */
    final static Map<Integer, SparseIntArray> keyMap3 = new HashMap<>();
    static {
        SparseIntArray keyMap4 = new SparseIntArray();
        keyMap4.put(1, 102);
        keyMap4.put(4, 103);
        keyMap4.put(2, 104);
        keyMap4.put(3, 105);
        keyMap3.put(0, keyMap4);
    }


    final static Map<Integer, SparseIntArray> keyMap4 = new HashMap<>();
    static {
        SparseIntArray keyMap5 = new SparseIntArray();
        keyMap5.put(1, 102);
        keyMap5.put(4, 103);

        keyMap4.put(0, keyMap5);
    }

    final static Map<Integer, SparseIntArray> keyMap10 = new HashMap<>();
    static {
        SparseIntArray keyMap1 = new SparseIntArray();
        keyMap1.put(245, 102);//下一首
        keyMap1.put(246, 103);//上一首
        keyMap1.put(244, 102);//下一首
        keyMap1.put(243, 103);//上一首

        keyMap10.put(0, keyMap1);
    }

    final static Map<Integer, SparseIntArray> keyMap7 = new HashMap<>();
    static {
        SparseIntArray keyMap1 = new SparseIntArray();
        keyMap1.put(5, 102);//下一首
        keyMap1.put(6, 103);//上一首

        keyMap1.put(25, 102);//下一首
        keyMap1.put(24, 103);//上一首

        keyMap7.put(0, keyMap1);
    }

    final static Map<Integer, SparseIntArray> keyMap8 = new HashMap<>();
    static {
        SparseIntArray keyMap1 = new SparseIntArray();
        keyMap1.put(36, 102);//下一首
        keyMap1.put(35, 103);//上一首
        keyMap8.put(0, keyMap1);
    }


    /**
     * Types 1 to 10, 12, 15, 16 and 17 return the shared static map, so any change a caller makes
     * to it is seen by later calls. Every other type, such as 0, 11 or 14, gets a new empty map,
     * so no key resolves. Where a caller reads a missing key with SparseIntArray.get(key), the
     * result is 0, which ControlAction.fromCode turns into the do-nothing action 100.
     */
    public static Map<Integer, SparseIntArray> forType(int type) {
        switch (type) {
            case 1:
                return keyMap1;
            case 2:
                return keyMap2;
            case 3:
                return keyMap3;
            case 4:
                return keyMap4;
            case 5:
                return keyMap5;
            case 6:
                return keyMap6;
            case 7:
                return keyMap7;
            case 8:
                return keyMap8;
            case 9:
                return keyMap9;
            case 10:
                return keyMap10;
            case 12:
                return keyMap12;
            case 15:
                return keyMap15;
            case 16:
                return keyMap16;
            case 17:
                return keyMap17;
            default:
                return new HashMap<>();
        }
    }

}

/*
 * Holds a fixed table of mode key codes and forwards whatever code sendKey2 is given, with no
 * input source of its own. Unlike the other key controllers shown, its constructor does not call
 * setEnabled; refresh disables it.
 */
package com.torlarex.carlauncher.ex.b.e.keys;

import android.content.Context;

import com.torlarex.carlauncher.ex.fangkong.FangkongListener;
import com.torlarex.carlauncher.ex.fangkong.ProtocolController;
import com.torlarex.carlauncher.ex.fangkong.ProtocolItem;

import java.util.ArrayList;
import java.util.List;

public class MultiModeKeys extends ProtocolController {


    public MultiModeKeys(Context context, FangkongListener fangkongListener) {
        super(context, fangkongListener);
    }


    public static List<ProtocolItem> getKeyList() {
        List<ProtocolItem> keyList = new ArrayList<>();
        keyList.add(new ProtocolItem("MODE", 31));
        keyList.add(new ProtocolItem("XIAODU", 49));
        keyList.add(new ProtocolItem("音量加", 1));
        keyList.add(new ProtocolItem("音量减", 2));
        keyList.add(new ProtocolItem("静音", 32));
        keyList.add(new ProtocolItem("上一曲", 6));
        keyList.add(new ProtocolItem("下一曲", 7));
        keyList.add(new ProtocolItem("蓝牙", 41));
        keyList.add(new ProtocolItem("当前场景未用的按键", 0));
        return keyList;
    }

    @Override
    public void refresh() {
        setEnabled(false);
    }


    public void sendKey2(int key) {
        // The code is not checked against getKeyList, so values outside the table also reach
        // sendMode.
        sendMode(key);
    }

}

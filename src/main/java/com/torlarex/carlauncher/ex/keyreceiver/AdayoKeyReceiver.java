/*
 * Turns Adayo MCU key broadcasts into numeric codes: the base class registers for the action
 * string returned by getAction, handleIntent reads the key name and state extras and passes a
 * number to sendMode, and getKeyMappings lists labelled numbers for those codes so they can be
 * shown or chosen elsewhere.
 */
package com.torlarex.carlauncher.ex.keyreceiver;

import android.content.Context;
import android.content.Intent;

import com.torlarex.carlauncher.ex.fangkong.FangkongListener;
import com.torlarex.carlauncher.ex.fangkong.ProtocolItem;

import java.util.ArrayList;
import java.util.List;

public class AdayoKeyReceiver extends BaseKeyReceiver {

    /**
     * Builds a new list on each call; 100 is the code for the return entry, and 0 is the entry for
     * a key unused in the current scene.
     */
    public static List<ProtocolItem> getKeyMappings() {
        List<ProtocolItem> list = new ArrayList<>();
        list.add(new ProtocolItem("下一首", 1));
        list.add(new ProtocolItem("上一首", 2));
        list.add(new ProtocolItem("左", 3));
        list.add(new ProtocolItem("右", 4));
        list.add(new ProtocolItem("下", 5));
        list.add(new ProtocolItem("上", 6));
        list.add(new ProtocolItem("旋钮顺时针", 7));
        list.add(new ProtocolItem("旋钮逆时针", 8));
        list.add(new ProtocolItem("空调风量", 9));
        list.add(new ProtocolItem("空调温度", 10));
        list.add(new ProtocolItem("电话挂断", 11));
        list.add(new ProtocolItem("电话接通", 12));
        list.add(new ProtocolItem("APP切换", 13));
        list.add(new ProtocolItem("返回", 100));
        list.add(new ProtocolItem("当前场景未用的按键", 0));
        return list;
    }

    public AdayoKeyReceiver(Context context, FangkongListener listener) {
        super(context, listener);
    }

    @Override
    public String getAction() {
        return "com.adayo.android.MCU_KEY_IND_ACTION";
    }

    @Override
    public void handleIntent(Intent intent) {
        final String state = intent.getStringExtra("key_state");
        final String key = intent.getStringExtra("key_value");
        // Only the PRESS_DOWN and NONE states produce a code, so other states send nothing;
        // matching of state and key is exact and case-sensitive.
        if (state.equals("PRESS_DOWN") || state.equals("NONE")) {
            // Key names with no branch below send nothing.
            if (key.equals("NEXT")) {
                sendMode(1);
            } else if (key.equals("PREV")) {
                sendMode(2);
            } else if (key.equals("LEFT")) {
                sendMode(3);
            } else if (key.equals("RIGHT")) {
                sendMode(4);
            } else if (key.equals("DOWN")) {
                sendMode(5);
            } else if (key.equals("UP")) {
                sendMode(6);
            } else if (key.equals("ENCODER_CLOCKWISE")) {
                sendMode(7);
            } else if (key.equals("ENCODER_ANTICLOCK")) {
                sendMode(8);
            } else if (key.equals("AC_WIND")) {
                sendMode(9);
            } else if (key.equals("AC_TEMP")) {
                sendMode(10);
            } else if (key.equals("HANGUP")) {
                sendMode(11);
            } else if (key.equals("RETURN")) {
                sendMode(100);
            } else if (key.equals("SOURCE")) {
                sendMode(100);
            } else if (key.equals("ANSWER")) {
                sendMode(12);
            }
        }
    }
}

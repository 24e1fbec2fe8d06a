/*
 * Handles MCU key broadcasts, turning the key_value name into codes 1 to 4 for next, play, pause
 * and previous, the numbers listed by getKeyMappings.
 */
package com.torlarex.carlauncher.ex.keyreceiver;

import android.content.Context;
import android.content.Intent;

import com.torlarex.carlauncher.ex.fangkong.FangkongListener;
import com.torlarex.carlauncher.ex.fangkong.ProtocolItem;

import java.util.ArrayList;
import java.util.List;

public class McuKeyReceiver extends BaseKeyReceiver {
    public static List<ProtocolItem> getKeyMappings() {
        List<ProtocolItem> list = new ArrayList<>();
        list.add(new ProtocolItem("下一首", 1));
        list.add(new ProtocolItem("播放", 2));
        list.add(new ProtocolItem("暂停", 3));
        list.add(new ProtocolItem("上一首", 4));
        list.add(new ProtocolItem("当前场景未用的按键", 0));
        return list;
    }

    public McuKeyReceiver(Context context, FangkongListener listener) {
        super(context, listener);
    }

    @Override
    public void handleIntent(Intent intent) {
        String key = intent.getStringExtra("key_value");
        String state = intent.getStringExtra("key_state");
        // Only PRESS_DOWN is forwarded, so each press sends one code; the constant is compared
        // first, so a missing state drops the broadcast.
        if ("PRESS_DOWN".equals(state)) {
            // Matching is exact and case-sensitive, and unknown key names send nothing.
            if (key.equals("NEXT")) {
                sendMode(1);
            } else if (key.equals("PLAY")) {
                sendMode(2);
            } else if (key.equals("PAUSE")) {
                sendMode(3);
            } else if (key.equals("PREV")) {
                sendMode(4);
            }
        }
    }

    @Override
    public String getAction() {
        return "com.okl.android.MCU_KEY_IND_ACTION";
    }
}

/*
 * Forwards system key broadcasts: when state is 1 the raw value extra goes to sendMode, and
 * getKeyMappings lists those values, with separate codes for the button and knob versions of next
 * and previous track.
 */
package com.torlarex.carlauncher.ex.keyreceiver;

import android.content.Context;
import android.content.Intent;

import com.torlarex.carlauncher.ex.fangkong.FangkongListener;
import com.torlarex.carlauncher.ex.fangkong.ProtocolItem;

import java.util.ArrayList;
import java.util.List;

public class SpdKeyReceiver extends BaseKeyReceiver {
    /**
     * Built fresh on each call.
     */
    public static List<ProtocolItem> getKeyMappings() {
        List<ProtocolItem> list = new ArrayList<>();
        list.add(new ProtocolItem("下一首(按键)", 20));
        list.add(new ProtocolItem("下一首(旋钮)", 51));
        list.add(new ProtocolItem("上一首(按键)", 19));
        list.add(new ProtocolItem("上一首(旋钮)", 50));
        list.add(new ProtocolItem("播放", 18));
        list.add(new ProtocolItem("收音机", 12));
        list.add(new ProtocolItem("多媒体", 74));
        list.add(new ProtocolItem("车机互联", 93));
        list.add(new ProtocolItem("收音机搜索", 17));
        list.add(new ProtocolItem("车机设置", 66));
        list.add(new ProtocolItem("电话键", 35));
        list.add(new ProtocolItem("当前场景未用的按键", 0));
        return list;
    }

    public SpdKeyReceiver(Context context, FangkongListener listener) {
        super(context, listener);
    }

    @Override
    public void handleIntent(Intent intent) {
        // Both extras default to 0, so a broadcast without a state is ignored, and one with state
        // 1 but no value sends 0, the unused-key code.
        int keyId = intent.getIntExtra("value", 0);
        int state = intent.getIntExtra("state", 0);
        if (state == 1) {
            sendMode(keyId);
        }
    }

    @Override
    public String getAction() {
        return "com.spd.system.key";
    }
}

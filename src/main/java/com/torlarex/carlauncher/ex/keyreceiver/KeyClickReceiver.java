/*
 * Forwards IKeyClick broadcasts: a click sends the key code as is and a long press sends it plus
 * 1000, which is why each getKeyMappings entry carries both numbers.
 */
package com.torlarex.carlauncher.ex.keyreceiver;

import android.content.Context;
import android.content.Intent;

import com.torlarex.carlauncher.ex.fangkong.FangkongListener;
import com.torlarex.carlauncher.ex.fangkong.ProtocolItem;

import java.util.ArrayList;
import java.util.List;

public class KeyClickReceiver extends BaseKeyReceiver {
    public KeyClickReceiver(Context context, FangkongListener listener) {
        super(context, listener);
    }

    /**
     * 0 is the entry for a key unused in the current scene and has no long-press number.
     */
    public static List<ProtocolItem> getKeyMappings() {
        List<ProtocolItem> list = new ArrayList<>();
        list.add(new ProtocolItem("上", 6, 1006));
        list.add(new ProtocolItem("下", 5, 1005));
        list.add(new ProtocolItem("确认(中间)", 32, 1032));
        list.add(new ProtocolItem("语音", 49, 1049));
        list.add(new ProtocolItem("主页", 9, 1009));
        list.add(new ProtocolItem("返回", 50, 1050));
        list.add(new ProtocolItem("设置", 10, 1010));
        list.add(new ProtocolItem("静音", 23, 1023));
        list.add(new ProtocolItem("电话", 4, 1004));
        list.add(new ProtocolItem("收音机", 2, 1002));
        list.add(new ProtocolItem("媒体", 3, 1003));
        list.add(new ProtocolItem("当前场景未用的按键", 0));
        return list;
    }

    @Override
    public void handleIntent(Intent intent) {
        // Both extras default to -1, and any status other than 0 or 2 sends nothing.
        int keyCode = intent.getIntExtra("CLICK_KEY", -1);
        int keyAction = intent.getIntExtra("STATUS_KEY", -1);
        if (keyAction == 0) {               //0是点
            sendMode(keyCode);
        } else if (keyAction == 2) {          //2 是长按
            // For example CLICK_KEY 6 (up) with STATUS_KEY 2 sends 1006, the second number in the
            // up entry.
            sendMode(keyCode + 1000);
        }
    }

    @Override
    public String getAction() {
        return "IKeyClick.KEY_CLICK";
    }
}

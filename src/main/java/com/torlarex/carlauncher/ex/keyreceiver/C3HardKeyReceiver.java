/*
 * Forwards C3 hardware-key broadcasts: on a press the raw keycode extra goes straight to sendMode,
 * so the numbers in getKeyMappings are those raw codes, such as 245 for next track.
 */
package com.torlarex.carlauncher.ex.keyreceiver;

import android.content.Context;
import android.content.Intent;

import com.torlarex.carlauncher.ex.fangkong.FangkongListener;
import com.torlarex.carlauncher.ex.fangkong.ProtocolItem;

import java.util.ArrayList;
import java.util.List;

public class C3HardKeyReceiver extends BaseKeyReceiver {
    public C3HardKeyReceiver(Context context, FangkongListener listener) {
        super(context, listener);
    }

    /**
     * 0 is the entry for a key unused in the current scene.
     */
    public static List<ProtocolItem> getKeyMappings() {
        List<ProtocolItem> list = new ArrayList<>();
        list.add(new ProtocolItem("下一首", 245));
        list.add(new ProtocolItem("上一首", 246));
        list.add(new ProtocolItem("MODE", 239));
        list.add(new ProtocolItem("屏幕下一首", 244));
        list.add(new ProtocolItem("屏幕上一首", 243));
        list.add(new ProtocolItem("一点通", 238));
        list.add(new ProtocolItem("当前场景未用的按键", 0));
        return list;
    }

    @Override
    public void handleIntent(Intent intent) {
        // Both extras default to -1 when absent.
        int keyCode = intent.getIntExtra("android.intent.extra.c3_hardkey_keycode", -1);
        int keyAction = intent.getIntExtra("android.intent.extra.c3_hardkey_action", -1);
        // Action 0 is the only one forwarded; any other action value, including the -1 default,
        // sends nothing.
        if (keyAction == 0)
            sendMode(keyCode);
    }

    @Override
    public String getAction() {
        return "android.intent.action.C3_HARDKEY";
    }
}

/*
 * Translates KEY_CHANGED broadcasts into numeric codes, with separate codes for a short press
 * (state UP) and a long press (state LONG_EVENT); getKeyMappings pairs each label with both
 * numbers, the second being the long-press code, for example 1 and 21 for next track.
 */
package com.torlarex.carlauncher.ex.keyreceiver;

import android.content.Context;
import android.content.Intent;

import com.torlarex.carlauncher.ex.fangkong.FangkongListener;
import com.torlarex.carlauncher.ex.fangkong.ProtocolItem;

import java.util.ArrayList;
import java.util.List;

public class KeyChangedReceiver extends BaseKeyReceiver {
    public KeyChangedReceiver(Context context, FangkongListener listener) {
        super(context, listener);
    }


    /**
     * In every two-number entry the long code is the short code plus 20, for example 9 and 29 for
     * volume up.
     */
    public static List<ProtocolItem> getKeyMappings() {
        List<ProtocolItem> list = new ArrayList<>();
        list.add(new ProtocolItem("下一首", 1, 21));
        list.add(new ProtocolItem("上一首", 4, 24));
        list.add(new ProtocolItem("静音", 5, 25));
        list.add(new ProtocolItem("MODE", 6, 26));
        list.add(new ProtocolItem("电话", 7, 27));
        list.add(new ProtocolItem("语音键", 8, 28));
        list.add(new ProtocolItem("音量加", 9, 29));
        list.add(new ProtocolItem("音量减", 10, 30));
        list.add(new ProtocolItem("当前场景未用的按键", 0));
        return list;
    }

    @Override
    public String getAction() {
        return "com.coagent.intent.action.KEY_CHANGED";
    }

    @Override
    public void handleIntent(Intent intent) {
        String key = intent.getStringExtra("Key_code");
        String state = intent.getStringExtra("Key_state");
        // State UP sends the short-press code and LONG_EVENT the long one; any other state, or a
        // missing one, is ignored because the constant is compared first.
        if ("UP".equals(state)) {
            // Key names not listed fall through without sending anything.
            switch (key) {
                case "NEXT":
                    sendMode(1);
                    break;
                case "PRE":
                    sendMode(4);
                    break;
                case "MUTE":
                    sendMode(5);
                    break;
                case "SRC":
                    sendMode(6);
                    break;
                case "TEL":
                    sendMode(7);
                    break;
                case "KEY_SWC_VOL_INC":
                    sendMode(9);
                    break;
                case "KEY_SWC_VOL_DEC":
                    sendMode(10);
                    break;
            }
        } else if ("LONG_EVENT".equals(state)) {
            // Same key names as above, each mapped to its short code plus 20, for example
            // KEY_SWC_VOL_DEC sends 30 instead of 10.
            switch (key) {
                case "NEXT":
                    sendMode(21);
                    break;
                case "PRE":
                    sendMode(24);
                    break;
                case "MUTE":
                    sendMode(25);
                    break;
                case "SRC":
                    sendMode(26);
                    break;
                case "TEL":
                    sendMode(27);
                    break;
                case "KEY_SWC_VOL_INC":
                    sendMode(29);
                    break;
                case "KEY_SWC_VOL_DEC":
                    sendMode(30);
                    break;
            }
        }
    }
}

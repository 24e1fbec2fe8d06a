/*
 * Forwards every key broadcast for its action with no state filter: the byte extra is passed
 * straight to sendMode, so getKeyMappings lists those raw byte values.
 */
package com.torlarex.carlauncher.ex.keyreceiver;

import android.content.Context;
import android.content.Intent;

import com.torlarex.carlauncher.ex.fangkong.FangkongListener;
import com.torlarex.carlauncher.ex.fangkong.ProtocolItem;

import java.util.ArrayList;
import java.util.List;

public class NwdKeyReceiver extends BaseKeyReceiver {

    public NwdKeyReceiver(Context context, FangkongListener listener) {
        super(context, listener);
    }

    public static List<ProtocolItem> getKeyMappings() {
        List<ProtocolItem> list = new ArrayList<>();
        list.add(new ProtocolItem("下一首", 5));
        list.add(new ProtocolItem("上一首", 6));
        list.add(new ProtocolItem("下一首2", 25));
        list.add(new ProtocolItem("上一首2", 24));
        list.add(new ProtocolItem("静音", 7));
        list.add(new ProtocolItem("接电话", 21));
        list.add(new ProtocolItem("挂电话", 22));
        list.add(new ProtocolItem("当前场景未用的按键", 0));
        return list;
    }

    @Override
    public void handleIntent(Intent intent) {
        // A missing extra sends 0, the unused-key code; the byte is widened with its sign, so
        // values above 127 arrive as negative ints.
        sendMode(intent.getByteExtra("extra_key_value", (byte) 0));
    }

    @Override
    public String getAction() {
        return "com.nwd.action.ACTION_KEY_VALUE";
    }
}

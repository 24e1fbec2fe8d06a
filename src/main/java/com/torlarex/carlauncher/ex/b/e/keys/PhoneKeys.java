/*
 * Turns IntPair events from the EventBus into key codes: while registered, any IntPair whose first
 * value is 2 has its second value passed to sendMode. Construction registers and enables the
 * controller, and refresh reverses both.
 */
package com.torlarex.carlauncher.ex.b.e.keys;

import android.content.Context;

import com.torlarex.carlauncher.ex.fangkong.FangkongListener;
import com.torlarex.carlauncher.ex.fangkong.ProtocolController;
import com.torlarex.carlauncher.ex.fangkong.ProtocolItem;
import com.torlarex.carlauncher.ex.setting.model.IntPair;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneKeys extends ProtocolController {

    public PhoneKeys(Context context, FangkongListener fangkongListener) {
        super(context, fangkongListener);
        EventBus.getDefault().register(this);
        setEnabled(true);
    }


    public static List<ProtocolItem> getKeyList() {
        List<ProtocolItem> keyList = new ArrayList<>();
        keyList.add(new ProtocolItem("语音", 49));
        keyList.add(new ProtocolItem("音量加", 33));
        keyList.add(new ProtocolItem("音量减", 34));
        keyList.add(new ProtocolItem("接电话", 4));
        keyList.add(new ProtocolItem("上一曲", 35));
        keyList.add(new ProtocolItem("下一曲", 36));
        keyList.add(new ProtocolItem("静音", 51));
        keyList.add(new ProtocolItem("mode", 32));
        keyList.add(new ProtocolItem("当前场景未用的按键", 0));
        return keyList;
    }

    @Override
    public void refresh() {
        EventBus.getDefault().unregister(this);
        setEnabled(false);
    }

    /**
     * BACKGROUND mode delivers on a background thread when the pair is posted from the main
     * thread, otherwise on the posting thread; pairs with any other first value are ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(IntPair pair) {
        if (pair.getFirst() == 2) {
            sendMode(pair.getSecond());
        }
    }
}

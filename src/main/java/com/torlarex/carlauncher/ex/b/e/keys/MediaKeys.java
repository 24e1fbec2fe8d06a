/*
 * Forwards hardware key presses to the protocol unchanged: handleKey passes the Android key code
 * of each press to sendMode, so the codes in getKeyList are standard KeyEvent constants. The
 * controller is enabled on construction and disabled by refresh.
 */
package com.torlarex.carlauncher.ex.b.e.keys;

import android.content.Context;
import android.view.KeyEvent;

import com.torlarex.carlauncher.ex.fangkong.FangkongListener;
import com.torlarex.carlauncher.ex.fangkong.ProtocolController;
import com.torlarex.carlauncher.ex.fangkong.ProtocolItem;

import java.util.ArrayList;
import java.util.List;

public class MediaKeys extends ProtocolController {

    public MediaKeys(Context context, FangkongListener fangkongListener) {
        super(context, fangkongListener);
        setEnabled(true);
    }


    /**
     * Each code equals the value handleKey sends, so an entry matches a key press directly.
     */
    public static List<ProtocolItem> getKeyList() {
        List<ProtocolItem> keyList = new ArrayList<>();
        keyList.add(new ProtocolItem("音量下", KeyEvent.KEYCODE_VOLUME_DOWN));
        keyList.add(new ProtocolItem("音量上", KeyEvent.KEYCODE_VOLUME_UP));
        keyList.add(new ProtocolItem("静音", KeyEvent.KEYCODE_VOLUME_MUTE));
        keyList.add(new ProtocolItem("曲暂停或继续", KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        keyList.add(new ProtocolItem("暂停播放", KeyEvent.KEYCODE_MEDIA_STOP));
        keyList.add(new ProtocolItem("下一首", KeyEvent.KEYCODE_MEDIA_NEXT));
        keyList.add(new ProtocolItem("上一首", KeyEvent.KEYCODE_MEDIA_PREVIOUS));
        keyList.add(new ProtocolItem("F4", KeyEvent.KEYCODE_F4));
        keyList.add(new ProtocolItem("F7", KeyEvent.KEYCODE_F7));
        keyList.add(new ProtocolItem("F8", KeyEvent.KEYCODE_F8));
        keyList.add(new ProtocolItem("当前场景未用的按键", 0));
        return keyList;
    }

    @Override
    public void refresh() {
        setEnabled(false);
    }

    @Override
    public boolean handleKey(KeyEvent keyEvent) {
        // Only the down event is forwarded and consumed; the up event returns false, so one press
        // produces one code, not two.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            sendMode(keyEvent.getKeyCode());
            return true;
        }
        return false;
    }


}

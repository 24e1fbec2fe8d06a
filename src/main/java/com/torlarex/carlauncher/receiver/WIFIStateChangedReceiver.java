/*
 * Turns Wi-Fi broadcasts into IntOption events on the default EventBus. A network connect posts
 * 106 and a disconnect posts 107; turning the radio on posts 104 and turning it off posts 105.
 * Other states post nothing.
 */
package com.torlarex.carlauncher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.feature.option.IntOption;

import org.greenrobot.eventbus.EventBus;

public class WIFIStateChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (StringUtils.objectEquals(intent.getAction(), WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            // The network info extra is used without a null check, so a broadcast of this action
            // without it throws at getState.
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                EventBus.getDefault().post(new IntOption(106));
            } else if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                EventBus.getDefault().post(new IntOption(107));
            }
        }
        // The two action checks are independent, but an intent carries one action, so at most one
        // block runs.
        if (StringUtils.objectEquals(intent.getAction(), WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            // A missing state extra defaults to disabled, so it posts 105. In-between states such
            // as enabling or disabling fall through the switch with no event.
            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
            switch (state) {
                case WifiManager.WIFI_STATE_DISABLED:
                    EventBus.getDefault().post(new IntOption(105));
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    EventBus.getDefault().post(new IntOption(104));
                    break;
            }
        }
    }
}

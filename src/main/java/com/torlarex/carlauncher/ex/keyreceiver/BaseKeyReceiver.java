/*
 * Base for broadcast-driven key sources: the constructor registers a receiver for the subclass's
 * action and enables the controller, onReceive forwards matching intents to handleIntent, and
 * refresh disables and unregisters.
 */
package com.torlarex.carlauncher.ex.keyreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.fangkong.FangkongListener;
import com.torlarex.carlauncher.ex.fangkong.ProtocolController;

public abstract class BaseKeyReceiver extends ProtocolController {
    /**
     * getAction is called here before subclass fields are set, so overrides must return a
     * constant.
     */
    public BaseKeyReceiver(Context context, FangkongListener listener) {
        super(context, listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(getAction());
        context.registerReceiver(receiver, filter);
        setEnabled(true);
    }

    /**
     * Field initializers run right after super returns, so this is already set when the
     * constructor registers it.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringUtils.objectEquals(getAction(), intent.getAction()))
                handleIntent(intent);
        }
    };

    @Override
    public void refresh() {
        setEnabled(false);
        getContext().unregisterReceiver(receiver);
    }

    public abstract void handleIntent(Intent intent);

    public abstract String getAction();
}

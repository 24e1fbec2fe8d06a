// Stands in for the Amap car navigation app (com.autonavi.amapauto, another app) as the launcher
// talks to it: commands arrive as AUTONAVI_STANDARD_BROADCAST_RECV broadcasts, and the app's own
// reports go out as AUTONAVI_STANDARD_BROADCAST_SEND broadcasts. A run registers it with a context;
// under Robolectric the two sides meet through the broadcasts.
package com.torlarex.carlauncher.stub.apps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps every command received (its extras, KEY_TYPE among them). Answers a home or company
 * request (10045, EXTRA_TYPE 1 or 2) with the place set by the run (10046, zeros when unset), a
 * status request (10071) and a mute command (10047) with the mute state (10072).
 */
public class AmapStandIn {
    public static final String PACKAGE = "com.autonavi.amapauto";

    public final List<Bundle> commands = Collections.synchronizedList(new ArrayList<>());
    private Context context;
    private final double[][] places = new double[3][2];
    private int mute;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
            commands.add(extras);
            Bundle reply = new Bundle();
            switch (extras.getInt("KEY_TYPE", -1)) {
                case 10045: {
                    int category = extras.getInt("EXTRA_TYPE", -1);
                    reply.putInt("CATEGORY", category);
                    if (category == 1 || category == 2) {
                        reply.putDouble("LAT", places[category][0]);
                        reply.putDouble("LON", places[category][1]);
                    }
                    send(10046, reply);
                    break;
                }
                case 10047:
                    mute = extras.getInt("EXTRA_MUTE", 0);
                    reply.putInt("EXTRA_MUTE", mute);
                    send(10072, reply);
                    break;
                case 10071:
                    reply.putInt("EXTRA_MUTE", mute);
                    send(10072, reply);
                    break;
            }
        }
    };

    public AmapStandIn register(Context lContext) {
        context = lContext;
        context.registerReceiver(receiver, new IntentFilter("AUTONAVI_STANDARD_BROADCAST_RECV"));
        return this;
    }

    public void unregister() {
        context.unregisterReceiver(receiver);
    }

    /** category 1 home, 2 company. */
    public void setPlace(int category, double lat, double lon) {
        places[category][0] = lat;
        places[category][1] = lon;
    }

    /** One report of the app, e.g. 10001 guidance with its extras. */
    public void send(int keyType, Bundle extras) {
        Intent intent = new Intent("AUTONAVI_STANDARD_BROADCAST_SEND");
        intent.putExtras(extras);
        intent.putExtra("KEY_TYPE", keyType);
        context.sendBroadcast(intent);
    }

    /** The KEY_TYPE of each command received, in order. */
    public List<Integer> keyTypes() {
        List<Integer> types = new ArrayList<>();
        synchronized (commands) {
            for (Bundle b : commands) {
                types.add(b.getInt("KEY_TYPE", -1));
            }
        }
        return types;
    }
}

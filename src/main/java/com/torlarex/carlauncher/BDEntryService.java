/*
 * Receives start intents whose extras carry a JSON string under "content" and an id under
 * "transaction". It parses the JSON and hands both values to the navigation manager's current
 * protocol when that protocol is the provider class. If another protocol is active, the service
 * stops itself. On Android O and later it enters the foreground in onCreate, using a
 * low-importance notification channel. Each start returns START_STICKY, and binding is not
 * offered.
 */
package com.torlarex.carlauncher;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.torlarex.carlauncher.ex.nav.ExtService;
import com.torlarex.carlauncher.ex.nav.NavManager;
import com.torlarex.carlauncher.ex.baidunavi.BaiduNaviProvider;
import com.zhy.android.percent.support.R;

import org.json.JSONException;
import org.json.JSONObject;

public class BDEntryService extends Service {


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is driven only through start
        // intents.
        return null;
    }

    private void dispatchCommand(Bundle bundle) {
        String content = bundle.getString("content");
        String transaction = bundle.getString("transaction");
        // Without content there is nothing to parse, so the command is dropped; a missing
        // transaction is not checked and is passed on as null.
        if (content == null) {
            return;
        }
        try {
            JSONObject contentJson = new JSONObject(content);
            ExtService module = NavManager.getInstance().getProtocol();
            if (module instanceof BaiduNaviProvider) {
                ((BaiduNaviProvider) module).onServiceResponse(transaction, contentJson);
            } else {
                // When the provider is not the active protocol, the parsed command is discarded
                // and the service stops itself.
                stopSelf();
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; the command is dropped and the service keeps running.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager)
                    getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel must exist before a notification built for its id is shown; creating it
            // again with the same id on a later onCreate leaves the existing channel in place.
            NotificationChannel channel = new NotificationChannel("baidu_service",
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), "baidu_service").build();
            // startForeground needs a non-zero notification id; before Android O the service stays
            // a plain background service.
            startForeground(1, notification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A START_STICKY restart can deliver a null intent, so both the intent and its extras are
        // checked before dispatch.
        if (intent != null && intent.getExtras() != null) {
            dispatchCommand(intent.getExtras());
        }
        return START_STICKY;
    }
}

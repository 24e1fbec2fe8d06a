/*
 * Minimal bound service: creation shows a toast through the Notifier singleton, and each bind
 * receives the same method-less Binder, so a connection serves only to keep the service running.
 */
package com.torlarex.carlauncher.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.torlarex.carlauncher.ex.message.Notifier;

public class KeepAliveService extends Service {

    private KeepAliveBinder binder = new KeepAliveBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Notifier.getInstance().showToast("OPEN DUDU");
    }

    public class KeepAliveBinder extends Binder {

    }
}

/*
 * Connects picture-in-picture controls to a remote toolkit service through four modules. A
 * ConnectEvent binds the service, and onServiceConnected hands the IToolkit interface to every
 * module and marks the controller connected. Once connected, ConnectEvent and AdCodeRequestEvent
 * attach or detach the modules. Commands and notification registrations arrive as model and key
 * numbers and are routed to one module, and registrations are tracked per model so each module
 * receives its list when the service disconnects. start() undoes the constructor's receiver and
 * EventBus registration and unbinds.
 */
package com.torlarex.carlauncher.ex.console;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.util.SparseArray;

import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.SystemPropertiesReader;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.base.pip.PipStateListener;
import com.torlarex.carlauncher.ex.base.pip.VideoPipController;
import com.torlarex.carlauncher.ex.fyt.control.ResultListener;
import com.torlarex.carlauncher.ex.fyt.control.event.IntValueEvent;
import com.torlarex.carlauncher.ex.fyt.control.module.BluetoothModule;
import com.torlarex.carlauncher.ex.fyt.control.module.KeyControlModule;
import com.torlarex.carlauncher.ex.fyt.control.module.ModeModule;
import com.torlarex.carlauncher.ex.fyt.control.module.SimpleModule;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.ex.manager.system.event.ConnectEvent;

import remote.toolkit.aidl.IToolkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Routes numbered models to four modules: 0 channelController, 1 rectController, 2 rearController,
 * 4 sideController. The same mapping must hold in sendCommand, registerNotify, unregisterNotify and
 * onServiceDisconnected.
 */
public class PipController extends VideoPipController implements ServiceConnection {
    private final BluetoothModule channelController;
    private final SimpleModule rearController;
    private final KeyControlModule sideController;
    private final ModeModule rectController;
    /**
     * Null until the service connects and again after it disconnects; bindService binds only while
     * it is null.
     */
    private IToolkit service;
    /**
     * True only between a connect with a non-null binder and the next disconnect; it gates the
     * attach and detach calls to the modules.
     */
    private boolean connected = false;
    /**
     * Set as soon as a bind is requested, so unbindService tries to unbind only after a bind
     * request, and at most once per request.
     */
    private boolean bound = false;
    private ResultListener callback;
    /**
     * Runs for both screen-on and screen-off and re-registers the channel module's commands each
     * time.
     */
    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PipController.this.channelController.registerCommands();
        }
    };
    // keys registered per model, replayed to the modules when the service disconnects
    private final SparseArray<List<Integer>> groups = new SparseArray<>();

    public PipController(Context context, PipStateListener listener) {
        super(context, listener);
        // The callback is read when each result arrives, so setListener may run later. Results
        // arriving while it is null are dropped.
        channelController = new BluetoothModule(this, context, (type, result, strResult, objResult) -> {
            if (callback != null) callback.onError(type, result, strResult, objResult);
        });
        sideController = new KeyControlModule(this, context, (type, result, strResult, objResult) -> {
            if (callback != null) callback.onResult(type, result, strResult, objResult);
        });
        rectController = new ModeModule(this, context, (type, result, strResult, objResult) -> {
            if (callback != null) callback.onStatus(type, result, strResult, objResult);
        });
        rearController = new SimpleModule(this, context, (type, result, strResult, objResult) -> {
        });
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        context.registerReceiver(screenReceiver, intentFilter);
        EventBus.getDefault().register(this);
    }

    @Override
    public void release() {
        sideController.pressKeyA();
    }

    @Override
    public boolean isFullscreen() {
        try {
            ActivityManager am = (ActivityManager) LauncherAppController.getInstance().getApplication().getSystemService(Context.ACTIVITY_SERVICE);
            // hidden ActivityManager API, only reachable through reflection
            Method method = ActivityManager.class.getMethod("setPinnedStackVisible", boolean.class);
            // Asks the system to hide the pinned stack; true means only that the call returned
            // without an exception, and any failure, such as the method being absent, yields
            // false.
            method.invoke(am, false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onPause() {
        sideController.pressKeyB();
    }

    @Override
    public void onResume() {
        sideController.pressKeyC();
    }

    @Override
    public void onDestroy() {
        // The intent names a fixed package, so only that package can receive it.
        Intent voiceIntent = new Intent("com.sql.speech.dialog_show");
        voiceIntent.setPackage("com.syu.voice");
        context.startService(voiceIntent);
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @SuppressLint("PrivateApi")
    @Override
    public boolean canEnter() {
        try {
            // The launcher package comes from a system property; an empty value, a package without
            // a launch intent, or any exception makes this return false.
            String launcherPackage = SystemPropertiesReader.getProperty("persist.launcher.packagename");
            if (StringUtils.isNotEmpty((Object) launcherPackage)) {
                PackageManager packageManager = context.getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage(launcherPackage);
                if (intent != null) {
                    intent.putExtra("force_pip", true);
                    // The context need not be an Activity, and starting an activity from a
                    // non-Activity context needs a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void bindService() {
        if (service == null) {
            Intent intent = new Intent();
            intent.setAction("com.syu.ms.toolkit");
            intent.setPackage("com.syu.ms");
            context.bindService(intent, this, Context.BIND_AUTO_CREATE);
            bound = true;
        }
    }

    public KeyControlModule getSideController() {
        return sideController;
    }

    public IntValueEvent getPipInfo() {
        return rectController.getEvent();
    }

    public void unbindService() {
        // Clearing bound first makes a second call do nothing; an exception from unbindService,
        // such as for a connection that is not registered, is ignored.
        if (bound) {
            bound = false;
            try {
                context.unbindService(this);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * With thread mode BACKGROUND, an event posted from the main thread is handled off it, so the
     * bind request does not run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ConnectEvent event) {
        bindService();
        // Modules are attached only once the service is connected; before that, only the bind
        // request happens.
        if (connected) {
            channelController.onAttach();
            rectController.onAttach();
            sideController.onAttach();
            rearController.onAttach();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.log(PipController.class, "onServiceConnected");
        if (service != null) {
            this.service = IToolkit.Stub.asInterface(service);
            if (this.service != null) {
                channelController.init(this.service);
                sideController.init(this.service);
                rectController.init(this.service);
                rearController.init(this.service);
            }
            connected = true;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.log(PipController.class, "onServiceDisconnected");
        // Each module gets the keys registered for its model, or null if none were ever
        // registered; e.g. after registerNotify(4, 7) the side module receives [7].
        connected = false;
        channelController.release(groups.get(0));
        sideController.release(groups.get(4));
        rectController.release(groups.get(1));
        rearController.release(groups.get(2));
        // Clearing the interface lets a later bindService call bind again.
        service = null;
    }

    public void setListener(ResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void hide() {
        rearController.sendPrimary();
    }

    @Override
    public void onResize() {
        rearController.sendSecondary();
    }

    public void unregisterNotify(int model, int key) {
        if (model == 1) {
            rectController.unregister(key);
        } else if (model == 0) {
            channelController.unregister(key);
        } else if (model == 4) {
            sideController.unregister(key);
        } else if (model == 2) {
            rearController.unregister(key);
        } else {
            return;
        }
        List<Integer> keys = groups.get(model);
        if (keys != null) {
            // The Integer cast selects List.remove(Object) rather than remove(int index), and only
            // the first match is removed; e.g. a list [5, 5] becomes [5].
            keys.remove((Integer) key);
        }
    }

    @SuppressLint("PrivateApi")
    @Override
    public void setRect(int left, int top, int right, int bottom) {
        // Writes the bounds as one space-separated string; e.g. (0, 0, 800, 480) becomes "0 0 800
        // 480".
        SystemPropertiesReader.setProperty("sys.lsec.pip_rect", left + " " + top + " " + right + " " + bottom);
    }

    @Override
    public void start() {
        // Reverses the constructor and the binding; a second call would throw from
        // unregisterReceiver because the receiver is already removed.
        EventBus.getDefault().unregister(this);
        context.unregisterReceiver(screenReceiver);
        unbindService();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AdCodeRequestEvent event) {
        // Detach runs only while connected, matching the attach in the ConnectEvent handler.
        if (connected) {
            channelController.onDetach();
            rectController.onDetach();
            sideController.onDetach();
            rearController.onDetach();
        }
    }

    public void sendCommand(int model, int key, int... value) {
        // Any exception from a module is printed and swallowed, so callers get no failure signal;
        // an unknown model is only logged.
        try {
            if (model == 1) {
                rectController.send(key, value);
            } else if (model == 0) {
                channelController.send(key, value);
            } else if (model == 4) {
                sideController.send(key, value);
            } else if (model == 2) {
                rearController.send(key, value);
            } else {
                Logger.log(this, "未知的model");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerNotify(int model, int key) {
        if (model == 1) {
            rectController.register(key);
        } else if (model == 0) {
            channelController.register(key);
        } else if (model == 4) {
            sideController.register(key);
        } else if (model == 2) {
            rearController.register(key);
        } else {
            return;
        }
        // A key is appended on every call, so registering it twice stores it twice and takes two
        // unregisterNotify calls to clear.
        List<Integer> keys = groups.get(model);
        if (keys == null) {
            keys = new ArrayList<>();
            groups.put(model, keys);
        }
        keys.add(key);
    }
}

/*
 * Process-wide singleton that owns the active key controller and relays its events.
 * refreshController runs a ThreadManager task that, under a lock, refreshes the old controller and
 * builds a new one from the saved ControllerType id. Every controller reports through one shared
 * listener. That listener forwards key codes to FangkongActionMap while enabled and posts state
 * through two reused parameter objects. init must run before refreshController, because
 * controllers are built with the stored context.
 */
package com.torlarex.carlauncher.ex.fangkong;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.ex.ContextEx;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.action.FangkongActionMap;
import com.torlarex.carlauncher.ex.base.fangkong.ble.BleController;
import com.torlarex.carlauncher.ex.keyreceiver.AdayoKeyReceiver;
import com.torlarex.carlauncher.ex.keyreceiver.C3HardKeyReceiver;
import com.torlarex.carlauncher.ex.keyreceiver.KeyChangedReceiver;
import com.torlarex.carlauncher.ex.keyreceiver.KeyClickReceiver;
import com.torlarex.carlauncher.ex.keyreceiver.McuKeyReceiver;
import com.torlarex.carlauncher.ex.keyreceiver.NwdKeyReceiver;
import com.torlarex.carlauncher.ex.keyreceiver.SpdKeyReceiver;
import com.torlarex.carlauncher.ex.b.e.keys.FkDeviceKeys;
import com.torlarex.carlauncher.ex.b.e.keys.LogcatKeyWatcher;
import com.torlarex.carlauncher.ex.b.e.keys.MediaKeys;
import com.torlarex.carlauncher.ex.b.e.keys.MultiModeKeys;
import com.torlarex.carlauncher.ex.b.e.keys.PhoneKeys;
import com.torlarex.carlauncher.ex.b.e.keys.SteeringWheelKeys;
import com.torlarex.carlauncher.ex.b.e.params.FlagParams;
import com.torlarex.carlauncher.ex.b.e.params.IntegerParam;

import java.util.ArrayList;
import java.util.List;

public class ProtocolManager extends ContextEx {
    /**
     * Holder idiom: the instance is created on the first getInstance call, and the JVM runs this
     * class initialization only once even with concurrent callers.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final ProtocolManager instance = new ProtocolManager();
    }

    public static ProtocolManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Zero-length array used only as the monitor for refreshController.
     */
    private final byte[] lock = new byte[0];

    private final FangkongListener listener = new FangkongListener() {
        @Override
        public void onKeySent(int key) {
            // This reads the manager's enabled flag, not controller state; when it is false, key
            // codes are dropped instead of dispatched.
            if (enabled) {
                // Action handling is handed to ThreadManager.execute rather than run inline.
                ThreadManager.getInstance().execute(() -> FangkongActionMap.getInstance().handleKeyCode(key));
            }
        }

        @Override
        public void onProtocolSelected(int protocol) {
            // The same IntegerParam is changed and posted again each time, so anyone holding an
            // earlier reference sees the newest value.
            modeState.setValue(protocol);
            post(modeState);
        }

        @Override
        public void onStateChanged(boolean enabled, boolean isActive) {
            // Here enabled is the parameter, which shadows the manager field; isActive carries the
            // controller's shouldSendState result.
            switchState.setEnabled(enabled);
            switchState.setActive(isActive);
            post(switchState);
        }
    };
    private ProtocolController controller;
    /**
     * Gates only key dispatch in the listener; it does not stop or replace the controller.
     */
    private boolean enabled = true;
    private final FlagParams switchState = new FlagParams();
    private final IntegerParam modeState = new IntegerParam();

    public ProtocolController getController() {
        return this.controller;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isActive() {
        if (this.controller != null) {
            return this.controller.isActive();
        }
        return false;
    }

    public void refreshController() {
        ThreadManager.getInstance().execute(() -> {
            // The lock serializes overlapping refresh tasks, so two tasks never build controllers
            // at the same time.
            synchronized (this.lock) {
                if (this.controller != null) {
                    // The old controller gets refresh before it is replaced; NullController does
                    // nothing here.
                    this.controller.refresh();
                }
                int controllerType = ControllerType.loadTypeId();
                // Ids match ControllerType.fromId; 0 and ids without a case, such as 11, 13 or 14,
                // get a NullController.
                switch (controllerType) {
                    case 1:this.controller = new BleController(getContext(), this.listener);break;
                    case 2:this.controller = new SpdKeyReceiver(getContext(), this.listener);break;
                    case 3:this.controller = new McuKeyReceiver(getContext(), this.listener);break;
                    case 4:this.controller = new KeyChangedReceiver(getContext(), this.listener);break;
                    case 5:this.controller = new KeyClickReceiver(getContext(), this.listener);break;
                    case 6:this.controller = new MediaKeys(getContext(), this.listener);break;
                    case 7:this.controller = new NwdKeyReceiver(getContext(), this.listener);break;
                    case 8:this.controller = new PhoneKeys(getContext(), this.listener);break;
                    case 9:this.controller = new FkDeviceKeys(getContext(), this.listener);break;
                    case 10:this.controller = new C3HardKeyReceiver(getContext(), this.listener);break;
                    case 12:this.controller = new AdayoKeyReceiver(getContext(), this.listener);break;
                    case 15:this.controller = new LogcatKeyWatcher(getContext(), this.listener);break;
                    case 16:this.controller = new SteeringWheelKeys(getContext(), this.listener);break;
                    case 17:this.controller = new MultiModeKeys(getContext(), this.listener);break;
                    default:this.controller = new NullController(getContext(), this.listener);break;
                }
                String controllerStr = String.valueOf(this.controller);
                Logger.log(ProtocolManager.class, "refreshProtocl:" + controllerStr);
                // The action map is reloaded only after the swap, once the new controller is in
                // place.
                FangkongActionMap.getInstance().reloadActionMap();
            }
        });
    }

    private ProtocolManager() {
    }

    /**
     * Hands the listener the live state objects, not copies, so later listener callbacks change
     * what it received.
     */
    public void requestLast(DataListener dataListener){
        Logger.log(ProtocolManager.this,"requestLast");
        List<Object> list = new ArrayList<>();
        list.add(this.switchState);
        list.add(this.modeState);
        dataListener.onItemsChanged(list);
    }

    public void init(Context context) {
        IntegrityCheck.checkIntegrity();
        long start = System.currentTimeMillis();
        FangkongActionMap.getInstance().initialize(context);
        // The context must be set before refreshController, whose task builds controllers with
        // getContext.
        setContext(context);
        refreshController();
        Logger.log(ProtocolManager.this,"init time:" + (System.currentTimeMillis() - start));
    }

    /**
     * Returns this so calls can be chained.
     */
    public ProtocolManager setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public void release() {
        if(this.controller != null){
            controller.onAttached();
        }
    }
}

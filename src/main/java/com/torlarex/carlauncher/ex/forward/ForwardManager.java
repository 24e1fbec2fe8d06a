/*
 * Singleton that owns the active forward controller and the current scene. init stores the context
 * and builds the controller chosen in ControllerType preferences on a worker thread, and
 * refreshProtocol can be called again to swap it. Scene changes go through switchModel and back,
 * which keep one step of history. On connect, the controller's callback updates the shared
 * FlagConfig, reapplies the on/off preference and resends the scene.
 */
package com.torlarex.carlauncher.ex.forward;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.ContextEx;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.base.forward.config.BaseConfig;
import com.torlarex.carlauncher.ex.base.forward.config.FlagConfig;
import com.torlarex.carlauncher.ex.forward.ble.light.LightBleController;
import com.torlarex.carlauncher.ex.light.color.ForwarderLightDevice;
import com.torlarex.carlauncher.ex.base.forward.ble.light.LightBleProtocol;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.scene.SceneStore;
import com.torlarex.carlauncher.ex.scene.model.SFwdModel;

import java.util.ArrayList;
import java.util.List;

public class ForwardManager extends ContextEx {
    private ForwardController controller;
    /**
     * Last scene accepted by switchModel; kept even while disconnected so the listener resends it
     * on the next connect.
     */
    protected SFwdModel currentModel;
    /**
     * Single-step history: the scene replaced by the latest switchModel call.
     */
    protected SFwdModel lastModel;
    private final byte[] lock = new byte[0];

    private final ForwardListener listener = new ForwardListener() {
        @Override
        public void onStateChanged(boolean connect) {
            // Mirrors the connection into the shared FlagConfig and posts it to observers.
            state.setEnabled(connect);
            post(state);
            if (connect) {
                // The on/off preference defaults to on when never set.
                boolean isOpen = PrefUtils.getBoolean("SDATA_FWD_OPEN", true);
                controller.setOpen(isOpen);
                if (isOpen) {
                    // Once connected, resend the current (or saved default) scene
                    ThreadManager.getInstance().postDelayed(() -> {
                        if (currentModel == null) {
                            // With no scene chosen yet, loads the default scene id from
                            // preferences (-1 when unset); it is used only if its ptype matches
                            // this controller's protocol type.
                            SFwdModel model = SceneStore.load(PrefUtils.getInt("SDATA_FWD_DEFAULT_MODEL", -1), SFwdModel.class);
                            if (model != null) {
                                if (StringUtils.objectEquals(model.getPtype(), controller.getProtocolType())) {
                                    currentModel = model;
                                }
                            }
                        }
                        if (currentModel != null) {
                            controller.sendModel(currentModel);
                        }
                    }, 500);
                }
            }
        }
    };

    public void setOpen(boolean isOpen) {
        PrefUtils.putBoolean("SDATA_FWD_OPEN", isOpen);
        // The preference and BaseConfig are updated even when disconnected, so the listener
        // applies the stored value on the next connect.
        post(new BaseConfig(isOpen));
        if (controller != null && controller.isActive()) {
            controller.setOpen(isOpen);
        } else {
            Notifier.getInstance().showToast("氛围灯显示屏未连接！");
        }
    }

    public void stopController() {
        if (controller != null) {
            // For BLE controllers onAttached drops the GATT link but keeps the EventBus
            // subscription, so a later ConnectEvent reconnects.
            controller.onAttached();
        }
    }

    public ForwardController getController() {
        return controller;
    }

    public boolean isConnected() {
        if (controller != null) {
            return controller.isActive();
        }
        return false;
    }

    public void refreshProtocol() {
        ThreadManager.getInstance().execute(() -> {
            synchronized (lock) {
                if (controller != null) {
                    // The old controller is released first; for BLE controllers refresh
                    // unregisters from EventBus and disconnects, so it stops reacting to
                    // ConnectEvents.
                    controller.refresh();
                }
                // Ids match ControllerType: 1, 2 and 3 pick a device class, while 0 and any other
                // id pick NoneController.
                switch (ControllerType.loadControllerId()) {
                    case 1:
                        controller = new LightBleProtocol(getContext(), listener);
                        break;
                    case 2:
                        controller = new LightBleController(getContext(), listener);
                        break;
                    case 3:
                        controller = new ForwarderLightDevice(getContext(), listener);
                        break;
                    default:
                        controller = new NoneController(getContext(), listener);
                        break;
                }
                Logger.log(ForwardManager.class, "refreshProtocl:" + controller);
            }
        });
    }

    private ForwardManager() {
    }

    /**
     * The Holder class is loaded on the first getInstance call, giving a lazily created instance
     * that the JVM initialises once.
     */
    private static class Holder {
        @SuppressLint("StaticFieldLeak")
        private static final ForwardManager INSTANCE = new ForwardManager();
    }

    public static ForwardManager getInstance() {
        return Holder.INSTANCE;
    }

    private final FlagConfig state = new FlagConfig();

    public void queryState(DataListener listener) {
        Logger.log(this, "requestLast");
        List<Object> items = new ArrayList<>();
        if (state != null) {
            items.add(state);
        }
        listener.onItemsChanged(items);
    }

    public void init(Context context) {
        IntegrityCheck.checkIntegrity();
        long time = System.currentTimeMillis();
        // The context must be set before refreshProtocol, whose controller constructors read
        // getContext().
        setContext(context);
        refreshProtocol();
        Logger.log(this, "init time:" + (System.currentTimeMillis() - time));
    }

    public void switchModel(int uid, boolean hasMsg) {
        if (controller != null) {
            SFwdModel model = SceneStore.load(uid, SFwdModel.class);
            // Example: a scene with ptype 2 is accepted only while a LightBleController (protocol
            // type 2) is installed; NoneController reports type 0 and rejects it.
            if (model != null && StringUtils.objectEquals(model.getPtype(), controller.getProtocolType())) {
                // History is recorded before the connection is checked, so it changes even when
                // nothing is sent.
                lastModel = currentModel;
                currentModel = model;
                Logger.log(this, "action:" + model);
                if (controller.isActive()) {
                    controller.sendModel(model);
                    if (hasMsg) {
                        Notifier.getInstance().showToast("切换成功！");
                    }
                } else if (hasMsg) {
                    Notifier.getInstance().showToast("氛围灯显示屏未连接！");
                }
            } else if (hasMsg) {
                if (model == null) {
                    Notifier.getInstance().showToast("错误的氛围灯指令！");
                } else {
                    Notifier.getInstance().showToast("场景不适配此款氛围灯！");
                }
            }
        }
    }

    public void back() {
        // Only one step is kept: lastModel is cleared, so a second back() does nothing until
        // switchModel runs again.
        if (lastModel != null) {
            currentModel = lastModel;
            lastModel = null;
            Logger.log(this, "back:" + currentModel);
            // Sent without checking the connection state, unlike switchModel.
            controller.sendModel(currentModel);
        }
    }

    public void disconnect() {
        // Keeps the controller instance; after refresh a BLE controller no longer reconnects on
        // ConnectEvent until refreshProtocol builds a new one.
        if (controller != null) {
            controller.refresh();
        }
    }
}

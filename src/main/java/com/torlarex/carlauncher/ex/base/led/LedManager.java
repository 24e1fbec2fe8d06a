/*
 * Singleton that owns the selected LED display protocol and remembers which scene model it shows.
 * refreshProtocol, run from init, replaces the protocol inside a lock using the saved LedOption.
 * When the protocol reports a connection, the listener posts the flag, restores the saved power
 * setting and shows the current or default model. switchModel and revertModel keep one step of
 * model history. A model is accepted only when its ptype equals the protocol type.
 */
package com.torlarex.carlauncher.ex.base.led;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.ContextEx;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.b.i.led.LedController;
import com.torlarex.carlauncher.ex.b.i.event.FlagEvent;
import com.torlarex.carlauncher.ex.b.i.event.Toggle;
import com.torlarex.carlauncher.ex.scene.model.SLedModel;
import com.torlarex.carlauncher.ex.scene.SceneStore;

import java.util.ArrayList;
import java.util.List;

public class LedManager extends ContextEx {
    private final byte[] lock = new byte[0];
    /**
     * On connect, it reapplies the saved power setting, which defaults to true. If power is on and
     * no model is chosen yet, it loads the saved default scene. On disconnect, it only posts the
     * flag.
     */
    private final LedListener listener = new LedListener() {
        @Override
        public void onPower(boolean state) {
            ledState.setFlag(state);
            post(LedManager.this.ledState);
            if (state) {
                boolean onOff = PrefUtils.getBoolean("SDATA_LED_OPEN", true);
                protocol.setPower(onOff);
                if (onOff) {
                    if (ledModel == null) {
                        // With no default saved, the id is -1, and a null result just leaves
                        // ledModel unset.
                        SLedModel model = SceneStore.load(PrefUtils.getInt("SDATA_LED_DEFAULT_MODEL", -1), SLedModel.class);
                        if (model != null && StringUtils.objectEquals(model.getPtype(), protocol.getType())) {
                            ledModel = model;
                        }
                    }
                    if (ledModel != null) {
                        protocol.showModel(ledModel);
                    }
                }
            }
        }
    };
    private final Toggle ledState = new Toggle();
    /**
     * Current model and the one before it. revertModel swaps back once and then clears lastModel.
     */
    protected SLedModel ledModel;
    protected SLedModel lastModel;

    private static class Holder {
        @SuppressLint("StaticFieldLeak")
        private static final LedManager INSTANCE = new LedManager();
    }

    private LedProtocol protocol;

    public static LedManager getInstance() {
        return Holder.INSTANCE;
    }

    public void stopProtocol() {
        if (protocol != null) {
            protocol.refresh();
        }
    }

    public void shutdown() {
        if (protocol != null) {
            protocol.onAttached();
        }
    }

    public LedProtocol getProtocol() {
        return protocol;
    }

    public boolean isConnected() {
        if (protocol != null) {
            return protocol.isActive();
        }
        return false;
    }

    /**
     * The old protocol is refreshed before it is replaced. A saved selection of 1 builds
     * LedController, and any other value builds NullLedProtocol.
     */
    public void refreshProtocol() {
        ThreadManager.getInstance().execute(() -> {
            synchronized (lock) {
                if (protocol != null) {
                    protocol.refresh();
                }
                if (LedOption.loadSelected() != 1) {
                    protocol = new NullLedProtocol(getContext(), listener);
                } else {
                    protocol = new LedController(getContext(), listener);
                }
                Logger.log(LedManager.class, "refreshProtocl:" + protocol);
            }
        });
    }

    private LedManager() {
    }

    /**
     * ledState is final and set at construction, so the list always holds the one Toggle.
     */
    public void queryLast(DataListener l) {
        Logger.log(this, "requestLast:" + l);
        List<Object> list = new ArrayList<>();
        if (this.ledState != null) {
            list.add(this.ledState);
        }
        l.onItemsChanged(list);
    }

    public void init(Context context) {
        IntegrityCheck.checkIntegrity();
        long st = System.currentTimeMillis();
        setContext(context);
        refreshProtocol();
        long et = System.currentTimeMillis();
        Logger.log(this, "init time:" + (et - st));
    }

    /**
     * A matching model becomes current, and the previous one is kept for revert, even when the
     * display is not connected. It is only sent to the display when the protocol is active.
     * Because the saved model is reapplied on the next connect, switching while disconnected still
     * takes effect later. With needTip false, failures are silent.
     */
    public void switchModel(int id, boolean needTip) {
        if (protocol != null) {
            SLedModel model = SceneStore.load(id, SLedModel.class);
            if (model != null && StringUtils.objectEquals(model.getPtype(), protocol.getType())) {
                lastModel = ledModel;
                ledModel = model;
                Logger.log(this, "action:" + ledModel);
                if (!protocol.isActive()) {
                    if (needTip) {
                        Notifier.getInstance().showToast("LED显示屏未连接！");
                    }
                } else {
                    protocol.showModel(ledModel);
                    if (needTip) {
                        Notifier.getInstance().showToast("切换成功！");
                    }
                }
            } else if (needTip) {
                if (model == null) {
                    Notifier.getInstance().showToast("错误的LED指令！");
                } else {
                    Notifier.getInstance().showToast("场景不适配此款LED！");
                }
            }
        }
    }

    /**
     * For example, switch to A, then to B, then revert: A is shown and lastModel is null, so a
     * second revert does nothing. This assumes protocol is not null.
     */
    public void revertModel() {
        if (lastModel != null) {
            ledModel = lastModel;
            lastModel = null;
            Logger.log(this, "back:" + ledModel);
            protocol.showModel(ledModel);
        }
    }

    public void setPower(boolean power) {
        // The preference is saved first, so the listener applies it on the next connect even if
        // the display is offline now. FlagEvent is posted in both cases.
        PrefUtils.putBoolean("SDATA_LED_OPEN", power);
        if (protocol != null) {
            protocol.getType();
        }
        post(new FlagEvent(power));
        if (protocol == null || !protocol.isActive()) {
            Notifier.getInstance().showToast("LED显示屏未连接！");
        } else {
            protocol.setPower(power);
        }
    }
}

/*
 * Drives one LED display by sending JSON commands through the inherited Bluetooth sender. Sending
 * is allowed only while the widget service reports a connection and the sender has reported power
 * through onPower; each payload is converted to bytes by the widget service before ledSender.send.
 * Power callbacks and PlaceholderModel events both recompute that state in updateConnectionState,
 * which sends a get-power query when possible and reports the result through setConnected.
 * showModel switches the display's program and setPower turns it on or off.
 */
package com.torlarex.carlauncher.ex.b.i.led;

import android.content.Context;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.widget2.WidgetServiceManager;
import com.torlarex.carlauncher.ex.setting.model2.PlaceholderModel;
import com.torlarex.carlauncher.ex.base.led.LedListener;
import com.torlarex.carlauncher.ex.scene.model.SLedModel;

import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LedController extends BaseLedController {
    /**
     * Set only by onPower from the sender, and combined with the widget service state to decide
     * whether commands may be sent.
     */
    private boolean extensionAttached = false;
    private boolean ledPowered = false;

    public LedController(Context context, LedListener listener) {
        super(context, listener);
    }

    @Override
    public void showModel(SLedModel model) {
        // Checks run in order: a null model is ignored silently, an unpowered display gets a
        // toast, and a disabled SDATA_LED_OPEN preference (enabled by default) returns silently.
        if (model == null) {
            return;
        }
        if (!isPowered()) {
            Notifier.getInstance().showToast("LED未连接！");
            return;
        }
        if (!PrefUtils.getBoolean("SDATA_LED_OPEN", true)) {
            return;
        }
        // The model's channel goes into id_pro; passing true makes sendCommand show a toast when
        // the send cannot happen.
        boolean sentSuccessfully = sendCommand("{\"cmd\":{\"dispatch\":{\"type\":1,\"id_pro\":" + model.getChannel() + ",\"play_fixed_time\":32767}}}", true);
        if (sentSuccessfully) {
            Notifier.getInstance().showToast("切换成功！");
        }
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    public void setPower(boolean toggle) {
        // Inverted mapping: toggle true sends power type 0 and toggle false sends type 1; failures
        // are not shown to the user.
        sendCommand(!toggle ? "{\"cmd\":{\"power\":{\"type\":1}}}" : "{\"cmd\":{\"power\":{\"type\":0}}}", false);
    }

    public boolean isPowered() {
        // Cached value from the last updateConnectionState, not a fresh check; sendCommand
        // rechecks the live state itself.
        return ledPowered;
    }

    @Override
    public UUID getServiceUuid() {
        return UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    }

    @Override
    public UUID getWriteUuid() {
        return UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    }

    @Override
    public UUID getNotifyUuid() {
        return UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    }

    public void updateConnectionState() {
        // Both conditions must hold: if the service is connected but onPower last reported false,
        // ledPowered is false, no query is sent and setConnected(false) is reported.
        ledPowered = WidgetServiceManager.getInstance().isConnected() && extensionAttached;
        if (ledPowered) {
            sendCommand("{\"cmd\":{\"get\":\"power\"}}", false);
        }
        setConnected(ledPowered);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(PlaceholderModel event) {
        updateConnectionState();
    }

    /**
     * Returns true only when the widget service produced non-null bytes and ledSender.send
     * returned without throwing. A null conversion returns false with no toast, while an
     * unavailable state or an exception shows a toast only when notifyOnFailure is set; which
     * message appears depends on whether the sender has reported power.
     */
    private boolean sendCommand(String payload, boolean notifyOnFailure) {
        try {
            if (WidgetServiceManager.getInstance().isConnected() && extensionAttached) {
                byte[] bytes = WidgetServiceManager.getInstance().transformLedMessage(payload);
                if (bytes != null) {
                    ledSender.send(bytes);
                    return true;
                }
            } else if (notifyOnFailure) {
                if (extensionAttached) {
                    Notifier.getInstance().showToast("未安装嘟嘟桌面扩展，或者是扩展未启用！");
                } else {
                    Notifier.getInstance().showToast("LED显示屏未连接！");
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            if (notifyOnFailure) {
                if (extensionAttached) {
                    Notifier.getInstance().showToast("未安装嘟嘟桌面扩展，或者是扩展未启用！");
                } else {
                    Notifier.getInstance().showToast("LED显示屏未连接！");
                }
            }
        }
        return false;
    }

    @Override
    public void onData(byte[] data) {

    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void onPower(boolean isPluggedIn) {
        // Replaces the base behaviour of reporting the sender's power directly, so the connected
        // state also requires the widget service connection.
        extensionAttached = isPluggedIn;
        updateConnectionState();
    }
}

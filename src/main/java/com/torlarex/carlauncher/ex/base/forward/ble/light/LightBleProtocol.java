/*
 * Drives a Bluetooth LE ambient light by turning scene models and music events into byte frames
 * written through the inherited bleClient. sendModel picks a path from the model type: type 3
 * sends a fixed color and type 1 sends an effect mode with speed, each 150 ms later on
 * ThreadManager. Type 2 turns on music mode, in which onEvent maps each MusicEventIndex to a
 * color. The busy flag rejects new models while a type 1 or type 3 request is pending, and
 * ThreadManager clears it after 300 ms. Power on and off use fixed three-byte frames.
 */
package com.torlarex.carlauncher.ex.base.forward.ble.light;

import android.content.Context;
import android.graphics.Color;

import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.forward.ForwardListener;
import com.torlarex.carlauncher.ex.forward.ble.BleController;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.music.event.MusicEventIndex;
import com.torlarex.carlauncher.ex.scene.model.SFwdModel;

import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LightBleProtocol extends BleController {
    private static final byte[] POWER_ON_BYTES = {(byte) 0xCC, (byte) 0x23, (byte) 0x33};
    private static final byte[] POWER_OFF_BYTES = {(byte) 0xCC, (byte) 0x24, (byte) 0x33};

    /**
     * Reset to false by every accepted model and set only by a type 2 model; onEvent sends colors
     * only while it is true.
     */
    private boolean musicMode = false;
    /**
     * Set when a model is accepted and cleared by a task scheduled 300 ms later, so requests
     * arriving in that window get a toast and are dropped.
     */
    private boolean busy = false;

    public LightBleProtocol(Context context, ForwardListener client) {
        super(context, client);
    }

    @Override
    public void sendModel(SFwdModel model) {
        if (model == null) return;
        if (busy) {
            Notifier.getInstance().showToast("氛围灯繁忙！");
            return;
        }
        // With the preference off, accepted models are ignored and the current mode and busy state
        // stay as they were.
        if (PrefUtils.getBoolean("SDATA_FWD_OPEN", true)) {
            musicMode = false;
            busy = true;
            switch (model.getType()) {
                case 3:
                    // The write happens at 150 ms and busy clears at 300 ms, leaving a gap after
                    // the write before the next model can start.
                    ThreadManager.getInstance().schedule(() -> sendColor(model.getCol()), 150L);
                    ThreadManager.getInstance().schedule(() -> busy = false, 300L);
                    break;
                case 2:
                    // Music mode writes nothing here; it only lets onEvent forward colors, so busy
                    // is released at once.
                    musicMode = true;
                    busy = false;
                    break;
                case 1:
                    ThreadManager.getInstance().schedule(() -> sendModeAndSpeed(model.getMod(), model.getModSpeed()), 150L);
                    ThreadManager.getInstance().schedule(() -> busy = false, 300L);
                    break;
            }

        }
    }


    /**
     * Writes the frame 0xBB, mode, speed, 0x44; for example mode 0x25 with speed 40 becomes BB 25
     * 0A 44.
     */
    public void sendModeAndSpeed(int mode, int speed) {
        // Speeds outside 0..30 fall back to 10
        speed = (speed < 0 || speed > 30) ? 10 : speed;
        bleClient.writeBytes(new byte[]{(byte) 0xBB, (byte) mode, (byte) (speed & 0xFF), (byte) 0x44});
    }

    @Override
    public UUID getServiceUuid() {
        // The Bluetooth base UUID with the short id 0xFFD5 names the GATT service, and getCharUuid
        // names characteristic 0xFFD9 within it.
        return UUID.fromString("0000ffd5-0000-1000-8000-00805f9b34fb");
    }

    @Override
    public UUID getCharUuid() {
        return UUID.fromString("0000ffd9-0000-1000-8000-00805f9b34fb");
    }

    /**
     * EventBus delivers these events on a background thread; nothing is sent unless a type 2 model
     * set musicMode.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(MusicEventIndex indexEvent) {
        if (musicMode) {
            int index = Math.abs(indexEvent.getIndex());
            if (index > 9000) {
                // -1 has every color channel at 255, so indexes above 9000 show white.
                sendColor(-1);
            } else {
                // Scale the index (0..9000) onto the 24-bit color range
                sendColor((int) (((float) (Math.abs(index)) / 9000f) * 0xffffff));
            }
        }
    }

    /**
     * Alpha is dropped: the frame is 0x78, red, green, blue, 0, 0xF0, 0xEE; for example 0x7FFFFF
     * yields 78 7F FF FF 00 F0 EE.
     */
    public void sendColor(int color) {
        bleClient.writeBytes(new byte[]{0x78, (byte) Color.red(color), (byte) Color.green(color), (byte) Color.blue(color), 0, (byte) 0xf0, (byte) 0xee});
    }

    @Override
    public void setOpen(boolean open) {
        bleClient.writeBytes(open ? POWER_ON_BYTES : POWER_OFF_BYTES);
    }

    @Override
    public int getProtocolType() {
        // Fixed protocol type 1 for this controller.
        return 1;
    }


}

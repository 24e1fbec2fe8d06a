/*
 * Drives a BLE light by writing fixed nine-byte frames for mode, speed, brightness, color and
 * power to the characteristic from getCharUuid. sendModel accepts only scenes of protocol type 2.
 * It spaces their writes 150 ms apart through delayed tasks guarded by a busy flag. Music scenes
 * instead set audioMode, after which MusicEventIndex events are turned into colors.
 */
package com.torlarex.carlauncher.ex.forward.ble.light;

import android.content.Context;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.forward.ForwardListener;
import com.torlarex.carlauncher.ex.forward.ble.BleController;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.music.event.MusicEventIndex;
import com.torlarex.carlauncher.ex.scene.model.SFwdModel;

import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LightBleController extends BleController {
    /**
     * True only after a type-2 scene; cleared when a scene of another type passes the open check.
     */
    private boolean audioMode = false;

    /**
     * Set while a scene's delayed writes are pending; the last scheduled task clears it.
     */
    private boolean busy = false;

    public LightBleController(Context context, ForwardListener l) {
        super(context, l);
    }

    @Override
    public void sendModel(SFwdModel action) {
        if (action == null) {
            return;
        }
        if (!StringUtils.objectEquals(action.getPtype(), getProtocolType())) {
            return;
        }
        // A second scene within the write window is rejected with a toast rather than queued.
        if (busy) {
            Notifier.getInstance().showToast("氛围灯繁忙！");
            return;
        }
        // With the light switched off in preferences, the scene is dropped and busy stays
        // unchanged.
        if (PrefUtils.getBoolean("SDATA_FWD_OPEN", true)) {
            busy = true;
            audioMode = false;
            // Commands are spaced out so the device can process each one
            switch (action.getType()) {
                case 1:
                    // Example: a type-1 scene writes the mode at 150 ms, the speed at 300 ms and
                    // the brightness at 450 ms, then frees busy at 600 ms; the byte casts keep
                    // only the low eight bits.
                    ThreadManager.getInstance().postDelayed(() -> setMode((byte) action.getMod()), 150);
                    ThreadManager.getInstance().postDelayed(() -> setSpeed((byte) action.getModSpeed()), 300);
                    ThreadManager.getInstance().postDelayed(() -> setBrightness((byte) action.getBri()), 450);
                    ThreadManager.getInstance().postDelayed(() -> busy = false, 600);
                    break;
                case 2:
                    // No frame is written; colors come from later music events while audioMode
                    // stays true.
                    audioMode = true;
                    busy = false;
                    break;
                case 3:
                    ThreadManager.getInstance().postDelayed(() -> sendColor(action.getCol()), 150);
                    ThreadManager.getInstance().postDelayed(() -> setBrightness((byte) action.getBri()), 300);
                    ThreadManager.getInstance().postDelayed(() -> busy = false, 450);
                    break;
                default:
                    busy = false;
                    break;
            }
        }
    }


    @Override
    public UUID getServiceUuid() {
        return UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    }

    @Override
    public UUID getCharUuid() {
        return UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb");
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(MusicEventIndex event) {
        if (audioMode) {
            int index = event.getIndex();
            // Negative levels are mirrored, so only the magnitude matters.
            index = Math.abs(index);
            // Maps the music level onto the 24-bit RGB range
            if (index > 9000) {
                sendColor(0xFFFFFF);
            } else {
                // Example: index 4500 gives 4500 / 9000 × 16777215 = 8388607.5, truncated to
                // 0x7FFFFF; levels above 9000 saturate to 0xFFFFFF.
                sendColor((int) (Math.abs(index) / 9000f * 16777215f));
            }
        }
    }

    public void sendColor(int rgb) {
        // Red, green and blue come from bits 23-16, 15-8 and 7-0; higher bits are masked off, so
        // 0x12345678 sends 0x34, 0x56, 0x78.
        byte[] bytes = new byte[]{
                (byte) 0x7E,
                (byte) 0x07,
                (byte) 0x05,
                (byte) 0x03,
                (byte) ((rgb >> 16) & 0xFF),
                (byte) ((rgb >> 8) & 0xFF),
                (byte) (rgb & 0xFF),
                (byte) (0x20),
                (byte) 0xEF};
        bleClient.writeBytes(bytes);
    }

    @Override
    public void setOpen(boolean isOpen) {
        // isOpen sets the fourth and sixth bytes to 1, otherwise 0; the rest of the frame is
        // fixed.
        byte[] bytes = new byte[]{
                (byte) 0x7E,
                (byte) 0x04,
                (byte) 0x04,
                isOpen ? (byte) 0x01 : (byte) 0x00,
                (byte) 0x00,
                isOpen ? (byte) 0x01 : (byte) 0x00,
                (byte) 0xFF,
                (byte) 0x00,
                (byte) 0xEF};
        bleClient.writeBytes(bytes);
    }

    public void setMode(byte mode) {
        Logger.log(this, "mode:" + mode);
        // The mode byte occupies the fourth position; the remaining bytes are constant.
        byte[] bytes = new byte[]{
                (byte) 0x7E,
                (byte) 0x05,
                (byte) 0x03,
                mode,
                (byte) 0x03,
                (byte) 0xFF,
                (byte) 0xFF,
                (byte) 0x00,
                (byte) 0xEF};
        bleClient.writeBytes(bytes);
    }

    public void setSpeed(byte speed) {
        byte[] bytes = new byte[]{
                (byte) 0x7E,
                (byte) 0x04,
                (byte) 0x02,
                speed,
                (byte) 0xFF,
                (byte) 0xFF,
                (byte) 0xFF,
                (byte) 0x00,
                (byte) 0xEF};
        bleClient.writeBytes(bytes);
    }

    public void setBrightness(byte brightness) {
        Logger.log(this, "brightness:" + brightness);
        // Same layout as setSpeed except for the third byte, with the brightness in the fourth
        // position.
        byte[] bytes = new byte[]{
                (byte) 0x7E,
                (byte) 0x04,
                (byte) 0x01,
                brightness,
                (byte) 0xFF,
                (byte) 0xFF,
                (byte) 0xFF,
                (byte) 0x00,
                (byte) 0xEF};
        bleClient.writeBytes(bytes);
    }

    @Override
    public int getProtocolType() {
        // Scenes must carry ptype 2 for ForwardManager and sendModel to accept them.
        return 2;
    }
}
